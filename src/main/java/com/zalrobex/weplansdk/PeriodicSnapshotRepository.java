/*
 * Declares a snapshot repository for ServiceSession and SlotInfo that also carries configurable
 * settings. Its static defaults return fixed instances for aggregation (none), storage limits and
 * app usage resolution (network devices), while the last-update date, latest-granularity data and
 * expiry defaults delegate to SnapshotRepositoryHelper with the same repository.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.weplansdk.SnapshotRepository2.SnapshotRepositoryHelper;

import java.util.List;

public interface PeriodicSnapshotRepository extends SnapshotRepository2<ServiceSession, SlotInfo>, ConfigurableSettings {

    final class PeriodicSnapshotDefaults {
        public static AggregationPolicy getAggregationPolicy(PeriodicSnapshotRepository repository) {
            return AggregationPolicy.NoAggregation.instance;
        }

        public static StorageLimits getStorageLimits(PeriodicSnapshotRepository repository) {
            return StorageLimits.DefaultLimits.instance;
        }

        public static AppUsageResolver<ServiceSession, SlotInfo> getAppUsageResolver(PeriodicSnapshotRepository repository) {
            return AppUsageResolver.NetworkDevices.instance;
        }

        /**
         * The repository is passed on unchanged, so these three results come from the helper and
         * the repository's state, unlike the constant defaults above.
         */
        public static WeplanDate getLastUpdateDate(PeriodicSnapshotRepository repository) {
            return SnapshotRepositoryHelper.getLastUpdateDate(repository);
        }

        public static List<SlotInfo> getDataInLastGranularity(PeriodicSnapshotRepository repository) {
            return SnapshotRepositoryHelper.getDataInLastGranularity(repository);
        }

        public static boolean isExpired(PeriodicSnapshotRepository repository) {
            return SnapshotRepositoryHelper.isExpired(repository);
        }
    }
}
