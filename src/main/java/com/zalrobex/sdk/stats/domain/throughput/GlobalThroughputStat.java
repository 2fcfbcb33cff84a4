/*
 * Device-wide throughput record that also names the package in the foreground. Its DefaultImpls
 * delegate the Mbps value and its formatted text to ThroughputStat.DefaultImpls.
 */
package com.zalrobex.sdk.stats.domain.throughput;

public interface GlobalThroughputStat extends ThroughputStat {

    String getForegroundPackageName();

    final class DefaultImpls {
        public static double getThroughput(GlobalThroughputStat $this) {
            return ThroughputStat.DefaultImpls.getThroughput($this);
        }

        public static String getThroughputReadable(GlobalThroughputStat $this) {
            return ThroughputStat.DefaultImpls.getThroughputReadable($this);
        }
    }
}
