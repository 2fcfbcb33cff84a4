package com.zalrobex.sdk.stats.domain.coverage;

import com.zalrobex.sdk.stats.domain.StatRepository;

/**
 * Stores CoverageTimeStats and reads them back, as DATA, by date range.
 */
public interface CoverageTimeStatRepository<DATA extends CoverageTimeStat> extends StatRepository<CoverageTimeStat, DATA> {
}
