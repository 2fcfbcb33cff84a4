/*
 * Specializes SnapshotRepository2 for cell app and cellular snapshots and supplies fixed defaults
 * through static helpers. Aggregation is hourly, app usage uses the AppUsage resolver, and storage
 * limits come from DefaultKpiSettings. Last-update date, last-granularity data and expiry are
 * forwarded to SnapshotRepository2's helpers.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import java.util.List;
import java.util.concurrent.TimeUnit;

public interface KpiSettingsSource extends SnapshotRepository2<CellAppSnapshot, CellularSnapshot> {

    final class DefaultKpiSettings implements StorageLimits {
        private DefaultKpiSettings() {
        }

        @Override
        public long getTimeNetwork() {
            // One day, which is 86,400,000 ms.
            return TimeUnit.DAYS.toMillis(1);
        }

        @Override
        public long getTimeWifi() {
            // Six hours, which is 21,600,000 ms.
            return TimeUnit.HOURS.toMillis(6);
        }

        @Override
        public int getCollectionLimit() {
            // Fixed limits of 5 here and 1000 below, the same for every source.
            return 5;
        }

        @Override
        public int getItemLimit() {
            return 1000;
        }

        final static DefaultKpiSettings instance = new DefaultKpiSettings();
    }

    final class KpiSettingsSourceHelper {
        /**
         * The source argument is ignored, so every source gets the same hourly policy, limits and
         * resolver.
         */
        public static AggregationPolicy getAggregationPolicy(KpiSettingsSource source) {
            return AggregationPolicy.HourlyAggregation.INSTANCE;
        }

        public static StorageLimits getStorageLimits(KpiSettingsSource source) {
            return DefaultKpiSettings.instance;
        }

        public static AppUsageResolver<CellAppSnapshot, CellularSnapshot> getResolver(KpiSettingsSource source) {
            return AppUsageResolver.AppUsage.INSTANCE;
        }

        public static WeplanDate getLastUpdateDate(KpiSettingsSource source) {
            return SnapshotRepository2.SnapshotRepositoryHelper.getLastUpdateDate(source);
        }

        public static List<CellularSnapshot> getDataInLastGranularity(KpiSettingsSource source) {
            return SnapshotRepository2.SnapshotRepositoryHelper.getDataInLastGranularity(source);
        }

        public static boolean isExpired(KpiSettingsSource source) {
            return SnapshotRepository2.SnapshotRepositoryHelper.isExpired(source);
        }
    }

}
