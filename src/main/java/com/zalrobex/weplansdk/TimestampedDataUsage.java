/*
 * Data usage record that also carries the network type and the date it was taken at. Its helper
 * methods delegate to DataUsageHelper, which works because every TimestampedDataUsage is a
 * DataUsage. Totals and traffic checks are therefore computed the same way: for example, a sample
 * with 10 Wi-Fi and 5 mobile received bytes has 15 in total.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface TimestampedDataUsage extends DataUsage {

    CoverageNetworkType getNetwork();

    WeplanDate getDate();

    final class TimestampedDataUsageHelper {
        public static long getTotalRxBytes(TimestampedDataUsage timestampedDataUsage) {
            return DataUsage.DataUsageHelper.getTotalRxBytes(timestampedDataUsage);
        }

        public static long getTotalTxBytes(TimestampedDataUsage timestampedDataUsage) {
            return DataUsage.DataUsageHelper.getTotalTxBytes(timestampedDataUsage);
        }

        public static boolean hasWifiTraffic(TimestampedDataUsage timestampedDataUsage) {
            return DataUsage.DataUsageHelper.hasWifiTraffic(timestampedDataUsage);
        }

        public static boolean hasRoamingTraffic(TimestampedDataUsage timestampedDataUsage) {
            return DataUsage.DataUsageHelper.hasRoamingTraffic(timestampedDataUsage);
        }

        public static boolean hasMobileTraffic(TimestampedDataUsage timestampedDataUsage) {
            return DataUsage.DataUsageHelper.hasMobileTraffic(timestampedDataUsage);
        }
    }


}
