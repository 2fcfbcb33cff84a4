/*
 * Stats screen for calls: gives BaseStatsActivity its title string and a CallDailyView as the
 * daily summary view.
 */
package com.zalrobex.sdk.stats.view.call;

import com.zalrobex.sdk.stats.domain.call.CallStat;
import com.zalrobex.sdk.stats.view.BaseStatsActivity;
import com.zalrobex.sdk.stats.view.SectionItem;
import com.zalrobex.sdk.stats.view.utils.DailySummaryView;
import com.zalrobex.utils.date.WeplanDate;

public final class CallActivity extends BaseStatsActivity<SectionItem<WeplanDate, CallStat>, CallStatAdapter> {
    @Override // com.zalrobex.sdk.stats.view.BaseStatsActivity
    public int getTitleResource() {
        return com.zalrobex.sdk.stats.R.string.stat_call;
    }

    @Override // com.zalrobex.sdk.stats.view.BaseStatsActivity
    public DailySummaryView<SectionItem<WeplanDate, CallStat>, CallStatAdapter> createDailySummaryView() {
        // The cast through raw DailySummaryView is unchecked, so a mismatch in the view's item or
        // adapter types would not be caught here.
        return (DailySummaryView<SectionItem<WeplanDate, CallStat>, CallStatAdapter>) (DailySummaryView) new CallDailyView(this);
    }
}
