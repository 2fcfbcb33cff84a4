package com.zalrobex.sdk.stats.domain.call;

import com.zalrobex.sdk.stats.domain.StatRepository;

/**
 * Stores CallStats and reads them back, as DATA, by date range.
 */
public interface CallStatsRepository<DATA extends CallStat> extends StatRepository<CallStat, DATA> {
}
