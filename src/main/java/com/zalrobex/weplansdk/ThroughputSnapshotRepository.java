/*
 * The repository contract for connection snapshots paired with SIM slot info. Its DefaultImpls
 * give fixed choices shared by all implementers: no aggregation, the default storage limits and
 * the global throughput usage resolver. Each is a singleton and does not depend on the repository
 * argument.
 */
package com.zalrobex.weplansdk;

public interface ThroughputSnapshotRepository extends SnapshotRepository2<ConnectionSnapshot4, SimSlotInfo>, CollectorEngine {

    final class DefaultImpls {
        public static AggregationPolicy getAggregationPolicy(ThroughputSnapshotRepository throughputSnapshotRepository) {
            return AggregationPolicy.NoAggregation.instance;
        }

        public static StorageLimits getStorageLimits(ThroughputSnapshotRepository throughputSnapshotRepository) {
            return StorageLimits.DefaultLimits.instance;
        }

        public static AppUsageResolver<ConnectionSnapshot4, SimSlotInfo> getAppUsageResolver(ThroughputSnapshotRepository throughputSnapshotRepository) {
            return AppUsageResolver.GlobalThroughput.instance;
        }
    }
}
