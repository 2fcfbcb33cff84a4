/*
 * KPI repository fed with raw snapshots per date, subscription and SIM slot; generateKpi builds a
 * KPI from a snapshot and saveKpi stores one.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface KpiSource<SNAPSHOT, KPI extends DatedSubscriptionInfo> extends KpiRepository<KPI> {

    void reportSnapshot(WeplanDate eventDate, SdkSubscription subscription,
                        SNAPSHOT snapshot, int slotIndex);
    KPI generateKpi(SNAPSHOT snapshot, SdkSubscription subscription,
                    WeplanDate eventDate, int slotIndex);
    void saveKpi(KPI kpi);

}
