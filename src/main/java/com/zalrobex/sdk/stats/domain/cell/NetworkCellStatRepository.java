package com.zalrobex.sdk.stats.domain.cell;

import com.zalrobex.sdk.stats.domain.StatRepository;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

/**
 * Stores network cell stats and reads them back by date range, both as they were added and as
 * daily aggregates per cell (getCellData).
 */
public interface NetworkCellStatRepository<DATA extends NetworkCellStat> extends StatRepository<DATA, DATA> {
    List<CellDataStat> getCellData(WeplanDate dateStart, WeplanDate dateEnd);
}
