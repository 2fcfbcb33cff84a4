package com.zalrobex.sdk.stats.repository.ping.datasource;

import com.zalrobex.sdk.stats.domain.ping.PingStat;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

/**
 * Writes take the base stat type while reads return DATA, the stored form.
 */
public interface PingStatDataSource<DATA extends PingStat> {
    void create(PingStat data);

    List<DATA> getData(WeplanDate dateStart, WeplanDate dateEnd);
}
