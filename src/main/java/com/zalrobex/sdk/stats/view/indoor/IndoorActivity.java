/*
 * Screen for indoor/outdoor stats in date sections: it reuses BaseStatsActivity, supplies an
 * IndoorDailyView as the daily summary and the indoor/outdoor string as title.
 */
package com.zalrobex.sdk.stats.view.indoor;

import com.zalrobex.sdk.stats.R;
import com.zalrobex.sdk.stats.domain.indoor.IndoorStat;
import com.zalrobex.sdk.stats.view.BaseStatsActivity;
import com.zalrobex.sdk.stats.view.SectionItem;
import com.zalrobex.sdk.stats.view.utils.DailySummaryView;
import com.zalrobex.utils.date.WeplanDate;

public final class IndoorActivity extends BaseStatsActivity<SectionItem<WeplanDate, IndoorStat>, IndoorStatAdapter> {

    @Override
    public DailySummaryView<SectionItem<WeplanDate, IndoorStat>, IndoorStatAdapter> createDailySummaryView() {
        // The cast through the raw DailySummaryView type lets IndoorDailyView be returned as the
        // generic summary type required here.
        return (DailySummaryView<SectionItem<WeplanDate, IndoorStat>, IndoorStatAdapter>) (DailySummaryView) new IndoorDailyView(this);
    }

    @Override
    public int getTitleResource() {
        return R.string.stat_indoor_outdoor;
    }
}
