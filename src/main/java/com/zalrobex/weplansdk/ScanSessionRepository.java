/*
 * The repository contract for scan sessions paired with cell time info. Its DefaultImpls supply
 * fixed policies: no aggregation, the default storage limits and the location-group usage
 * resolver. Each is returned as a shared singleton regardless of the repository passed in.
 */
package com.zalrobex.weplansdk;

public interface ScanSessionRepository extends SnapshotRepository2<ScanSession, CellTimeInfo>, AcStore {
    final class DefaultImpls {
        public static AggregationPolicy getAggregationPolicy(ScanSessionRepository scanSessionRepository) {
            return AggregationPolicy.NoAggregation.instance;
        }

        public static StorageLimits getStorageLimits(ScanSessionRepository scanSessionRepository) {
            return StorageLimits.DefaultLimits.instance;
        }

        public static AppUsageResolver<ScanSession, CellTimeInfo> getAppUsageResolver(ScanSessionRepository scanSessionRepository) {
            return AppUsageResolver.LocationGroup.instance;
        }
    }
}
