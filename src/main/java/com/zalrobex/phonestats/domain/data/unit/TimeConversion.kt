package com.zalrobex.phonestats.domain.data.unit

import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.repository.resources.ResourcesDataSource

/**
 * A duration held in milliseconds and shown in one time unit, as DataConversion does for bytes.
 */
sealed class TimeConversion(val millis: Long, val type: Type) {

    enum class Type(val conversion: Long) {
        Unknown(-1),
        Unlimited(-2),
        Millis(1),
        Second(1000),
        Minute(60 * 1000),
        Hour(60 * 60 * 1000),
        Day(24 * 60 * 60 * 1000);

        /**
         * Integer division truncates: Minute.fromMillis(90000) is 1. Unlimited and Unknown yield 0.
         */
        fun fromMillis(value: Long): Long = if (conversion > 0) value / conversion else 0L

        /**
         * Unlimited returns its -2 sentinel, which get maps back to Unlimited.
         */
        fun toMillis(value: Long): Long = if (this == Unlimited) conversion else value * conversion
    }

    object Unlimited : TimeConversion(0L, Type.Unlimited)
    class Millis(millis: Long) : TimeConversion(millis, Type.Millis)
    class Second(millis: Long) : TimeConversion(millis, Type.Second)
    class Minute(millis: Long) : TimeConversion(millis, Type.Minute)
    class Hour(millis: Long) : TimeConversion(millis, Type.Hour)
    class Day(millis: Long) : TimeConversion(millis, Type.Day)

    /**
     * The duration in this unit, truncated. Unlimited reports 0.
     */
    val value: Long
        get() = type.fromMillis(millis)

    /**
     * One number and its unit, e.g. "5 Minutes"; Unlimited shows the "unlimited" text.
     */
    fun toSingleReadableTime(resources: ResourcesDataSource): String =
        if (type == Type.Unlimited) resources.getString(R.string.unlimited)
        else "$value ${TimeConversionResourceWrapper(type, resources)}"

    /**
     * The duration split into days, hours, minutes and seconds, leaving out the zero parts, e.g.
     * "1 Hours 5 Minutes". Durations under a second fall back to toSingleReadableTime.
     */
    fun toComplexReadableTime(resources: ResourcesDataSource): String {
        if (type == Type.Unlimited) return resources.getString(R.string.unlimited)
        var rest = millis
        val parts = listOf(Type.Day, Type.Hour, Type.Minute, Type.Second).mapNotNull { unit ->
            unit.fromMillis(rest).takeIf { it > 0 }?.let { amount ->
                rest -= unit.toMillis(amount)
                "$amount ${TimeConversionResourceWrapper(unit, resources)}"
            }
        }
        return if (parts.isEmpty()) toSingleReadableTime(resources) else parts.joinToString(" ")
    }

    companion object {
        /**
         * Picks the largest unit that holds at least one whole step of the duration.
         */
        fun get(millis: Long): TimeConversion = when {
            millis == Type.Unlimited.conversion -> Unlimited
            millis == Type.Unknown.conversion -> Minute(0L)
            millis < Type.Second.conversion -> Millis(millis)
            millis < Type.Minute.conversion -> Second(millis)
            millis < Type.Hour.conversion -> Minute(millis)
            millis < Type.Day.conversion -> Hour(millis)
            else -> Day(millis)
        }
    }
}
