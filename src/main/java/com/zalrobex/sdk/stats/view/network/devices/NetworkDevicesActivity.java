package com.zalrobex.sdk.stats.view.network.devices;

import com.zalrobex.sdk.stats.R;
import com.zalrobex.sdk.stats.domain.network.devices.NetworkDevicesStat;
import com.zalrobex.sdk.stats.view.BaseStatsActivity;
import com.zalrobex.sdk.stats.view.SectionItem;
import com.zalrobex.sdk.stats.view.utils.DailySummaryView;
import com.zalrobex.utils.date.WeplanDate;

public final class NetworkDevicesActivity extends BaseStatsActivity<SectionItem<WeplanDate, NetworkDevicesStat>, NetworkDevicesStatAdapter> {

    @Override
    public DailySummaryView<SectionItem<WeplanDate, NetworkDevicesStat>, NetworkDevicesStatAdapter> createDailySummaryView() {
        return new NetworkDevicesDailyView(this);
    }

    @Override
    public int getTitleResource() {
        return R.string.stat_network_devices;
    }
}
