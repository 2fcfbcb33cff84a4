/*
 * Implements the SDK-life stats repository by forwarding each call to the SdkLifeStatDataSource
 * given at construction. The repository itself holds no state.
 */
package com.zalrobex.sdk.stats.repository.service;

import com.zalrobex.sdk.stats.domain.service.SdkLifeStat;
import com.zalrobex.sdk.stats.domain.service.SdkLifeStatRepository;
import com.zalrobex.sdk.stats.repository.service.datasource.SdkLifeStatDataSource;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

public final class DefaultSdkLifeStatRepository<DATA extends SdkLifeStat> implements SdkLifeStatRepository<DATA> {

    private final SdkLifeStatDataSource<DATA> datasource;

    public DefaultSdkLifeStatRepository(SdkLifeStatDataSource<DATA> datasource) {
        this.datasource = datasource;
    }

    @Override
    public void add(SdkLifeStat data) {
        // Accepts any SdkLifeStat, not only DATA, and hands it unchanged to the data source's
        // create.
        this.datasource.create(data);
    }

    @Override
    public List<DATA> getData(WeplanDate dateStart, WeplanDate dateEnd) {
        // Both dates are passed through untouched, and the data source's list is returned as it
        // comes.
        return this.datasource.getData(dateStart, dateEnd);
    }
}
