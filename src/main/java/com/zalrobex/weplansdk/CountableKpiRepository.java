/*
 * Builds countable KPI models for a time range and stores NetworkSnapshot3 snapshots for a
 * subscription.
 */
package com.zalrobex.weplansdk;

public interface CountableKpiRepository<MODEL extends CountableItem> extends KpiRepository<MODEL> {

    MODEL createModel(SdkSubscription appId, long startDate, long endDate, long count, String category);

    void saveSnapshot(NetworkSnapshot3 snapshot, SdkSubscription sdkSubscription);
}
