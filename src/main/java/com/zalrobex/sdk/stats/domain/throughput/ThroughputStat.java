package com.zalrobex.sdk.stats.domain.throughput;

import com.zalrobex.sdk.stats.domain.model.ConnectionStat;
import com.zalrobex.sdk.stats.domain.model.CoverageStat;
import com.zalrobex.sdk.stats.domain.model.DataConsumption;
import com.zalrobex.sdk.stats.domain.model.MobilityStat;
import com.zalrobex.sdk.stats.domain.model.TimeDuration;
import com.zalrobex.utils.date.WeplanDate;

public interface ThroughputStat {
    boolean isCellDataAvailable();
    boolean isWifiDataAvailable();

    DataConsumption getDataConsumption();
    TimeDuration getDuration();
    WeplanDate getDate();

    ConnectionStat getConnection();
    CoverageStat getCoverage();
    MobilityStat getMobility();
    ThroughputType getType();
    ThroughputSessionStatisticsStat getSessionStats();

    /**
     * Return throughput result in Mbps
     */
    double getThroughput();
    String getThroughputReadable();

    final class DefaultImpls {
        /**
         * @return {@link DataConsumption} value as Mbps (Megabits per second)
         */
        public static double getThroughput(ThroughputStat $this) {
            // Bytes become megabits (times 8, then divided by 1024 twice). Multiplying by 1000
            // turns per-millisecond into per-second. Example: 1,048,576 bytes over 1000 ms gives
            // 8.0 Mbps.
            return ((1000.0 * $this.getDataConsumption().getBytes() * 8) / 1024) / 1024 / getSafeDurationInMillis($this);
        }

        public static String getThroughputReadable(ThroughputStat $this) {
            // Example: 8.0 becomes "8.00 Mb/s".
            return rounded($this, $this.getThroughput()) + " Mb/s";
        }

        private static String rounded(ThroughputStat $this, double throughput) {
            // Uses the default locale, so the decimal separator may be a comma.
            return String.format("%.2f", throughput);
        }

        /**
         * Returns the throughput duration (in millis) or 1 millisecond when it's less or equal to zero to avoid infinity issues
         * @return millis or 1 ms
         */
        private static long getSafeDurationInMillis(ThroughputStat $this) {
            long durationMillis = $this.getDuration().getMillis();
            if (durationMillis <= 0)
                return 1;
            return durationMillis;
        }
    }

}
