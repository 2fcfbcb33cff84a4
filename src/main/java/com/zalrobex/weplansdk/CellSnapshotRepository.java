/*
 * Cell snapshot repository whose Companion returns fixed shared strategies: no aggregation,
 * default storage limits, and the Ping app usage resolver. Each of these ignores the repository
 * passed in.
 */
package com.zalrobex.weplansdk;

public interface CellSnapshotRepository extends SnapshotRepository2<NetworkSnapshot, SequencedDatedItem> {
    final class Companion {
        /**
         * Returns the NoAggregation policy whatever repository is passed.
         */
        public static AggregationPolicy getSerializer(CellSnapshotRepository cellSnapshotRepository) {
            return AggregationPolicy.NoAggregation.instance;
        }

        public static StorageLimits getDeserializer(CellSnapshotRepository cellSnapshotRepository) {
            return StorageLimits.DefaultLimits.instance;
        }

        /**
         * Always resolves app usage with the shared Ping resolver instance.
         */
        public static AppUsageResolver<NetworkSnapshot, SequencedDatedItem> getCache(CellSnapshotRepository cellSnapshotRepository) {
            return AppUsageResolver.Ping.instance;
        }
    }
}
