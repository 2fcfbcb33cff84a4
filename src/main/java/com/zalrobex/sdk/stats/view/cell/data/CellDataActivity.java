/*
 * Cell data stats screen that gives its title and builds a CellDataDailyView from the signal
 * strength and cell type filters held by CellStatsActivity.
 */
package com.zalrobex.sdk.stats.view.cell.data;

import com.zalrobex.sdk.stats.domain.cell.CellDataStat;
import com.zalrobex.sdk.stats.view.SectionItem;
import com.zalrobex.sdk.stats.view.cell.CellStatsActivity;
import com.zalrobex.sdk.stats.view.utils.DailySummaryView;
import com.zalrobex.utils.date.WeplanDate;

public final class CellDataActivity
        extends CellStatsActivity<SectionItem<WeplanDate, CellDataStat>, CellDataStatAdapter> {
    @Override
    public int getTitleResource() {
        return com.zalrobex.sdk.stats.R.string.stat_cell_data;
    }

    @Override
    public DailySummaryView<SectionItem<WeplanDate, CellDataStat>, CellDataStatAdapter> createDailySummaryView() {
        // The view receives what the filter getters return at build time; the raw cast is
        // unchecked.
        return (DailySummaryView<SectionItem<WeplanDate, CellDataStat>, CellDataStatAdapter>) (DailySummaryView) new CellDataDailyView(this, getCurrentSignalStrengthFilter(), getCellTypeFilter());
    }
}
