package com.zalrobex.sdk.stats.event

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

interface EventGetterStat<T> {

    /**
     * Representation of the latest status
     */
    val latestStatus: Status<T>?

    /**
     * Returns the latest status data, or null if no status is available
     */
    fun getData(): T? = latestStatus?.status

    /**
     * Override if anything should be re done
     */
    fun refresh()

    /**
     * Override if anything should be returned in case no data is available
     */
    fun getCurrentData(): T? = latestStatus?.status

    interface Status<T> {
        val status: T?
        fun getDetectionDate(): WeplanDate
        /**
         * Milliseconds since detection, e.g. detected at 1000 and now 4000 gives 3000; negative if
         * the detection date is ahead of now.
         */
        fun getElapsedTimeInMillis(): Long = WeplanDateUtils.nowMillis() - getDetectionDate().millis
    }
}
