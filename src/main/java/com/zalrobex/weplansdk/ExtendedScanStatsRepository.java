/*
 * Snapshot repository for NetworkSnapshot2 items that also holds cell samples. ExtendedDefaults
 * supplies its defaults: the Indoor resolver, no aggregation and the default storage limits.
 */
package com.zalrobex.weplansdk;

public interface ExtendedScanStatsRepository extends SnapshotRepository2<NetworkSnapshot2, IndexedSource>, CellSampleHolder {
    @Override
    AggregationPolicy getSource2();

    @Override
    StorageLimits getFilter();

    final class ExtendedDefaults {
        /**
         * The source argument is not read, so every ExtendedScanStatsRepository gets the same
         * values.
         */
        public static AppUsageResolver<NetworkSnapshot2, IndexedSource> defaultDescriptor(ExtendedScanStatsRepository source) {
            return AppUsageResolver.Indoor.INSTANCE;
        }
        public static AggregationPolicy defaultPolicy(ExtendedScanStatsRepository source) {
            return AggregationPolicy.NoAggregation.INSTANCE;
        }

        public static StorageLimits defaultConfig(ExtendedScanStatsRepository source) {
            return StorageLimits.DefaultLimits.INSTANCE;
        }
    }
}
