/*
 * Implements the indoor stats repository by passing each call straight to the IndoorStatDataSource
 * given at construction. It holds no state of its own.
 */
package com.zalrobex.sdk.stats.repository.indoor;

import com.zalrobex.sdk.stats.domain.indoor.IndoorStat;
import com.zalrobex.sdk.stats.domain.indoor.IndoorStatsRepository;
import com.zalrobex.sdk.stats.repository.indoor.datasource.IndoorStatDataSource;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

public final class DefaultIndoorStatRepository<DATA extends IndoorStat> implements IndoorStatsRepository<DATA> {

    private final IndoorStatDataSource<DATA> datasource;

    public DefaultIndoorStatRepository(IndoorStatDataSource<DATA> datasource) {
        this.datasource = datasource;
    }

    @Override
    public void add(IndoorStat data) {
        // Accepts any IndoorStat, not only DATA, and hands it unchanged to the data source's
        // create.
        this.datasource.create(data);
    }

    @Override
    public List<DATA> getData(WeplanDate dateStart, WeplanDate dateEnd) {
        // The date bounds pass through as given, so the data source decides how they are treated.
        return this.datasource.getData(dateStart, dateEnd);
    }
}
