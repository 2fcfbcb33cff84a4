/*
 * Loads location-cell stats for the interval that the global aggregation gives for a date, drops
 * those the filter rejects, and groups the rest into dated sections for a LocationCellStatAdapter.
 * getData runs the repository query inside doAsync and hands the finished list to the callback
 * from uiThread. getAdapter then wraps that list together with the two callbacks passed to the
 * constructor.
 */
package com.zalrobex.sdk.stats.view.location.cell

import android.content.Context
import com.zalrobex.sdk.stats.domain.location.cell.LocationCellStat
import com.zalrobex.sdk.stats.domain.location.cell.LocationCellStatsRepository
import com.zalrobex.sdk.stats.domain.model.Aggregation
import com.zalrobex.sdk.stats.repository.getRepositoryStatsProvider
import com.zalrobex.sdk.stats.view.SectionItem
import com.zalrobex.sdk.stats.view.utils.BackdropDailySummaryView
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.date.WeplanDate

class LocationCellDailyView(context: Context,
                            private val dateCallback: (WeplanDate) -> Unit,
                            private val eventCallback: (LocationCellStat) -> Unit) : BackdropDailySummaryView<LocationCellStat, SectionItem<WeplanDate, LocationCellStat>, LocationCellStatAdapter>(context) {

    /**
     * Resolved only on first access, so the repository provider is looked up when getData first
     * runs a query rather than when the view is built.
     */
    private val repository: LocationCellStatsRepository<LocationCellStat> by lazy { context.getRepositoryStatsProvider().locationCellStatsRepository }

    override fun getAdapter(aggregationSection: Aggregation,
                            dataList: List<SectionItem<WeplanDate, LocationCellStat>>): LocationCellStatAdapter =
            LocationCellStatAdapter(aggregationSection, dataList, dateCallback, eventCallback)

    override fun getData(aggregationGlobal: Aggregation,
                         aggregationSection: Aggregation,
                         date: WeplanDate,
                         filter: Filter<LocationCellStat>,
                         callback: (List<SectionItem<WeplanDate, LocationCellStat>>) -> Unit) {
        doAsync {
            val interval = aggregationGlobal.getInterval(date)
            // Stats whose dates parseDate maps to the same millis share one section. For example,
            // two stats mapping to the same value form one section that holds the later stat
            // first. Sections themselves run newest header first, and an empty or fully filtered
            // interval yields an empty list.
            val eventList = repository.getData(interval.startDateTime, interval.endDateTime)
                .filter { filter.isValid(it) }
                .groupBy { aggregationSection.parseDate(it.date).millis }
                .map { (key, value) -> SectionNetworkDevices(WeplanDate(key), value.sortedByDescending { it.date.millis }) }
                .sortedByDescending { it.sectionHeader.millis }

            uiThread {
                callback(eventList)
            }
        }
    }

    /**
     * Plain holder that exposes its date as the section header and its list as the section items,
     * unchanged.
     */
    private class SectionNetworkDevices(private val date: WeplanDate,
                                        private val data: List<LocationCellStat>) : SectionItem<WeplanDate, LocationCellStat> {
        override val sectionHeader: WeplanDate
            get() = date
        override val sectionItems: List<LocationCellStat>
            get() = data
    }
}
