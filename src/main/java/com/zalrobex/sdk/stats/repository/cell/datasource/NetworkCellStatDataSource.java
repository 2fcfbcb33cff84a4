package com.zalrobex.sdk.stats.repository.cell.datasource;

import com.zalrobex.sdk.stats.domain.cell.NetworkCellStat;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

/**
 * Writes take the base stat type while reads return DATA, the stored form.
 */
public interface NetworkCellStatDataSource<DATA extends NetworkCellStat> {
    void create(NetworkCellStat data);

    List<DATA> getData(WeplanDate dateStart, WeplanDate dateEnd);
}
