/*
 * Declares limits for stored data: two counts and two times, one time for the network and one for
 * wifi.
 */
package com.zalrobex.weplansdk;

public interface StorageLimits {
    int getCollectionLimit();

    int getItemLimit();

    long getTimeNetwork();

    long getTimeWifi();

    public static final class DefaultLimits implements StorageLimits {
        /**
         * instance and INSTANCE refer to the same single object.
         */
        public static final DefaultLimits instance = new DefaultLimits();
        public static final DefaultLimits INSTANCE = instance;

        private DefaultLimits() {
        }

        @Override
        public long getTimeNetwork() {
            // Here the network time of 86400000 is four times the wifi time of 21600000, with a
            // collection limit of 0 and an item limit of 100.
            return 86400000L;
        }

        @Override
        public long getTimeWifi() {
            return 21600000L;
        }

        @Override
        public int getCollectionLimit() {
            return 0;
        }

        @Override
        public int getItemLimit() {
            return 100;
        }
    }
}
