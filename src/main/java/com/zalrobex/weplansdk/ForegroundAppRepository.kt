package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDateUtils

/**
 * The app the usage stats service last saw move to the foreground in the past hour. Empty when none
 * did, or when usage stats are not available.
 */
class ForegroundAppRepository(private val usageStats: IntervalStatsSource) : AppUsageRepository {

    override fun getForegroundPackageName(): String {
        val now = WeplanDateUtils.nowMillis()
        return IntervalStatsSource.StatsCollector.collectAll(usageStats, now - LOOKBACK_MILLIS, now)
            .lastOrNull { it.type == AppStateMonitor.AppStateEvent.AppStateType.MOVE_TO_FOREGROUND }
            ?.packageName ?: ""
    }

    private companion object {
        const val LOOKBACK_MILLIS = 3_600_000L
    }
}
