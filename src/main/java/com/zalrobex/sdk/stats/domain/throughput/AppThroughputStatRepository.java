package com.zalrobex.sdk.stats.domain.throughput;

import com.zalrobex.sdk.stats.domain.StatRepository;

/**
 * Stores AppThroughputStats and reads them back, as DATA, by date range.
 */
public interface AppThroughputStatRepository<DATA extends AppThroughputStat> extends StatRepository<AppThroughputStat, DATA> {
}
