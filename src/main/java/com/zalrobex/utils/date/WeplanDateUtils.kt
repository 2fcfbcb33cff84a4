/*
 * Static helpers around WeplanDate: Joda setup on Android, pattern formatting, counting minutes
 * between dates and getting the current time. Formatting and minute counting use only millis, so
 * the zone stored in a WeplanDate plays no part, and output is in the default zone.
 * Format.DATE_AND_TIME is the only pattern shared here.
 */
package com.zalrobex.utils.date

import android.content.Context
import net.danlew.android.joda.JodaTimeAndroid
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.Minutes
import org.joda.time.format.DateTimeFormat
import java.util.Locale

class WeplanDateUtils {

    companion object {

        val defaultTimeZone: String get() = DateTimeZone.getDefault().toString()

        /**
         * Loads Joda time zone data on Android, so it must run before any zone lookup.
         */
        fun init(context: Context) {
            JodaTimeAndroid.init(context)
        }

        fun format(date: WeplanDate, pattern: String = Format.DATE_AND_TIME): String {
            val fmt = DateTimeFormat.forPattern(pattern)
            return fmt.print(date.millis)
        }
        fun formatDateTime(millis: Long): String = DateTimeFormat.forPattern(Format.DATE_AND_TIME).print(millis)

        fun formatDateTime(date: WeplanDate) = formatDateTime(date.millis)

        /**
         * Whole minutes, truncated, and negative when end is before start: two dates 90 seconds
         * apart give 1.
         */
        fun minutesBetween(dateTimeStart: WeplanDate, dateTimeEnd: WeplanDate): Int {
            return Minutes.minutesBetween(
                DateTime(dateTimeStart.millis),
                DateTime(dateTimeEnd.millis)
            ).minutes
        }

        /**
         * Defaults to UTC; false uses the default zone, which changes field reads but not millis.
         */
        @JvmOverloads
        fun now(inUTC: Boolean = true): WeplanDate = WeplanDate(inUTC)

        @JvmOverloads
        fun nowMillis(inUTC: Boolean = true): Long = WeplanDate(inUTC).millis

        fun print(date: WeplanDate, pattern: String = Format.DATE_AND_TIME, locale: Locale = Locale.getDefault()): String {
            val fmt = DateTimeFormat.forPattern(pattern).withLocale(locale)
            return fmt.print(date.millis)
        }
    }

    object Format {
        const val DATE_AND_TIME = "yyyy-MM-dd HH:mm:ss"
    }
}
