package com.zalrobex.sdk.stats.domain.throughput;

import com.zalrobex.sdk.stats.domain.StatRepository;

/**
 * Stores GlobalThroughputStats and reads them back, as DATA, by date range.
 */
public interface GlobalThroughputStatRepository<DATA extends GlobalThroughputStat> extends StatRepository<GlobalThroughputStat, DATA> {
}
