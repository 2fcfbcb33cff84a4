/*
 * Loads ping records for the interval that the global aggregation gives around a date, groups them
 * into date sections, and shows them in a list with a candle chart above it. getData queries the
 * repository and builds the sections inside doAsync. It then switches to uiThread, calls initGraph
 * with the flat record list, and only then passes the sections to the callback. getAdapter turns
 * those sections into a PingStatAdapter whose header style follows the section aggregation.
 */
package com.zalrobex.sdk.stats.view.ping

import android.content.Context
import com.zalrobex.sdk.stats.domain.model.Aggregation
import com.zalrobex.sdk.stats.domain.ping.PingStat
import com.zalrobex.sdk.stats.domain.ping.PingStatsRepository
import com.zalrobex.sdk.stats.repository.getRepositoryStatsProvider
import com.zalrobex.sdk.stats.view.SectionItem
import com.zalrobex.sdk.stats.view.utils.DailySummaryView
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.date.WeplanDate

internal class PingDailyView(context: Context, private val currentStatType: PingStatCandleChart.Stat) : DailySummaryView<SectionItem<WeplanDate, PingStat>, PingStatAdapter>(context) {
    /**
     * Resolved on first access, which happens inside the doAsync block of getData.
     */
    private val repository: PingStatsRepository<PingStat> by lazy { context.getRepositoryStatsProvider().pingStatsRepository }

    override fun getData(aggregationGlobal: Aggregation,
                         aggregationSection: Aggregation,
                         date: WeplanDate,
                         callback: (List<SectionItem<WeplanDate, PingStat>>) -> Unit) {
        doAsync {
            val interval = aggregationGlobal.getInterval(date)
            val data = repository.getData(interval.startDateTime, interval.endDateTime)
            // Records are keyed by the millis of aggregationSection.parseDate, so all records
            // whose parsed dates are the same instant share one section.
            val sections = data.groupBy { aggregationSection.parseDate(it.date).millis  }.map {
                // Sections are ordered newest first, and so are the records inside each section.
                SectionPing(WeplanDate(it.key), it.value.sortedByDescending { data -> data.date.millis})
            }.sortedByDescending { it.sectionHeader.millis }
            uiThread {
                // The chart gets every record in the interval, not the sectioned list, and is
                // drawn before the list callback fires.
                initGraph(data)
                callback(sections)
            }
        }
    }

    override fun getAdapter(aggregationSection: Aggregation, dataList: List<SectionItem<WeplanDate, PingStat>>): PingStatAdapter = PingStatAdapter(aggregationSection, dataList)

    internal fun initGraph(list: List<PingStat>) {
        val pingStatCandleChart = PingStatCandleChart(context)
        pingStatCandleChart.setData(list, currentStatType)
        // Each call builds a new chart and appends it to topContainer.
        topContainer.addView(pingStatCandleChart)
    }

    /**
     * Carries the section date as header and that section's records as items.
     */
    private class SectionPing(override val sectionHeader: WeplanDate, override val sectionItems: List<PingStat>) : SectionItem<WeplanDate, PingStat>
}
