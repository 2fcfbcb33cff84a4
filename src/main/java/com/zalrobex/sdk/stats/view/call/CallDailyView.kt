/*
 * Loads call statistics for the time window around a date and groups them into dated sections for
 * the `DailySummaryView` base, which then gets a `CallStatAdapter` from `getAdapter` to display
 * them. `getData` queries the repository off the main thread and delivers the section list through
 * the callback on the UI thread. The repository is looked up from the context only on first use.
 */
package com.zalrobex.sdk.stats.view.call

import android.content.Context
import com.zalrobex.sdk.stats.domain.call.CallStat
import com.zalrobex.sdk.stats.domain.call.CallStatsRepository
import com.zalrobex.sdk.stats.domain.model.Aggregation
import com.zalrobex.sdk.stats.repository.getRepositoryStatsProvider
import com.zalrobex.sdk.stats.view.SectionItem
import com.zalrobex.sdk.stats.view.utils.DailySummaryView
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.date.WeplanDate

class CallDailyView(context: Context) : DailySummaryView<SectionItem<WeplanDate, CallStat>, CallStatAdapter>(context) {

    /**
     * Resolved lazily, so the provider lookup happens only on the first `getData`, on the
     * background thread.
     */
    private val repository: CallStatsRepository<CallStat> by lazy {
        context.getRepositoryStatsProvider().callStatsRepository
    }

    override fun getData(
        aggregationGlobal: Aggregation,
        aggregationSection: Aggregation,
        date: WeplanDate,
        callback: (List<SectionItem<WeplanDate, CallStat>>) -> Unit
    ) {
        doAsync {
            // The global aggregation sets the whole query window, while the section aggregation
            // only sets how calls are bucketed. For example, a daily window with hourly sections
            // gives one section per hour that had calls.
            val interval = aggregationGlobal.getInterval(date)
            val calls = repository.getData(interval.startDateTime, interval.endDateTime)
            // One section per aggregated date, newest sections and calls first
            val sections = calls.groupBy { aggregationSection.parseDate(it.date).millis }
                .map { SectionCall(WeplanDate(it.key), it.value.sortedByDescending { item -> item.date.millis }) }
                .sortedByDescending { it.sectionHeader.millis }
            // Switches back to the UI thread because the callback feeds views. An empty window
            // yields an empty section list, not a missing callback.
            uiThread { callback(sections) }
        }
    }

    override fun getAdapter(aggregationSection: Aggregation, dataList: List<SectionItem<WeplanDate, CallStat>>): CallStatAdapter {
        return CallStatAdapter(aggregationSection, dataList)
    }

    /**
     * Fixed pairing of a section date with its already sorted calls, exposed read-only through
     * `SectionItem`.
     */
    internal class SectionCall(
        private val date: WeplanDate,
        private val data: List<CallStat>
    ) : SectionItem<WeplanDate, CallStat> {
        override val sectionHeader: WeplanDate
            get() = date
        override val sectionItems: List<CallStat>
            get() = data
    }
}
