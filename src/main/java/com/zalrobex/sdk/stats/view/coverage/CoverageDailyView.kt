/*
 * Loads coverage-time stats for the daily summary off the UI thread and turns them into date
 * sections. getData takes the interval that aggregationGlobal gives around date and reads the
 * repository for it. It keeps stats that pass the filter passed in at construction, groups them by
 * aggregationSection's date and posts the list to callback on the UI thread. getAdapter wraps that
 * list in a CoverageTimeAdapter.
 */
package com.zalrobex.sdk.stats.view.coverage

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.zalrobex.sdk.stats.domain.coverage.CoverageTimeStat
import com.zalrobex.sdk.stats.domain.model.Aggregation
import com.zalrobex.sdk.stats.repository.getRepositoryStatsProvider
import com.zalrobex.sdk.stats.view.SectionItem
import com.zalrobex.sdk.stats.view.utils.DailySummaryView
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.date.WeplanDate

class CoverageDailyView(
    context: Context,
    private val filter: (CoverageTimeStat) -> Boolean
): DailySummaryView<SectionItem<WeplanDate, CoverageTimeStat>, CoverageTimeAdapter>(context) {

    /**
     * Lazy, so the repository is first looked up inside the background block of getData.
     */
    private val coverageRepo by lazy {
        context.getRepositoryStatsProvider().getCoverageTimeStatRepository()
    }

    override fun getSummaryLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

    override fun getData(
        aggregationGlobal: Aggregation,
        aggregationSection: Aggregation,
        date: WeplanDate,
        callback: (List<SectionItem<WeplanDate, CoverageTimeStat>>) -> Unit
    ) {
        doAsync {
            val range = aggregationGlobal.getInterval(date)
            // Stats whose dates parseDate maps to the same millis share one section. The sections
            // are then ordered newest first.
            val allData = coverageRepo.getData(range.startDateTime, range.endDateTime)
                .filter(filter)
                .groupBy { aggregationSection.parseDate(it.date).millis }
                .map {
                    // Within a section, rows are ordered from the highest coverage value to the
                    // lowest.
                    SectionCoverage(WeplanDate(it.key), it.value.sortedByDescending { coverage -> coverage.coverage.value })
                }
                .sortedByDescending { it.sectionHeader.millis }

            // The callback runs on the UI thread, so it may update views.
            uiThread { callback(allData) }
        }
    }

    /**
     * Always carries a non-null header date, unlike the nullable case the adapter guards against.
     */
    private class SectionCoverage(
        private val date: WeplanDate,
        private val data: List<CoverageTimeStat>
    ): SectionItem<WeplanDate, CoverageTimeStat> {
        override val sectionItems: List<CoverageTimeStat> get() = data
        override val sectionHeader: WeplanDate get() = date
    }

    override fun getAdapter(aggregationSection: Aggregation, dataList: List<SectionItem<WeplanDate, CoverageTimeStat>>): CoverageTimeAdapter 
        = CoverageTimeAdapter(aggregationSection, dataList)
}
