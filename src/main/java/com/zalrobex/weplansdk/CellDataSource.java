/*
 * Stores cell data records that also act as listeners: a record is created from traffic stats and
 * a subscription, either through createCellData or at a given date through createCellDataAt, then
 * added, and each record can be told of cell changes and of its finish.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

public interface CellDataSource<CELL_DATA extends CellDataSource.CellDataListener> extends KpiRepository<CELL_DATA> {

    public interface CellDataListener extends CellCreationInfo {
        void onCellChanged(TrafficStats2 trafficStats);

        void onFinish();
    }

    void addCellData(CELL_DATA cell_Data);

    CELL_DATA createCellData(long j, int i, TrafficStats2 trafficStats, SdkSubscription sdkSubscription);

    CELL_DATA createCellDataAt(TrafficStats2 trafficStats, WeplanDate weplanDate, int i, SdkSubscription sdkSubscription);
}
