/*
 * Forwards app throughput stats to an AppThroughputStatDataSource and adds only null checks on
 * each argument. add hands one record to the source's create, and getData returns the source's
 * list for a start and end date unchanged.
 */
package com.zalrobex.sdk.stats.repository.throughput;

import com.zalrobex.sdk.stats.domain.throughput.AppThroughputStat;
import com.zalrobex.sdk.stats.domain.throughput.AppThroughputStatRepository;
import com.zalrobex.sdk.stats.repository.throughput.datasource.AppThroughputStatDataSource;
import com.zalrobex.utils.date.WeplanDate;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DefaultAppThroughputStatRepository<MODEL extends AppThroughputStat> implements AppThroughputStatRepository<MODEL> {
    /**
     * Set once in the constructor and the only state; every read and write goes through it.
     */
    private final AppThroughputStatDataSource<MODEL> dataSource;

    public DefaultAppThroughputStatRepository(AppThroughputStatDataSource<MODEL> appThroughputStatDataSource) {
        Intrinsics.checkNotNullParameter(appThroughputStatDataSource, "dataSource");
        this.dataSource = appThroughputStatDataSource;
    }

    @Override // com.zalrobex.sdk.stats.domain.throughput.AppThroughputStatRepository
    public void add(AppThroughputStat appThroughputStat) {
        // The parameter is any AppThroughputStat, not only MODEL, to match the data source's
        // create signature.
        Intrinsics.checkNotNullParameter(appThroughputStat, "data");
        this.dataSource.create(appThroughputStat);
    }

    @Override // com.zalrobex.sdk.stats.domain.throughput.AppThroughputStatRepository
    public List<MODEL> getData(WeplanDate weplanDate, WeplanDate weplanDate2) {
        Intrinsics.checkNotNullParameter(weplanDate, "dateStart");
        Intrinsics.checkNotNullParameter(weplanDate2, "dateEnd");
        // No filtering, sorting or copying happens here, so range bounds and empty results are
        // whatever the data source decides.
        return this.dataSource.getData(weplanDate, weplanDate2);
    }
}
