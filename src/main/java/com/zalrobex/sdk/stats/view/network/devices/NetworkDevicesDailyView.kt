/*
 * Builds dated sections of network-device stats for a daily summary screen. getData asks the
 * repository for stats within the interval that the global aggregation gives for the date, groups
 * them by the section aggregation, and passes the list to the callback from uiThread after the
 * query has run inside doAsync. getAdapter wraps that list in a NetworkDevicesStatAdapter. No
 * filter is applied, so every stat returned for the interval is shown.
 */
package com.zalrobex.sdk.stats.view.network.devices

import android.content.Context
import com.zalrobex.sdk.stats.domain.model.Aggregation
import com.zalrobex.sdk.stats.domain.network.devices.NetworkDevicesStat
import com.zalrobex.sdk.stats.domain.network.devices.NetworkDevicesStatsRepository
import com.zalrobex.sdk.stats.repository.getRepositoryStatsProvider
import com.zalrobex.sdk.stats.view.SectionItem
import com.zalrobex.sdk.stats.view.utils.DailySummaryView
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.date.WeplanDate

class NetworkDevicesDailyView(context: Context) : DailySummaryView<SectionItem<WeplanDate, NetworkDevicesStat>, NetworkDevicesStatAdapter>(context) {

    /**
     * Looked up lazily, on first access from getData.
     */
    private val repository: NetworkDevicesStatsRepository<NetworkDevicesStat> by lazy { context.getRepositoryStatsProvider().networkDevicesStatsRepository }

    override fun getAdapter(aggregationSection: Aggregation,
                            dataList: List<SectionItem<WeplanDate, NetworkDevicesStat>>): NetworkDevicesStatAdapter =
        NetworkDevicesStatAdapter(aggregationSection, dataList)

    override fun getData(aggregationGlobal: Aggregation,
                         aggregationSection: Aggregation,
                         date: WeplanDate,
                         callback: (List<SectionItem<WeplanDate, NetworkDevicesStat>>) -> Unit) {
        doAsync {
            val interval = aggregationGlobal.getInterval(date)
            // Each group key is the millis that parseDate produces from a stat's date. Items
            // within a section are sorted newest first, and so are the sections by their header.
            // An interval with no stats yields an empty list.
            val eventList = repository.getData(interval.startDateTime, interval.endDateTime)
                .groupBy { aggregationSection.parseDate(it.date).millis }
                .map { (key, value) -> SectionNetworkDevices(WeplanDate(key), value.sortedByDescending { it.date.millis }) }
                .sortedByDescending { it.sectionHeader.millis }

            uiThread {
                callback(eventList)
            }
        }
    }


    /**
     * Fixed pair of a header date and an item list that is handed to the adapter.
     */
    private class SectionNetworkDevices(private val date: WeplanDate,
                                        private val data: List<NetworkDevicesStat>) : SectionItem<WeplanDate, NetworkDevicesStat> {
        override val sectionHeader: WeplanDate
            get() = date
        override val sectionItems: List<NetworkDevicesStat>
            get() = data
    }
}
