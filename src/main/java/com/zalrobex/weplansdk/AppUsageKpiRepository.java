/*
 * Extends the KPI repository with saving app usage for a subscription.
 */
package com.zalrobex.weplansdk;

public interface AppUsageKpiRepository<APP extends LinePlanned> extends KpiRepository<APP> {
    void saveAppUsage(AppUsageInfo appUsageInfo, SdkSubscription sdkSubscription);
}
