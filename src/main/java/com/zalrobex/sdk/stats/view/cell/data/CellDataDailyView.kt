/*
 * Shows a daily summary of cell data statistics. On each request it loads readings for the global
 * aggregation interval off the main thread, filters them, and groups them into dated sections.
 * Back on the UI thread, it adds a bubble chart of the filtered readings and then passes the
 * sections to the callback. getCurrentFilter both picks the plotted value and drops readings for
 * which it returns Int.MAX_VALUE, while cellTypeFilter keeps only the wanted cell types.
 */
package com.zalrobex.sdk.stats.view.cell.data

import android.content.Context
import com.zalrobex.sdk.stats.domain.cell.CellDataStat
import com.zalrobex.sdk.stats.domain.cell.CellTypeStat
import com.zalrobex.sdk.stats.domain.cell.NetworkCellStat
import com.zalrobex.sdk.stats.domain.cell.NetworkCellStatRepository
import com.zalrobex.sdk.stats.domain.cell.NeetworkCellStatExtensionKt
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalStat
import com.zalrobex.sdk.stats.domain.model.Aggregation
import com.zalrobex.sdk.stats.repository.getRepositoryStatsProvider
import com.zalrobex.sdk.stats.view.SectionItem
import com.zalrobex.sdk.stats.view.cell.NetworkCellStatBubble
import com.zalrobex.sdk.stats.view.utils.DailySummaryView
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.date.WeplanDate

internal class CellDataDailyView(context: Context,
                               private val getCurrentFilter: (CellSignalStat) -> Int,
                               private val cellTypeFilter: (CellTypeStat) -> Boolean) : DailySummaryView<SectionItem<WeplanDate, CellDataStat>, CellDataStatAdapter>(context) {

    /**
     * Resolved on first use, so the provider is only reached once getData runs.
     */
    private val repository: NetworkCellStatRepository<NetworkCellStat> by lazy {
        context.getRepositoryStatsProvider().getNetworkCellStatsRepository()
    }

    /**
     * Builds a fresh chart from the filtered readings. The filter is assigned before setData
     * because the chart reads it while building its points.
     */
    private fun initGraph(list: List<CellDataStat>) {
        with(NetworkCellStatBubble(context)) {
            currentFilter = getCurrentFilter
            setData(list)
            topContainer.addView(this)
        }
    }

    override fun getData(aggregationGlobal: Aggregation,
                         aggregationSection: Aggregation,
                         date: WeplanDate,
                         callback: (List<SectionItem<WeplanDate, CellDataStat>>) ->
                         Unit) {
        doAsync {
            // 1. Repository
            val interval = aggregationGlobal.getInterval(date)
            // Readings are first narrowed by filterByValidSignal, then by the value filter, then
            // by cell type. The graph and the list both use this same narrowed set.
            val rawData = repository
                    .getCellData(interval.startDateTime, interval.endDateTime)
                    .let { NeetworkCellStatExtensionKt.filterByValidSignal(it) }
                    .filter { getCurrentFilter(it.cellStat.signal) != Int.MAX_VALUE }
                    .filter { cellTypeFilter(it.cellStat.type) }
            val sectionedData = rawData
                    .groupBy { aggregationSection.parseDate(it.date).millis }
                    .map { SectionNetworkCell(WeplanDate(it.key), it.value
                            .sortedByDescending { it.
                                    firstCellDate.millis }) }
                    .sortedByDescending { it.sectionHeader.millis }
            // Adding the chart view and invoking the callback happen on the UI thread, after the
            // background work has finished.
            uiThread {
                initGraph(rawData)
                callback(sectionedData)
            }
        }
    }

    override fun getAdapter(aggregationSection: Aggregation, dataList: List<SectionItem<WeplanDate, CellDataStat>>):
            CellDataStatAdapter {
        return CellDataStatAdapter(aggregationSection, dataList)
    }

    /**
     * Holds one section's date and its items to satisfy SectionItem.
     */
    private class SectionNetworkCell(private val date: WeplanDate,
                                     private val data: List<CellDataStat>) : SectionItem<WeplanDate, CellDataStat> {
        override val sectionHeader: WeplanDate
            get() = date

        override val sectionItems: List<CellDataStat>
            get() = data

    }
}
