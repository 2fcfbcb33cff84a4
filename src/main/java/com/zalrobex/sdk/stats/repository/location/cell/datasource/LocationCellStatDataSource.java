package com.zalrobex.sdk.stats.repository.location.cell.datasource;

import com.zalrobex.sdk.stats.domain.location.cell.LocationCellStat;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

/**
 * Writes take the base stat type while reads return DATA, the stored form.
 */
public interface LocationCellStatDataSource<DATA extends LocationCellStat> {
    void create(LocationCellStat data);

    List<DATA> getData(WeplanDate dateStart, WeplanDate dateEnd);
}
