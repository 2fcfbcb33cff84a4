package com.zalrobex.sdk.stats.domain.model

import java.util.concurrent.TimeUnit

/**
 * A length of time in milliseconds.
 */
class TimeDuration private constructor(val millis: Long) {

    /**
     * Hours, minutes and seconds, leaving out leading zero units, e.g. "1h 5m 3s", "2m 0s", "45s".
     */
    fun toComplexReadableTime(): String {
        val hours = TimeUnit.MILLISECONDS.toHours(millis)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(millis) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(millis) % 60
        return when {
            hours > 0 -> "${hours}h ${minutes}m ${seconds}s"
            minutes > 0 -> "${minutes}m ${seconds}s"
            else -> "${seconds}s"
        }
    }

    override fun equals(other: Any?): Boolean = other is TimeDuration && other.millis == millis

    override fun hashCode(): Int = millis.hashCode()

    override fun toString(): String = toComplexReadableTime()

    companion object {
        fun get(millis: Long): TimeDuration = TimeDuration(millis)
    }
}
