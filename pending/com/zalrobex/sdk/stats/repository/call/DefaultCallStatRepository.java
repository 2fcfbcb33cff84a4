package com.zalrobex.sdk.stats.repository.call;

import com.zalrobex.sdk.stats.domain.call.CallStat;
import com.zalrobex.sdk.stats.domain.call.CallStatsRepository;
import com.zalrobex.sdk.stats.repository.call.datasource.CallStatDataSource;
import com.zalrobex.utils.date.WeplanDate;

import g.y.d.i_2;

import java.util.List;

/**
 * A pass-through layer: storage and date-range filtering are left entirely to the data source
 * given at construction.
 */
public final class DefaultCallStatRepository<DATA extends CallStat> implements CallStatsRepository<DATA> {
    private final CallStatDataSource<DATA> datasource;

    public DefaultCallStatRepository(CallStatDataSource<DATA> datasource) {
        i_2.e(datasource, "datasource");
        this.datasource = datasource;
    }

    @Override 
    public void add(CallStat data) {
        i_2.e(data, "data");
        this.datasource.create(data);
    }

    @Override
    public List<DATA> getData(WeplanDate dateStart, WeplanDate dateEnd) {
        i_2.e(dateStart, "dateStart");
        i_2.e(dateEnd, "dateEnd");
        return this.datasource.getData(dateStart, dateEnd);
    }
}
