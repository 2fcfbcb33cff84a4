package com.zalrobex.sdk.stats.domain.ping;

import com.zalrobex.sdk.stats.domain.StatRepository;

/**
 * Stores PingStats and reads them back, as DATA, by date range.
 */
public interface PingStatsRepository<DATA extends PingStat> extends StatRepository<PingStat, DATA> {
}
