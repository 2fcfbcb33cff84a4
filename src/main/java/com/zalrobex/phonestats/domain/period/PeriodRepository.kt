/*
 * Defines a period source per data type: implementations supply getPeriods for an interval, and
 * the current period and a callback variant are derived from it.
 */
package com.zalrobex.phonestats.domain.period

import com.zalrobex.phonestats.commons.getLatestInterval
import com.zalrobex.phonestats.domain.DataType
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.date.WeplanInterval

import java.util.concurrent.Future

interface PeriodRepository<TYPE> {

    fun getCurrentPeriod(dataType: DataType): WeplanInterval {
        // The current period is the latest interval among the periods found in the default
        // three-month range.
        return getPeriods(dataType, getDefaultRange()).getLatestInterval()
    }

    fun getPeriods(dataType: DataType, interval: WeplanInterval): List<Period<TYPE>>

    fun getPeriods(dataType: DataType, interval: WeplanInterval, results: (List<Period<TYPE>>) -> Unit): Future<Unit> =
        doAsync {
            val periods = getPeriods(dataType, interval)
            uiThread {
                results(periods)
            }
        }

    // The last three months, ending at the end of today
    private fun getDefaultRange(): WeplanInterval {
        // Start of tomorrow minus one millisecond closes today, e.g. at 10 Mar 14:00 the range is
        // 11 Dec 00:00 to 10 Mar 23:59:59.999.
        val now = WeplanDateUtils.now().plusDays(1).withTimeAtStartOfDay()
        return WeplanInterval(now.plusMonths(-3), now.minusMillis(1))
    }
}
