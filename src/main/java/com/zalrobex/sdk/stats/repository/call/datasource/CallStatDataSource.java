package com.zalrobex.sdk.stats.repository.call.datasource;

import com.zalrobex.sdk.stats.domain.call.CallStat;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

/**
 * Writes take the base stat type while reads return DATA, the stored form.
 */
public interface CallStatDataSource<DATA extends CallStat> {
    void create(CallStat data);

    List<DATA> getData(WeplanDate dateStart, WeplanDate dateEnd);
}
