/*
 * Call statistics repository that adds no logic of its own. add writes one record through the data
 * source's create, and getData returns whatever the data source yields for the date range. All
 * storage and filtering rules therefore live in the injected CallStatDataSource.
 */
package com.zalrobex.sdk.stats.repository.call;

import com.zalrobex.sdk.stats.domain.call.CallStat;
import com.zalrobex.sdk.stats.domain.call.CallStatsRepository;
import com.zalrobex.sdk.stats.repository.call.datasource.CallStatDataSource;
import com.zalrobex.utils.date.WeplanDate;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DefaultCallStatRepository<DATA extends CallStat> implements CallStatsRepository<DATA> {
    private final CallStatDataSource<DATA> datasource;

    public DefaultCallStatRepository(CallStatDataSource<DATA> datasource) {
        Intrinsics.checkNotNullParameter(datasource, "datasource");
        this.datasource = datasource;
    }

    @Override 
    public void add(CallStat data) {
        Intrinsics.checkNotNullParameter(data, "data");
        // Each add call stores exactly one record here, with no batching or deduplication at this
        // level.
        this.datasource.create(data);
    }

    @Override
    public List<DATA> getData(WeplanDate dateStart, WeplanDate dateEnd) {
        Intrinsics.checkNotNullParameter(dateStart, "dateStart");
        Intrinsics.checkNotNullParameter(dateEnd, "dateEnd");
        return this.datasource.getData(dateStart, dateEnd);
    }
}
