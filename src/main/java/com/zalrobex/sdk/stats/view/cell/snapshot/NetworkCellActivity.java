/*
 * Network cell snapshot stats screen: supplies its title and builds a NetworkCellDailyView from
 * the signal strength and cell type filters of CellStatsActivity.
 */
package com.zalrobex.sdk.stats.view.cell.snapshot;

import com.zalrobex.sdk.stats.domain.cell.NetworkCellStat;
import com.zalrobex.sdk.stats.view.SectionItem;
import com.zalrobex.sdk.stats.view.cell.CellStatsActivity;
import com.zalrobex.sdk.stats.view.utils.DailySummaryView;
import com.zalrobex.utils.date.WeplanDate;

public final class NetworkCellActivity
        extends CellStatsActivity<SectionItem<WeplanDate, NetworkCellStat>, NetworkCellStatAdapter> {
    @Override
    public int getTitleResource() {
        return com.zalrobex.sdk.stats.R.string.stat_cell_snapshot;
    }

    @Override
    public DailySummaryView<SectionItem<WeplanDate, NetworkCellStat>, NetworkCellStatAdapter> createDailySummaryView() {
        // The view gets the filter values returned when it is built; the raw cast skips generic
        // type checks.
        return (DailySummaryView<SectionItem<WeplanDate, NetworkCellStat>, NetworkCellStatAdapter>) (DailySummaryView) new NetworkCellDailyView(this, getCurrentSignalStrengthFilter(), getCellTypeFilter());
    }
}
