package com.zalrobex.utils.date

/**
 * WeplanInterval used for Weplan processes that occur during an interval of time
 *
 * @see WeplanDate
 */
data class WeplanInterval(val startMillis: Long, val endMillis: Long) {
    /**
     * Both dates always use UTC, whatever zone the source dates had.
     */
    val startDateTime = WeplanDate(startMillis)
    val endDateTime = WeplanDate(endMillis)

    constructor(dateTimeStart: WeplanDate, dateTimeEnd: WeplanDate) : this(
        dateTimeStart.millis,
        dateTimeEnd.millis
    )

    /**
     * Both bounds are inclusive. If start is after end, this always returns false.
     */
    fun contains(date: WeplanDate): Boolean {
        val dateMillis = date.millis
        return (startMillis <= dateMillis) && (endMillis >= dateMillis)
    }
}
