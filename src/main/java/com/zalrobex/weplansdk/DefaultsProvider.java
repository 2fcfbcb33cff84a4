/*
 * Combines the snapshot and scan repository contracts and supplies fixed defaults through a
 * helper: hourly aggregation for location, default storage limits for analysis and the
 * location-cell resolver as the policy. Each helper method ignores its argument and returns a
 * shared singleton.
 */
package com.zalrobex.weplansdk;

public interface DefaultsProvider extends SnapshotRepository2<NetworkSnapshot3, CountableItem>, ScanRepository {

    public static final class DefaultsProviderHelper {
        public static AggregationPolicy defaultLocation(DefaultsProvider defaultsProvider) {
            return AggregationPolicy.HourlyAggregation.INSTANCE;
        }

        public static StorageLimits defaultAnalysis(DefaultsProvider defaultsProvider) {
            return StorageLimits.DefaultLimits.INSTANCE;
        }

        public static AppUsageResolver<NetworkSnapshot3, CountableItem> defaultPolicy(DefaultsProvider defaultsProvider) {
            return AppUsageResolver.LocationCell.INSTANCE;
        }
    }
}
