/*
 * Daily summary screen for network cell statistics, backed by the cell stats repository. getData
 * reads one global interval on a background thread and keeps only stats with a valid signal, an
 * accepted signal filter value and an accepted cell type. It then buckets the kept stats into date
 * sections. Back on the UI thread, it adds a scatter chart of the kept stats to the top container
 * and hands the sections to the callback. The base view renders those sections through the adapter
 * from getAdapter.
 */
package com.zalrobex.sdk.stats.view.cell.snapshot

import android.content.Context

import com.zalrobex.sdk.stats.domain.cell.CellTypeStat
import com.zalrobex.sdk.stats.domain.cell.NetworkCellStat
import com.zalrobex.sdk.stats.domain.cell.NetworkCellStatRepository
import com.zalrobex.sdk.stats.domain.cell.NeetworkCellStatExtensionKt
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalStat
import com.zalrobex.sdk.stats.domain.model.Aggregation
import com.zalrobex.sdk.stats.repository.getRepositoryStatsProvider
import com.zalrobex.sdk.stats.view.SectionItem
import com.zalrobex.sdk.stats.view.cell.NetworkCellStatScatter
import com.zalrobex.sdk.stats.view.utils.DailySummaryView
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.date.WeplanDate

internal class NetworkCellDailyView(context: Context,
                           private val getCurrentFilter: (CellSignalStat) -> Int,
                           private val cellTypeFilter: (CellTypeStat) -> Boolean) : DailySummaryView<SectionItem<WeplanDate, NetworkCellStat>, NetworkCellStatAdapter>(context) {

    /**
     * Resolved on first use, which happens inside the background block of getData.
     */
    private val repository: NetworkCellStatRepository<NetworkCellStat> by lazy {
        context.getRepositoryStatsProvider().getNetworkCellStatsRepository()
    }

    /**
     * Minimal section holding one header date and its already sorted stats.
     */
    private class SectionNetworkCell(private val date: WeplanDate, private val data: List<NetworkCellStat>) : SectionItem<WeplanDate, NetworkCellStat> {
        override val sectionHeader: WeplanDate get() = date

        override val sectionItems: List<NetworkCellStat> get() = data
    }

    /**
     * Applies the same filter function used for the list, so the chart and the sections agree.
     */
    private fun initGraph(list: List<NetworkCellStat>) {
        val scatter = NetworkCellStatScatter(context)
        scatter.setCurrentFilter(getCurrentFilter)
        scatter.setData(list)
        topContainer.addView(scatter)
    }


    override fun getData(aggregationGlobal: Aggregation,
                         aggregationSection: Aggregation,
                         date: WeplanDate,
                         callback: (List<SectionItem<WeplanDate, NetworkCellStat>>) -> Unit) {
        doAsync {
            // The query range comes from the global aggregation, while the section aggregation
            // only controls grouping.
            val interval = aggregationGlobal.getInterval(date)
            val signal = repository.getData(interval.startDateTime, interval.endDateTime)
                    .let { NeetworkCellStatExtensionKt.filterByValidSignal(it) }
                    .map {
                        // Int.MAX_VALUE returned by the filter marks a stat as excluded and it is
                        // dropped in the next step.
                        it to getCurrentFilter(it.cellStat.signal)
                    }
                    .filter { it.second != Int.MAX_VALUE }
                    .map { it.first }
                    .filter {
                        cellTypeFilter(it.cellStat.type)
                    }

            val data = signal
                    .groupBy {
                        // Stats share a section when aggregationSection.parseDate maps their dates
                        // to the same millis value.
                        aggregationSection.parseDate(it.date).millis
                    }
                    .map {
                        // Rows inside a section are ordered newest first, and the sections
                        // themselves are ordered newest first too.
                        SectionNetworkCell(WeplanDate(it.key), it.value.sortedByDescending { weplanDate ->
                            weplanDate.date.millis
                        })
                    }
                    .sortedByDescending { it.sectionHeader.millis }

            // The chart is added and the callback is run on the UI thread because both touch
            // views.
            this.uiThread {
                initGraph(signal)
                callback(data)
            }
        }
    }

    /**
     * The adapter receives the section aggregation, which picks its header style.
     */
    override fun getAdapter(aggregationSection: Aggregation,
                            dataList: List<SectionItem<WeplanDate, NetworkCellStat>>): NetworkCellStatAdapter =
            NetworkCellStatAdapter(aggregationSection, dataList)

}
