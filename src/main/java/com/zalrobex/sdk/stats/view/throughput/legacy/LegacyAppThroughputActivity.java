package com.zalrobex.sdk.stats.view.throughput.legacy;

import com.zalrobex.sdk.stats.R;
import com.zalrobex.sdk.stats.view.SectionItem;
import com.zalrobex.sdk.stats.view.throughput.BaseThroughputActivity;
import com.zalrobex.sdk.stats.view.throughput.app.AppThroughputAdapter;
import com.zalrobex.sdk.stats.view.throughput.app.AppThroughputViewStat;
import com.zalrobex.sdk.stats.view.utils.DailySummaryView;
import com.zalrobex.utils.date.WeplanDate;

/**
 * The app throughput screen over the legacy app throughput table.
 */
public final class LegacyAppThroughputActivity extends BaseThroughputActivity<SectionItem<WeplanDate, AppThroughputViewStat>, AppThroughputAdapter> {
    @Override public int getTitleResource() {
        return R.string.stat_legacy_app_throughput;
    }

    @Override public DailySummaryView<SectionItem<WeplanDate, AppThroughputViewStat>, AppThroughputAdapter> createDailySummaryView() {
        return new LegacyAppThroughputDailyView(this, getThroughputFilter());
    }
}
