/*
 * Declares a snapshot repository for DurationRecord and TimedSample, with static defaults that
 * take the repository but do not read it and return fixed shared instances: hourly aggregation,
 * default storage limits and screen usage resolution.
 */
package com.zalrobex.weplansdk;

public interface PeriodicRecordRepository extends SnapshotRepository2<DurationRecord, TimedSample> {

    final class PeriodicRecordDefaults {
        public static AggregationPolicy getAggregationPolicy(PeriodicRecordRepository repository) {
            return AggregationPolicy.HourlyAggregation.instance;
        }

        public static StorageLimits getStorageLimits(PeriodicRecordRepository repository) {
            return StorageLimits.DefaultLimits.instance;
        }

        public static AppUsageResolver<DurationRecord, TimedSample> getAppUsageResolver(PeriodicRecordRepository repository) {
            return AppUsageResolver.ScreenUsage.instance;
        }
    }
}
