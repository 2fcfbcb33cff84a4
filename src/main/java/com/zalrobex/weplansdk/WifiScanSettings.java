/*
 * Defines the wifi scan tuning values: two ban durations, a result limit and a minimum RSSI.
 * Default returns fixed values: a limit of 10, a minimum RSSI of -90, and 300000 ms for each of
 * the two ban times.
 */
package com.zalrobex.weplansdk;

public interface WifiScanSettings {

    long getBanTimeInMillis();

    long getForceScanWifiBanTimeInMillis();

    int getLimit();

    int getMinRssi();

    final class Default implements WifiScanSettings {

        private static final int DEFAULT_WIFI_SCAN_LIMIT = 10;
        private static final int DEFAULT_MIN_RSSI = -90; // min RSSI level
        private static final long DEFAULT_WIFI_SCAN_BAN_TIME_MILLIS = 300000L; // 5 min
        /**
         * This has the same value as the normal ban time, so under Default a forced scan is held
         * back for as long as a normal one.
         */
        private static final long DEFAULT_FORCE_WIFI_SCAN_BAN_TIME_MILLIS = 300000L; // 5 min

        /**
         * Default has no state, so this single shared instance can be used anywhere the interface
         * is needed.
         */
        public static final Default INSTANCE = new Default();

        private Default() {}

        @Override
        public long getBanTimeInMillis() {
            return DEFAULT_WIFI_SCAN_BAN_TIME_MILLIS;
        }

        @Override
        public long getForceScanWifiBanTimeInMillis() {
            return DEFAULT_FORCE_WIFI_SCAN_BAN_TIME_MILLIS;
        }

        @Override
        public int getLimit() {
            return DEFAULT_WIFI_SCAN_LIMIT;
        }

        @Override
        public int getMinRssi() {
            return DEFAULT_MIN_RSSI;
        }
    }
}
