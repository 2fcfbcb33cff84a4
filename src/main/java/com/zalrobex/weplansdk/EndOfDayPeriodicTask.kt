/*
 * Schedules a PRE_DAY alarm that repeats every 1440 minutes and fires at 23:59 local time.
 */
package com.zalrobex.weplansdk

import android.content.Context
import com.zalrobex.sdk.core.extension.canUseNewDataAcquisitionController
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

class EndOfDayPeriodicTask(private val context: Context) : AlarmScheduler(context, AlarmType.PRE_DAY) {

    override val intervalMinutes: Int get() {
        return 1440
    }

    override val triggerTime: WeplanDate get() {
        val date = context.canUseNewDataAcquisitionController().let {
            if (it) WeplanDateUtils.now()
            else WeplanDateUtils.now().toLocalDate()
        }
            .withTimeAtStartOfDay()
            .plusDays(1)
            .minusMinutes(1)

        // If 23:59 has already passed today, for example at 23:59:30, the trigger moves to 23:59
        // on the next day.
        return if (date.isBeforeNow()) {
            date.plusDays(1)
        } else {
            date
        }
    }
}
