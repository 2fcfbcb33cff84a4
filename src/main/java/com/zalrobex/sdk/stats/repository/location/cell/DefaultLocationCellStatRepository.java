/*
 * Implements the location-cell stats repository by sending each call to the
 * LocationCellStatDataSource supplied at construction. It keeps no state beyond that reference.
 */
package com.zalrobex.sdk.stats.repository.location.cell;

import com.zalrobex.sdk.stats.domain.location.cell.LocationCellStat;
import com.zalrobex.sdk.stats.domain.location.cell.LocationCellStatsRepository;
import com.zalrobex.sdk.stats.repository.location.cell.datasource.LocationCellStatDataSource;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

public final class DefaultLocationCellStatRepository<DATA extends LocationCellStat> implements LocationCellStatsRepository<DATA> {

    private final LocationCellStatDataSource<DATA> datasource;

    public DefaultLocationCellStatRepository(LocationCellStatDataSource<DATA> datasource) {
        this.datasource = datasource;
    }

    @Override
    public void add(LocationCellStat data) {
        // Accepts any LocationCellStat, not only DATA, and passes it unchanged to the data
        // source's create.
        this.datasource.create(data);
    }

    @Override
    public List<DATA> getData(WeplanDate dateStart, WeplanDate dateEnd) {
        // Both dates are forwarded untouched, so range rules and ordering of results come from the
        // data source.
        return this.datasource.getData(dateStart, dateEnd);
    }
}
