/*
 * Supplies fixed defaults for snapshot repositories built on TrafficStats2 and CellCreationInfo.
 */
package com.zalrobex.weplansdk;

public interface CellEventSource3 extends SnapshotRepository2<TrafficStats2, CellCreationInfo> {

    public static final class CellEventSourceDefaults {
        /**
         * Each default ignores its argument and returns a shared singleton: hourly aggregation,
         * the default storage limits, and the CellData resolver.
         */
        public static AggregationPolicy getPersistence(CellEventSource3 cellEventSource3) {
            return AggregationPolicy.HourlyAggregation.INSTANCE;
        }

        public static StorageLimits getReadPolicy(CellEventSource3 cellEventSource3) {
            return StorageLimits.DefaultLimits.INSTANCE;
        }

        public static AppUsageResolver<TrafficStats2, CellCreationInfo> getSourceFactory(CellEventSource3 cellEventSource3) {
            return AppUsageResolver.CellData.INSTANCE;
        }
    }
}
