/*
 * Stores and reads version-check values in the private SharedPreferences file "MyCoverage", with
 * one int or long under each key. The getters return -1 for a key that has never been written. The
 * setters use apply(), which updates the in-memory copy at once and writes to disk in the
 * background, so a getter called right after a setter already sees the new value.
 */
package com.zalrobex.phonestats.commons.shared_preferences;

import android.content.Context;
import android.content.SharedPreferences;

public final class AndroidPrefsManager implements PreferencesManager {

    private final SharedPreferences preferences;
    /**
     * Renaming this file makes all values stored under the old name unreachable.
     */
    private final String PREFS_FILE = "MyCoverage";

    /**
     * The values are stored under these strings, so renaming one loses what was stored under the
     * old key.
     */
    public static final class Key {
        public static final String APP_LAST_VERSION = "app_last_version";
        public static final String APP_VERSION_REQUIRED = "app_version_required";
        public static final String LAST_APP_VERSION_CHECK_DATE = "last_version_check_date";
        public static final String FIRST_USE = "first_use";
        public static final String APP_USAGE_PERMISSION_REQUESTED = "app_usage_permission_requested";

        private Key() {
        }
    }

    /**
     * Fallbacks returned for missing keys, so callers can tell "never stored" from a real version
     * or timestamp.
     */
    public static final class DefaultValue {
        public static final long UNKNOWN_LONG_VALUE = -1L;
        public static final int UNKNOWN_INT_VALUE = -1;

        private DefaultValue() {
        }
    }

    public AndroidPrefsManager(Context context) {
        preferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
    }

    @Override
    public int getAppLastVersion() {
        return preferences.getInt(Key.APP_LAST_VERSION, DefaultValue.UNKNOWN_INT_VALUE);
    }

    @Override
    public int getAppVersionRequired() {
        return preferences.getInt(Key.APP_VERSION_REQUIRED, DefaultValue.UNKNOWN_INT_VALUE);
    }

    @Override
    public long getLastNewVersionCheckDate() {
        return preferences.getLong(Key.LAST_APP_VERSION_CHECK_DATE, DefaultValue.UNKNOWN_LONG_VALUE);
    }

    @Override
    public void setAppLastVersion(int value) {
        preferences.edit().putInt(Key.APP_LAST_VERSION, value).apply();
    }

    @Override
    public void setAppVersionRequired(int value) {
        preferences.edit().putInt(Key.APP_VERSION_REQUIRED, value).apply();
    }

    @Override
    public void setLastNewVersionCheckDate(long value) {
        preferences.edit().putLong(Key.LAST_APP_VERSION_CHECK_DATE, value).apply();
    }
}
