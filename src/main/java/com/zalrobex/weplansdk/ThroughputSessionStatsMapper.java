/*
 * Adapts SessionStats to the ThroughputSessionStatisticsStat interface through an anonymous view
 * that reads the stats object on each call rather than copying its values.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.model.DataConsumption;
import com.zalrobex.sdk.stats.domain.throughput.ThroughputSessionStatisticsStat;
import kotlin.jvm.internal.Intrinsics;

public final class ThroughputSessionStatsMapper {
    public static final ThroughputSessionStatisticsStat toStat(final SessionStats sessionStats) {
        Intrinsics.checkNotNullParameter(sessionStats, "$this$toStat");
        // The anonymous class captures sessionStats, so if that object changes, the new values
        // show up in these getters.
        return new ThroughputSessionStatisticsStat(){

            @Override
            public DataConsumption getAverageBytes() {
                // Average, median and standard deviation are cast to long, which truncates toward
                // zero when the value is fractional, so 1500.9 becomes 1500; max, min and sum are
                // passed through without a cast.
                return DataConsumption.Companion.get((long) sessionStats.getAverageBytes());
            }

            @Override
            public DataConsumption getMaxBytes() {
                return DataConsumption.Companion.get(sessionStats.getMaxBytes());
            }

            @Override
            public DataConsumption getMedianBytes() {
                return DataConsumption.Companion.get((long) sessionStats.getMedianBytes());
            }

            @Override
            public DataConsumption getMinBytes() {
                return DataConsumption.Companion.get(sessionStats.getMinBytes());
            }

            @Override
            public int getSnapshotCount() {
                // Snapshot count is passed through as a plain int, not wrapped in DataConsumption.
                return sessionStats.getSnapshotCount();
            }

            @Override
            public DataConsumption getStandardDeviationBytes() {
                return DataConsumption.Companion.get((long) sessionStats.getStandardDeviationBytes());
            }

            @Override
            public DataConsumption getSumBytes() {
                return DataConsumption.Companion.get(sessionStats.getSumBytes());
            }
        };
    }
}
