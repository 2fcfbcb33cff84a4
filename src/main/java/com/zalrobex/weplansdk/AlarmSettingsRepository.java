/*
 * Keeps the sync alarm settings as a JSON string under the "alarmSettings" preference, with an
 * in-memory copy in front of it. getSettings serves the cached copy, or else parses the stored
 * string, or else falls back to the default config, and caches whichever it got. setSettings
 * writes the preference and then replaces the cache.
 */
package com.zalrobex.weplansdk;

public final class AlarmSettingsRepository implements BatteryStatusSync {
    private SyncAlarmConfig cachedSettings;
    private final PreferenceStore preferences;

    public AlarmSettingsRepository(PreferenceStore preferenceStore) {
        this.preferences = preferenceStore;
    }

    private final SyncAlarmConfig loadSettings() {
        String stringPreference = this.preferences.getStringPreference("alarmSettings", "");
        SyncAlarmConfig syncAlarmConfig = null;
        // An empty or never-set preference yields null here, which getSettings turns into the
        // default.
        if (stringPreference.length() > 0) {
            syncAlarmConfig = SyncAlarmConfig.Companion.fromJson(stringPreference);
        }
        return syncAlarmConfig;
    }

    @Override
    public void setSettings(SyncAlarmConfig syncAlarmConfig) {
        this.preferences.setStringPreference("alarmSettings", syncAlarmConfig.toJsonString());
        this.cachedSettings = syncAlarmConfig;
    }

    @Override
    public SyncAlarmConfig getSettings() {
        SyncAlarmConfig syncAlarmConfig = this.cachedSettings;
        if (syncAlarmConfig != null) {
            return syncAlarmConfig;
        }
        SyncAlarmConfig loadSettings = loadSettings();
        if (loadSettings == null) {
            loadSettings = SyncAlarmConfig.DefaultSyncAlarmConfig.INSTANCE;
        }
        this.cachedSettings = loadSettings;
        return loadSettings;
    }
}
