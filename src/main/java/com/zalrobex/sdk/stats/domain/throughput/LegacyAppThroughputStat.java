/*
 * Subtype of AppThroughputStat that adds no members. Its DefaultImpls delegate to
 * AppThroughputStat.DefaultImpls, which in turn reach ThroughputStat.DefaultImpls for the
 * calculation.
 */
package com.zalrobex.sdk.stats.domain.throughput;

public interface LegacyAppThroughputStat extends AppThroughputStat {

    final class DefaultImpls {
        public static double getThroughput(LegacyAppThroughputStat $this) {
            return AppThroughputStat.DefaultImpls.getThroughput($this);
        }

        public static String getThroughputReadable(LegacyAppThroughputStat $this) {
            return AppThroughputStat.DefaultImpls.getThroughputReadable($this);
        }
    }
}
