/*
 * Snapshot repository for CellSnapshot2 items. Its Defaults give the Battery resolver, hourly
 * aggregation and the default storage limits, where the extended repository uses the Indoor
 * resolver and no aggregation.
 */
package com.zalrobex.weplansdk;

public interface ScanStatsRepository extends SnapshotRepository2<CellSnapshot2, RelationLineData> {
    final class Defaults {
        /**
         * The source argument is unused, so each repository receives the same defaults.
         */
        public static AppUsageResolver<CellSnapshot2, RelationLineData> defaultDescriptor(ScanStatsRepository source) {
            return AppUsageResolver.Battery.INSTANCE;
        }

        public static AggregationPolicy defaultPolicy(ScanStatsRepository source) {
            return AggregationPolicy.HourlyAggregation.INSTANCE;
        }

        public static StorageLimits defaultConfig(ScanStatsRepository source) {
            return StorageLimits.DefaultLimits.INSTANCE;
        }
    }
}
