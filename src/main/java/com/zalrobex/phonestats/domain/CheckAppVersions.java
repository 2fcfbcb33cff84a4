/*
 * When run, fetches the minimum required app version and the latest app version from Firebase
 * Remote Config and writes both into the local preferences. Each fetch builds its own
 * FirebaseRemoteConfigManager with -1 as the default, which matches the preferences' "unknown"
 * value.
 */
package com.zalrobex.phonestats.domain;

import android.content.Context;

import com.zalrobex.phonestats.commons.shared_preferences.AndroidPrefsManager;
import com.zalrobex.phonestats.remote_config.FirebaseRemoteConfigManager;

public final class CheckAppVersions implements Runnable {

    private final AndroidPrefsManager preferences;

    public CheckAppVersions(Context context) {
        preferences = new AndroidPrefsManager(context);
    }

    private int getAppLastVersion() {
        return new FirebaseRemoteConfigManager()
                .withRemoteParam(FirebaseRemoteConfigManager.RemoteConfigParam.LATEST_APP_VERSION)
                .withDefaultValue(-1).fetchInteger();
    }

    private int getAppVersionRequired() {
        return new FirebaseRemoteConfigManager()
                .withRemoteParam(FirebaseRemoteConfigManager.RemoteConfigParam.MIN_APP_VERSION_REQUIRED)
                .withDefaultValue(-1).fetchInteger();
    }

    @Override
    public void run() {
        // Both values are overwritten on every run. If a fetch yields its default of -1, that -1
        // replaces any version stored before and reads back as unknown.
        preferences.setAppVersionRequired(getAppVersionRequired());
        preferences.setAppLastVersion(getAppLastVersion());
    }
}
