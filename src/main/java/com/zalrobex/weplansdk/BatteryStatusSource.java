package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface BatteryStatusSource<BATTERY_STATUS extends RelationLineData> extends KpiRepository<BATTERY_STATUS> {

    interface BatteryStatusListener extends RelationLineData {
        void update(CellSnapshot2 batterySnapshot);
    }

    /**
     * The long form finds the stored status of that period (null when there is none yet), the
     * WeplanDate form builds a new one for it, and save persists one.
     */
    BATTERY_STATUS getBatteryStatus(long timestamp, int granularity, SdkSubscription sdkSubscription);
    BATTERY_STATUS getBatteryStatus(WeplanDate eventDate, int granularity, SdkSubscription sdkSubscription);
    void save(BATTERY_STATUS cellStatus);

}
