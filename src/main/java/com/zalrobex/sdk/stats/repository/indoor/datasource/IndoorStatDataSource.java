package com.zalrobex.sdk.stats.repository.indoor.datasource;

import com.zalrobex.sdk.stats.domain.indoor.IndoorStat;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

/**
 * Writes take the base stat type while reads return DATA, the stored form.
 */
public interface IndoorStatDataSource<DATA extends IndoorStat> {
    void create(IndoorStat data);

    List<DATA> getData(WeplanDate dateStart, WeplanDate dateEnd);
}
