package com.zalrobex.weplansdk;

import kotlin.jvm.internal.Intrinsics;

public final class LocationGroupSettingsRepository implements DataHolder2<LocationGroupSettingsRepository.LocationGroupSettingsData> {

    private final PreferenceStore preferences;

    public LocationGroupSettingsRepository(PreferenceStore preferencesManager) {
        Intrinsics.checkNotNullParameter(preferencesManager, "preferencesManager");
        this.preferences = preferencesManager;
    }

    @Override
    public LocationGroupSettingsRepository.LocationGroupSettingsData get() {
        WifiGroupingConfig.DefaultWifiGroupingConfig defaults = WifiGroupingConfig.DefaultWifiGroupingConfig.INSTANCE;
        int maxDistance = this.preferences.getIntPreference("LocationGroupMaxDistance", defaults.getGroupDistanceLimit());
        int maxAccuracy = this.preferences.getIntPreference("LocationGroupMaxAccuracy", defaults.getMaxAccuracy());
        int maxWifi = this.preferences.getIntPreference("LocationGroupMaxWifi", defaults.getWifiLimit());
        int minWifiRssi = this.preferences.getIntPreference("LocationGroupMinWifiRssi", defaults.getMinWifiRssi());
        long minTimeTriggerWifiScan = this.preferences.getLongPreference("LocationGroupMinTimeTriggerWifiScan", defaults.getMinTimeTriggerWifiScan());
        long maxTimeToGroupByWifiScan = this.preferences.getLongPreference("LocationGroupMaxTimeGroupByWifiScan", defaults.getMaxTimeToGroupByWifiScan());
        return new LocationGroupSettingsData(maxDistance, maxAccuracy, maxWifi, minWifiRssi, minTimeTriggerWifiScan, maxTimeToGroupByWifiScan);
    }

    @Override
    public void set(WifiGroupingConfig locationGroupSettings) {
        Intrinsics.checkNotNullParameter(locationGroupSettings, "locationGroupSettings");
        this.preferences.setIntPreference("LocationGroupMaxDistance", locationGroupSettings.getGroupDistanceLimit());
        this.preferences.setIntPreference("LocationGroupMaxAccuracy", locationGroupSettings.getMaxAccuracy());
        this.preferences.setIntPreference("LocationGroupMaxWifi", locationGroupSettings.getWifiLimit());
        this.preferences.setIntPreference("LocationGroupMinWifiRssi", locationGroupSettings.getMinWifiRssi());
        this.preferences.setLongPreference("LocationGroupMinTimeTriggerWifiScan", locationGroupSettings.getMinTimeTriggerWifiScan());
        this.preferences.setLongPreference("LocationGroupMaxTimeGroupByWifiScan", locationGroupSettings.getMaxTimeToGroupByWifiScan());
    }

    /**
     * Immutable holder of the six grouping limits read from preferences.
     */
    public static final class LocationGroupSettingsData implements WifiGroupingConfig {

        private final int groupDistanceLimit;
        private final int maxAccuracy;
        private final int wifiLimit;
        private final int minWifiRssi;
        private final long minTimeTriggerWifiScan;
        private final long maxTimeToGroupByWifiScan;

        public LocationGroupSettingsData(int groupDistanceLimit, int maxAccuracy, int wifiLimit, int minWifiRssi, long minTimeTriggerWifiScan, long maxTimeToGroupByWifiScan) {
            this.groupDistanceLimit = groupDistanceLimit;
            this.maxAccuracy = maxAccuracy;
            this.wifiLimit = wifiLimit;
            this.minWifiRssi = minWifiRssi;
            this.minTimeTriggerWifiScan = minTimeTriggerWifiScan;
            this.maxTimeToGroupByWifiScan = maxTimeToGroupByWifiScan;
        }

        @Override
        public int getGroupDistanceLimit() {
            return this.groupDistanceLimit;
        }

        @Override
        public int getMaxAccuracy() {
            return this.maxAccuracy;
        }

        @Override
        public long getMaxTimeToGroupByWifiScan() {
            return this.maxTimeToGroupByWifiScan;
        }

        @Override
        public long getMinTimeTriggerWifiScan() {
            return this.minTimeTriggerWifiScan;
        }

        @Override
        public int getMinWifiRssi() {
            return this.minWifiRssi;
        }

        @Override
        public int getWifiLimit() {
            return this.wifiLimit;
        }
    }
}
