/*
 * A contract for sources that keep a latest timed status; both data getters return that status, or
 * null when there is none yet.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

interface DataProvider<T> {

    interface TimedStatus<T> {
        val status: T
        val detectionDate: WeplanDate
        /**
         * A status detected at 1000 ms, read at 4000 ms, gives 3000.
         */
        fun getElapsedTimeInMillis(): Long =
            WeplanDateUtils.nowMillis() - detectionDate.millis
    }

    fun refresh()
    fun getData(): T? = getLatestStatus()?.status
    fun getCurrentData(): T? = getLatestStatus()?.status
    fun getLatestStatus(): TimedStatus<T>?
}
