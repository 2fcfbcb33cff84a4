package com.zalrobex.phonestats.commons

import com.zalrobex.phonestats.domain.period.Period
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.date.WeplanInterval

/**
 * Gets last [Period] from [List]. If no [Period] exists, previous 1 month [WeplanInterval] is returned.
 */
fun List<Period<*>>.getLatestInterval(): WeplanInterval {
    // Picks the period with the latest end, whatever order the list is in; an empty list gives
    // null.
    val lastPeriod = this.sortedByDescending { it.interval.endMillis }
            .firstOrNull()?.interval
    // With no periods, falls back to the month before today's midnight, for example from the same
    // day last month at 00:00 to today at 00:00.
    return lastPeriod ?: WeplanDateUtils.now().withTimeAtStartOfDay().run {
        val inlet = this.plusMonths(-1)
        WeplanInterval(inlet, this)
    }
}
