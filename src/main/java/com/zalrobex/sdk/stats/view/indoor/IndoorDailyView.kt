/*
 * Loads indoor statistics for the period around a date on a background thread, splits them into
 * date sections and hands them to a sticky-header adapter. getData takes the time range from the
 * global aggregation and buckets rows using the section aggregation. It sorts both sections and
 * the rows inside each one newest first, then delivers the list on the UI thread. getAdapter wraps
 * that list in an IndoorStatAdapter.
 */
package com.zalrobex.sdk.stats.view.indoor

import android.annotation.SuppressLint
import android.content.Context
import com.zalrobex.sdk.stats.domain.indoor.IndoorStat
import com.zalrobex.sdk.stats.domain.indoor.IndoorStatsRepository
import com.zalrobex.sdk.stats.domain.model.Aggregation
import com.zalrobex.sdk.stats.repository.getRepositoryStatsProvider
import com.zalrobex.sdk.stats.view.SectionItem
import com.zalrobex.sdk.stats.view.utils.DailySummaryView
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.date.WeplanDate

@SuppressLint("ViewConstructor")
class IndoorDailyView(context: Context) : DailySummaryView<SectionItem<WeplanDate, IndoorStat>, IndoorStatAdapter>(context) {

    /**
     * Resolved from the context's stats provider on first use, so building the view does not open
     * the repository.
     */
    private val repository: IndoorStatsRepository<IndoorStat> by lazy {
        context.getRepositoryStatsProvider().indoorStatsRepository
    }

    override fun getData(aggregationGlobal: Aggregation,
                         aggregationSection: Aggregation,
                         date: WeplanDate,
                         callback: (List<SectionItem<WeplanDate, IndoorStat>>) -> Unit) {
        doAsync {
            val interval = aggregationGlobal.getInterval(date)
            val data = repository.getData(interval.startDateTime, interval.endDateTime)

            // Rows whose dates give the same millis from aggregationSection.parseDate share one
            // section, and that value becomes the section's header date.
            val sectionedData = data.groupBy {
                aggregationSection.parseDate(it.date).millis
            }.map {
                SectionIndoor(WeplanDate(it.key), it.value.sortedByDescending { it.date.millis })
            }.sortedByDescending {
                it.sectionHeader.millis
            }

            // The callback is posted to the UI thread, so it may update views directly.
            uiThread {
                callback(sectionedData)
            }
        }
    }

    override fun getAdapter(aggregationSection: Aggregation,
                            dataList: List<SectionItem<WeplanDate, IndoorStat>>): IndoorStatAdapter {

        return IndoorStatAdapter(aggregationSection, dataList)
    }

    /**
     * Minimal SectionItem pairing a header date with its rows.
     */
    private class SectionIndoor(override val sectionHeader: WeplanDate,
                                override val sectionItems: List<IndoorStat>): SectionItem<WeplanDate, IndoorStat>
}
