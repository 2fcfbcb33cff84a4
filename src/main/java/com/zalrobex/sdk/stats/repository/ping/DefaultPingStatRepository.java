/*
 * Implements the ping stats repository by passing each call to the PingStatDataSource supplied at
 * construction. It keeps no other state.
 */
package com.zalrobex.sdk.stats.repository.ping;

import com.zalrobex.sdk.stats.domain.ping.PingStat;
import com.zalrobex.sdk.stats.domain.ping.PingStatsRepository;
import com.zalrobex.sdk.stats.repository.ping.datasource.PingStatDataSource;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

public final class DefaultPingStatRepository<DATA extends PingStat> implements PingStatsRepository<DATA> {

    private final PingStatDataSource<DATA> datasource;

    public DefaultPingStatRepository(PingStatDataSource<DATA> datasource) {
        this.datasource = datasource;
    }

    @Override
    public void add(PingStat data) {
        // Accepts any PingStat, not only DATA, and passes it unchanged to the data source's
        // create.
        this.datasource.create(data);
    }

    @Override
    public List<DATA> getData(WeplanDate dateStart, WeplanDate dateEnd) {
        // The date bounds are forwarded as given. The data source decides inclusivity and result
        // order.
        return this.datasource.getData(dateStart, dateEnd);
    }
}
