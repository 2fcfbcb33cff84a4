package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface BatteryStatusSource<BATTERY_STATUS extends RelationLineData> extends KpiRepository<BATTERY_STATUS> {

    interface BatteryStatusListener extends RelationLineData {
        void onCellSnapshot(CellSnapshot cellSnapshot);
    }

    /**
     * Statuses can be built from a raw long timestamp or a WeplanDate, and saveStatus persists
     * one.
     */
    BATTERY_STATUS getStatus(long timestamp, int subscriptionId, SdkSubscription sdkSubscription);
    BATTERY_STATUS getStatus(WeplanDate eventDate, int subscriptionId, SdkSubscription sdkSubscription);
    void saveStatus(BATTERY_STATUS cellStatus);

}
