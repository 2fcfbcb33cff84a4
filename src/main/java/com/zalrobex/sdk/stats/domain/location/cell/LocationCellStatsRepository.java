package com.zalrobex.sdk.stats.domain.location.cell;

import com.zalrobex.sdk.stats.domain.StatRepository;

/**
 * Stores LocationCellStats and reads them back, as DATA, by date range.
 */
public interface LocationCellStatsRepository<DATA extends LocationCellStat> extends StatRepository<LocationCellStat, DATA> {
}
