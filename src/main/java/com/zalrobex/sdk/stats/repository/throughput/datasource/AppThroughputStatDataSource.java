/*
 * Storage contract for app throughput stats: create stores one record and getData returns records
 * for a date range.
 */
package com.zalrobex.sdk.stats.repository.throughput.datasource;

import com.zalrobex.sdk.stats.domain.throughput.AppThroughputStat;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

public interface AppThroughputStatDataSource<MODEL extends AppThroughputStat> {
    void create(AppThroughputStat appThroughputStat);

    List<MODEL> getData(WeplanDate weplanDate, WeplanDate weplanDate2);
}
