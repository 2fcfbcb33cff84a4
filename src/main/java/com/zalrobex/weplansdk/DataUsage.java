package com.zalrobex.weplansdk;

/**
 * Per-app traffic record holding the app's identity, timing and state flags, and received and sent
 * byte counts split into Wi-Fi, mobile and roaming. DataUsageHelper derives totals and traffic
 * checks from those six counters.
 */
public interface DataUsage {

    String getAppName();

    long getDurationMillis();

    String getPackageName();

    int getPid();

    int getUid();

    long getFirstSeenMillis();

    boolean isForeground();

    boolean isScreenOn();

    boolean isDataEnabled();

    boolean isActive();

    long getLastUpdateMillis();

    long getWifiRxBytes();

    long getWifiTxBytes();

    long getMobileRxBytes();

    long getMobileTxBytes();

    long getRoamingRxBytes();

    long getRoamingTxBytes();

    final class DataUsageHelper {
        public static long getTotalRxBytes(DataUsage dataUsage) {
            // Sums the three received counters: for example, 100 Wi-Fi plus 50 mobile plus 0
            // roaming gives 150. getTotalTxBytes does the same for sent bytes.
            return dataUsage.getWifiRxBytes() + dataUsage.getMobileRxBytes() + dataUsage.getRoamingRxBytes();
        }

        public static boolean hasWifiTraffic(DataUsage dataUsage) {
            // True when either direction is above zero; zero or negative counters count as no
            // traffic.
            return dataUsage.getWifiRxBytes() > 0 || dataUsage.getWifiTxBytes() > 0;
        }

        public static boolean hasRoamingTraffic(DataUsage dataUsage) {
            return dataUsage.getRoamingRxBytes() > 0 || dataUsage.getRoamingTxBytes() > 0;
        }

        public static boolean hasMobileTraffic(DataUsage dataUsage) {
            return dataUsage.getMobileRxBytes() > 0 || dataUsage.getMobileTxBytes() > 0;
        }

        public static long getTotalTxBytes(DataUsage dataUsage) {
            return dataUsage.getWifiTxBytes() + dataUsage.getMobileTxBytes() + dataUsage.getRoamingTxBytes();
        }
    }
}
