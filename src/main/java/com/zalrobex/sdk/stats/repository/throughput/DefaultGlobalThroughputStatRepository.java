/*
 * Forwards global throughput stats to a GlobalThroughputStatDataSource and adds only null checks
 * on each argument. add stores one record through the source's create, and getData returns the
 * source's list for a start and end date as given.
 */
package com.zalrobex.sdk.stats.repository.throughput;

import com.zalrobex.sdk.stats.domain.throughput.GlobalThroughputStat;
import com.zalrobex.sdk.stats.domain.throughput.GlobalThroughputStatRepository;
import com.zalrobex.sdk.stats.repository.throughput.datasource.GlobalThroughputStatDataSource;
import com.zalrobex.utils.date.WeplanDate;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class DefaultGlobalThroughputStatRepository<MODEL extends GlobalThroughputStat> implements GlobalThroughputStatRepository<MODEL> {
    /**
     * Fixed at construction; this class keeps no other state.
     */
    private final GlobalThroughputStatDataSource<MODEL> dataSource;

    public DefaultGlobalThroughputStatRepository(GlobalThroughputStatDataSource<MODEL> globalThroughputStatDataSource) {
        Intrinsics.checkNotNullParameter(globalThroughputStatDataSource, "dataSource");
        this.dataSource = globalThroughputStatDataSource;
    }

    @Override // com.zalrobex.sdk.stats.domain.throughput.GlobalThroughputStatRepository
    public void add(GlobalThroughputStat globalThroughputStat) {
        // Any GlobalThroughputStat is accepted here, not only MODEL, as the data source's create
        // takes the base type.
        Intrinsics.checkNotNullParameter(globalThroughputStat, "data");
        this.dataSource.create(globalThroughputStat);
    }

    @Override // com.zalrobex.sdk.stats.domain.throughput.GlobalThroughputStatRepository
    public List<MODEL> getData(WeplanDate weplanDate, WeplanDate weplanDate2) {
        Intrinsics.checkNotNullParameter(weplanDate, "dateStart");
        Intrinsics.checkNotNullParameter(weplanDate2, "dateEnd");
        // The list is passed through untouched; how the range is bounded is left to the data
        // source.
        return this.dataSource.getData(weplanDate, weplanDate2);
    }
}
