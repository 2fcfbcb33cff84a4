/*
 * Slot-data KPI repository that can also collect for a service session and subscription.
 */
package com.zalrobex.weplansdk;

public interface DataCollector<DATA extends SlotInfo> extends KpiRepository<DATA> {
    void collect(ServiceSession serviceSession, SdkSubscription sdkSubscription);
}
