/*
 * Loads the last seven days of global throughput stats inside doAsync, groups them into dated
 * sections, and passes them to the view through uiThread. The public loadData first puts the view
 * into its loading state. It then calls the private overload, which queries the repository, sorts
 * the stats newest first, buckets them by aggregation, and wraps each bucket in a Section.
 */
package com.zalrobex.sdk.stats.view.throughput.global

import com.zalrobex.sdk.stats.domain.model.Aggregation
import com.zalrobex.sdk.stats.domain.throughput.GlobalThroughputStat
import com.zalrobex.sdk.stats.domain.throughput.GlobalThroughputStatRepository
import com.zalrobex.sdk.stats.view.SectionItem
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import java.util.concurrent.Future

class GlobalThroughputPresenter(
    private val view: StatsView<WeplanDate, GlobalThroughputStat>,
    private val throughputRepository: GlobalThroughputStatRepository<GlobalThroughputStat>) {

    private fun loadData(aggregation: Aggregation, from: WeplanDate, to: WeplanDate): Future<Unit> {
        return doAsync {

            // groupBy keeps first-seen key order, so sorting first makes both the sections and the
            // items inside each one run newest first.
            val groupedData = throughputRepository.getData(from, to)
                .sortedByDescending { it.date.millis }
                .groupBy {
                    // Stats whose dates map to the same millis value here share one section, and
                    // that value becomes the section header.
                    aggregation.parseDate(it.date).millis
                }

            val data = groupedData.map {
                Section(WeplanDate(it.key), it.value)
            }

            uiThread {
                view.onDataLoaded(aggregation, data)
            }
        }
    }

    fun loadData(aggregation: Aggregation) {
        view.startLoading()

        val now = WeplanDateUtils.now()
        // The range runs from midnight seven days back to the current moment. For example, at
        // 15:30 on day D it covers D-7 00:00 to D 15:30. The returned Future is not kept.
        loadData(aggregation, now.minusDays(7).withTimeAtStartOfDay(), now)
    }

    private class Section(override val sectionHeader: WeplanDate,
                          override val sectionItems: List<GlobalThroughputStat>): SectionItem<WeplanDate, GlobalThroughputStat>

}
