/*
 * Throughput record for one app that adds its app and package names. DefaultImpls forwards the
 * Mbps value and its text to ThroughputStat.DefaultImpls, so the calculation lives in one place.
 */
package com.zalrobex.sdk.stats.domain.throughput;

public interface AppThroughputStat extends ThroughputStat {
    String getAppName();
    String getPackageName();

    final class DefaultImpls {
        public static double getThroughput(AppThroughputStat $this) {
            return ThroughputStat.DefaultImpls.getThroughput($this);
        }

        public static String getThroughputReadable(AppThroughputStat $this) {
            return ThroughputStat.DefaultImpls.getThroughputReadable($this);
        }
    }
}
