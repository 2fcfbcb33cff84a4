package com.zalrobex.phonestats.remote_config;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.zalrobex.phonestats.logger.Logger;

import java.util.Collections;
import java.util.Locale;

/**
 * Reads one Firebase Remote Config parameter. fetchInteger blocks until the fetch ends, so it must
 * run off the main thread; any failure gives the default value.
 */
public final class FirebaseRemoteConfigManager {

    public enum RemoteConfigParam {
        LATEST_APP_VERSION,
        MIN_APP_VERSION_REQUIRED;

        public final String getKey() {
            return name().toLowerCase(Locale.ROOT);
        }
    }

    private RemoteConfigParam remoteParam;
    private int defaultValue;

    public final FirebaseRemoteConfigManager withRemoteParam(RemoteConfigParam remoteParam) {
        this.remoteParam = remoteParam;
        return this;
    }

    public final FirebaseRemoteConfigManager withDefaultValue(int defaultValue) {
        this.defaultValue = defaultValue;
        return this;
    }

    public final int fetchInteger() {
        try {
            FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
            Tasks.await(remoteConfig.setDefaultsAsync(Collections.<String, Object>singletonMap(remoteParam.getKey(), defaultValue)));
            Tasks.await(remoteConfig.fetchAndActivate());
            return Integer.parseInt(remoteConfig.getString(remoteParam.getKey()).trim());
        } catch (Exception e) {
            Logger.Log.error(e, "Error fetching remote config param %s", remoteParam);
            return defaultValue;
        }
    }
}
