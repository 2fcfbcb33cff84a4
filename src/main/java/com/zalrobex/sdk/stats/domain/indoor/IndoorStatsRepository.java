package com.zalrobex.sdk.stats.domain.indoor;

import com.zalrobex.sdk.stats.domain.StatRepository;

/**
 * Stores IndoorStats and reads them back, as DATA, by date range.
 */
public interface IndoorStatsRepository<DATA extends IndoorStat> extends StatRepository<IndoorStat, DATA> {
}
