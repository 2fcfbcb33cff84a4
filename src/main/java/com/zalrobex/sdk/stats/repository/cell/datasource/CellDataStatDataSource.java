package com.zalrobex.sdk.stats.repository.cell.datasource;

import com.zalrobex.sdk.stats.domain.cell.CellDataStat;
import com.zalrobex.sdk.stats.domain.cell.NetworkCellStat;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

/**
 * Daily cell aggregates: one record per date and cell, found again by get and changed by update.
 */
public interface CellDataStatDataSource<DATA extends CellDataStat> {
    void create(WeplanDate date, NetworkCellStat networkCellStat);

    /**
     * The record of this date for the stat's cell, or null when there is none yet.
     */
    DATA get(WeplanDate date, NetworkCellStat networkCellStat);

    List<DATA> getData(WeplanDate dateStart, WeplanDate dateEnd);

    void update(DATA data);
}
