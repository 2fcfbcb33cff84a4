/*
 * One traffic sample: when it was taken, its interval and duration, the connection type and the
 * bytes in each direction. TrafficCalculator turns samples into totals and rates.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface NetworkTraffic {
    WeplanDate getDate();

    long getIntervalInMillis();

    ConnectionType2 getConnection();

    long getBytesIn();

    long getBytesOut();

    long getDurationInMillis();

    final class TrafficCalculator {
        /**
         * A zero or negative interval is treated as 1 ms so the rate never divides by zero.
         */
        private static long getSafeIntervalInMillis(NetworkTraffic networkTraffic) {
            long intervalInMillis = networkTraffic.getIntervalInMillis();
            return intervalInMillis <= 0L ? 1L : intervalInMillis;
        }

        // Bytes over the interval in millis to megabits per second
        private static double toMbps(NetworkTraffic networkTraffic, long bytes) {
            double kilo = 1024;
            // Example: 1,310,720 bytes over 10,000 ms gives 1000 × 1310720 × 8 / 1024 / 1024 /
            // 10000 = 1.0. The arithmetic starts in double, so large byte counts cannot overflow
            // long.
            return (double) 1000 * bytes * 8 / kilo / kilo / getSafeIntervalInMillis(networkTraffic);
        }

        public static long getTotalBytes(NetworkTraffic networkTraffic) {
            return networkTraffic.getBytesIn() + networkTraffic.getBytesOut();
        }

        public static double getDownloadMbps(NetworkTraffic networkTraffic) {
            return toMbps(networkTraffic, networkTraffic.getBytesIn());
        }

        public static double getUploadMbps(NetworkTraffic networkTraffic) {
            return toMbps(networkTraffic, networkTraffic.getBytesOut());
        }
    }
}
