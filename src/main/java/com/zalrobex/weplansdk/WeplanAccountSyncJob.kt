/*
 * Schedules an hourly SYNC alarm whose position within the hour depends on the account. When the
 * stored next trigger has passed, the new trigger is the start of the next hour plus a minute
 * offset and a seconds offset. The minute offset comes from the account id, or is random when the
 * id is 0. The seconds offset comes from the current time in milliseconds.
 */
package com.zalrobex.weplansdk

import android.content.Context
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import java.util.Random

class WeplanAccountSyncJob(private val context: Context) : AlarmScheduler(context, AlarmType.SYNC, false) {

    override val intervalMinutes: Int = 60


    private fun calculateSyncMinute(weplanId: Int): Int {

        // The argument is the minute offset, and the result is used as seconds. A value divisible
        // by 15 gives 5..58, one with remainder 14 gives 0..53, and any other gives 0..58. For
        // example, minute 30 gives 30 % 15 = 0, so the result falls in 5..58.
        return (when(weplanId % 15) {
            0 -> WeplanDateUtils.nowMillis() % 54 + 5
            14 -> WeplanDateUtils.nowMillis() % 54
            else -> WeplanDateUtils.nowMillis() % 59
        }).toInt()
    }

    /**
     * Picks uniformly from start to endInclusive. Here `0 until 59` gives 0..58.
     */
    private fun Random.nextInt(range: IntRange): Int = nextInt(range.endInclusive + 1 - range.start) + range.start


    private fun getAccountSyncMinute(): Int {
        val weplanAccountId = SdkFactory4.getSdkAccount(context).weplanAccountId
        // An id of 0 is treated as having no account and gets a random minute. For a non-negative
        // id the result is 0..58; for example, id 130 gives 130 % 59 = 12.
        return (if (weplanAccountId == 0) Random().nextInt(0 until 59) else weplanAccountId) % 59
    }

    override val triggerTime: WeplanDate get() {
        val trigger = nextTrigger
        // A trigger that has not passed yet is returned unchanged. For example, at 14:40 with a
        // past trigger, minute 12 and seconds offset 37, the new trigger is 15:12:37.
        if (trigger.isBeforeNow()) {
            val accountSyncMinute = getAccountSyncMinute()
            val calculateSyncMinute = calculateSyncMinute(accountSyncMinute)
            return WeplanDate()
                .plusHours(1)
                .withTimeAtStartOfHour()
                .plusMinutes(accountSyncMinute)
                .plusSeconds(calculateSyncMinute)
        }
        return trigger
    }

}
