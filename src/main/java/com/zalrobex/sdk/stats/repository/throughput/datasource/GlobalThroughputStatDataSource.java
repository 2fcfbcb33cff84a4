/*
 * Storage contract for global throughput stats: create stores one record and getData returns
 * stored records between two dates.
 */
package com.zalrobex.sdk.stats.repository.throughput.datasource;

import com.zalrobex.sdk.stats.domain.throughput.GlobalThroughputStat;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

public interface GlobalThroughputStatDataSource<MODEL extends GlobalThroughputStat> {
    void create(GlobalThroughputStat globalThroughputStat);

    List<MODEL> getData(WeplanDate weplanDate, WeplanDate weplanDate2);
}
