/*
 * Supplies the Wi-Fi scan ban time, with a shared default implementation.
 */
package com.zalrobex.weplansdk;

public interface WifiScanConfig {
    long getWifiScanBanTime();

    public final static class DefaultWifiScanConfig implements WifiScanConfig {

        public static final DefaultWifiScanConfig instance = new DefaultWifiScanConfig();

        private DefaultWifiScanConfig() {

        }

        @Override
        public long getWifiScanBanTime() {
            // 3,600,000, which is one hour if read as milliseconds.
            return 3600000L;
        }
    }

}
