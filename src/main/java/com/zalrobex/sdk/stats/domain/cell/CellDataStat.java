package com.zalrobex.sdk.stats.domain.cell;

import com.zalrobex.utils.date.WeplanDate;

/**
 * A cell stat aggregated over a day: the date the cell was first seen and the date of its
 * location.
 */
public interface CellDataStat extends NetworkCellStat {
    WeplanDate getFirstCellDate();

    WeplanDate getLocationDate();
}
