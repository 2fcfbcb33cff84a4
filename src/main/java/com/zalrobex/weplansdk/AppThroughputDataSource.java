package com.zalrobex.weplansdk;

/**
 * Stores app throughput snapshots as KPI records of the given subscription.
 */
public interface AppThroughputDataSource<THROUGHPUT extends LinePlanned> extends KpiRepository<THROUGHPUT> {
    void saveSnapshot(AppUsageInfo appUsageInfo, SdkSubscription sdkSubscription);
}
