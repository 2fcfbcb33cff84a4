/*
 * Gives static defaults for cell-subscription snapshots: the MobilitySnapshot resolver, the
 * default storage limits and no aggregation. Every default ignores its repository argument.
 */
package com.zalrobex.weplansdk;

public interface CellSubscriptionRepository extends SnapshotRepository2<CellSubscription, TimedDuration> {

    final class DefaultImpls {

        public static AppUsageResolver<CellSubscription, TimedDuration> getResolver(CellSubscriptionRepository repository) {
            return AppUsageResolver.MobilitySnapshot.INSTANCE;
        }

        public static StorageLimits getFilter(CellSubscriptionRepository repository) {
            return StorageLimits.DefaultLimits.INSTANCE;
        }

        public static AggregationPolicy getSource(CellSubscriptionRepository repository) {
            return AggregationPolicy.NoAggregation.INSTANCE;
        }
    }
}
