/*
 * Extension helpers for any PeriodRepository: they build the current month as an interval and log
 * the periods found for a data type inside an interval. printCurrentMonthIntervals feeds the first
 * helper into the second.
 */
package com.zalrobex.phonestats.commons

import com.zalrobex.phonestats.domain.DataType
import com.zalrobex.phonestats.domain.period.PeriodRepository
import com.zalrobex.phonestats.logger.Logger
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.date.WeplanInterval

fun <T> PeriodRepository<T>.getCurrentMonthInterval(): WeplanInterval {
    val now = WeplanDateUtils.now()
    // The end is one millisecond before the start of next month, so the interval includes this
    // month's last instant and excludes the next month.
    return WeplanInterval(
        now.withDayAtStartOfMonth().millis,
        now.plusMonths(1).withDayAtStartOfMonth().millis.minus(1)
    )
}

fun <T> PeriodRepository<T>.printCurrentMonthIntervals(type: DataType) {
    printPeriodIntervals(type, this.getCurrentMonthInterval())
}

fun <T> PeriodRepository<T>.printPeriodIntervals(type: DataType, interval: WeplanInterval) {
    Logger.Log.info("Period Intervals of type: $type from ${interval.startDateTime} to ${interval.endDateTime}")
    // Logs the requested bounds first, then one line for each period returned.
    this.getPeriods(type, interval).forEach { period ->
        Logger.Log.info("From ${period.interval.startDateTime} to ${period.interval.endDateTime}")
    }
}
