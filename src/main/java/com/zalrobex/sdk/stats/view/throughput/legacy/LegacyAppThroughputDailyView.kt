package com.zalrobex.sdk.stats.view.throughput.legacy

import android.content.Context
import com.zalrobex.sdk.stats.domain.throughput.AppThroughputStat
import com.zalrobex.sdk.stats.domain.throughput.AppThroughputStatRepository
import com.zalrobex.sdk.stats.domain.throughput.ThroughputStat
import com.zalrobex.sdk.stats.repository.getRepositoryStatsProvider
import com.zalrobex.sdk.stats.view.throughput.app.AppThroughputDailyView

/**
 * The app throughput daily view, reading the legacy app throughput repository.
 */
internal class LegacyAppThroughputDailyView(
    context: Context,
    getCurrentFilter: (ThroughputStat) -> Boolean
) : AppThroughputDailyView(context, getCurrentFilter) {

    override val repository: AppThroughputStatRepository<AppThroughputStat> by lazy {
        context.getRepositoryStatsProvider().getLegacyAppThroughputStatRepository()
    }
}
