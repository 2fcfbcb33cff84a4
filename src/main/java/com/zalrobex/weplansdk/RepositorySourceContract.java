/*
 * Extends SnapshotRepository2 for AppUsageInfo and LinePlanned with three more accessors: an
 * aggregation policy, storage limits and an app-usage resolver. RepositorySourceDelegate supplies
 * fixed singleton defaults of those three types that implementers can return.
 */
package com.zalrobex.weplansdk;

import org.jetbrains.annotations.NotNull;

public interface RepositorySourceContract extends SnapshotRepository2<AppUsageInfo, LinePlanned> {

    @NotNull
    AggregationPolicy getSource2();

    @NotNull
    StorageLimits getFilter();

    @NotNull
    AppUsageResolver<AppUsageInfo, LinePlanned> getStorage();

    /**
     * Each helper ignores its argument and returns the same singleton on every call: hourly
     * aggregation, default limits, or the throughput resolver.
     */
    public static final class RepositorySourceDelegate {

        @NotNull
        public static AggregationPolicy getSettingsSource(RepositorySourceContract repositorySourceContract) {
            return AggregationPolicy.HourlyAggregation.INSTANCE;
        }

        @NotNull
        public static StorageLimits getStorageSource(RepositorySourceContract repositorySourceContract) {
            return StorageLimits.DefaultLimits.INSTANCE;
        }

        @NotNull
        public static AppUsageResolver<AppUsageInfo, LinePlanned> getPersistenceSource(RepositorySourceContract repositorySourceContract) {
            return AppUsageResolver.AppThroughput.INSTANCE;
        }
    }
}
