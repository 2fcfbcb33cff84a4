/*
 * Specialises the shared throughput screen for per-app results by giving the title resource and
 * the daily summary view. That view is built from this activity and the base class's current
 * throughput filter.
 */
package com.zalrobex.sdk.stats.view.throughput.app;

import com.zalrobex.sdk.stats.R;
import com.zalrobex.sdk.stats.view.SectionItem;
import com.zalrobex.sdk.stats.view.throughput.BaseThroughputActivity;
import com.zalrobex.sdk.stats.view.utils.DailySummaryView;
import com.zalrobex.utils.date.WeplanDate;

public final class AppThroughputActivity extends BaseThroughputActivity<SectionItem<WeplanDate, AppThroughputViewStat>, AppThroughputAdapter> {
    @Override public int getTitleResource() {
        return R.string.stat_app_throughput;
    }

    @Override public DailySummaryView<SectionItem<WeplanDate, AppThroughputViewStat>, AppThroughputAdapter> createDailySummaryView() {
        // The cast goes through the raw DailySummaryView type because AppThroughputDailyView's
        // declared generics do not match this signature directly. It is unchecked, so it cannot
        // fail at this point.
        return (DailySummaryView<SectionItem<WeplanDate, AppThroughputViewStat>, AppThroughputAdapter>) (DailySummaryView) new AppThroughputDailyView(this, getThroughputFilter());
    }
}
