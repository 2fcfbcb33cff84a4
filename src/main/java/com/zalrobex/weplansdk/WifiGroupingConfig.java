/*
 * Declares the limits for grouping by Wi-Fi scan and supplies a default singleton whose getters
 * return constants.
 */
package com.zalrobex.weplansdk;

public interface WifiGroupingConfig {
    int getGroupDistanceLimit();

    int getMaxAccuracy();

    long getMaxTimeToGroupByWifiScan();

    long getMinTimeTriggerWifiScan();

    int getMinWifiRssi();

    int getWifiLimit();

    /**
     * Stateless defaults; a different set of limits needs its own implementation of the interface.
     * The scan-trigger minimum, 180000, is six times the grouping window of 30000.
     */
    public final class DefaultWifiGroupingConfig implements WifiGroupingConfig {
        public static final DefaultWifiGroupingConfig INSTANCE = new DefaultWifiGroupingConfig();

        private DefaultWifiGroupingConfig() {}

        @Override // com.zalrobex.weplansdk.WifiGroupingConfig
        public int getMaxAccuracy() {
            return 100;
        }

        @Override // com.zalrobex.weplansdk.WifiGroupingConfig
        public long getMaxTimeToGroupByWifiScan() {
            return 30000;
        }

        @Override // com.zalrobex.weplansdk.WifiGroupingConfig
        public long getMinTimeTriggerWifiScan() {
            return 180000L;
        }

        @Override // com.zalrobex.weplansdk.WifiGroupingConfig
        public int getWifiLimit() {
            return 5;
        }

        @Override // com.zalrobex.weplansdk.WifiGroupingConfig
        public int getMinWifiRssi() {
            return -65;
        }

        @Override // com.zalrobex.weplansdk.WifiGroupingConfig
        public int getGroupDistanceLimit() {
            return 20;
        }
    }
}
