/*
 * KPI repository for mobility records that also saves a cell subscription together with an SDK
 * subscription.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.core.repository.kpi.mobility.MobilityRecord;

public interface MobilityRepository<MOBILITY extends MobilityRecord> extends KpiRepository<MOBILITY> {
    void save(CellSubscription cellSubscription, SdkSubscription sdkSubscription);
}
