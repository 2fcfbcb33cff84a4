/*
 * Snapshot store for Wi-Fi scans and cell network info, with settings. Defaults returns fixed
 * singletons and ignores its argument: the default storage limits, no aggregation and the Wi-Fi
 * scan resolver.
 */
package com.zalrobex.weplansdk;

public interface SnapshotRepository extends SnapshotRepository2<WifiScan, CellNetworkInfo>, SettingsSource {

    final class Defaults {

        public static StorageLimits getDefaultState(SnapshotRepository snapshotRepository) {
            return StorageLimits.DefaultLimits.INSTANCE;
        }

        public static AggregationPolicy getDefaultSnapshot(SnapshotRepository snapshotRepository) {
            return AggregationPolicy.NoAggregation.INSTANCE;
        }

        public static AppUsageResolver<WifiScan, CellNetworkInfo> getDefaultDataSource(SnapshotRepository snapshotRepository) {
            return AppUsageResolver.ScanWifi.INSTANCE;
        }
    }
}
