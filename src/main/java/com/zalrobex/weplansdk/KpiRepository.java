/*
 * Stores and queries dated KPIs tied to a subscription: saving in batches, looking up by date
 * range and subscription id, and fetching the latest entry.
 */
package com.zalrobex.weplansdk;

import java.util.List;

public interface KpiRepository<KPI extends DatedSubscriptionInfo> {
    void saveKpis(List<? extends KPI> kpis);
    List<KPI> findKpis(long fromDate, long toDate, long subscriptionId);
    KPI getLastKpi();

}
