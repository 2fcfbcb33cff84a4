/*
 * Defines time buckets for grouping stats: hourly, daily, or a custom number of minutes. Each
 * bucket offers parseDate to round a date down to its bucket start, getInterval to build a range
 * from a date, and format to make a display label.
 */
package com.zalrobex.sdk.stats.domain.model

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.date.WeplanInterval
import org.joda.time.format.DateTimeFormat
import java.util.Locale
import kotlin.math.max

sealed class Aggregation {
    /**
     * For example, 14:37 rounds to 14:00, which gives an interval from 14:00 to 15:00 and the
     * label "14:00".
     */
    object Hourly : Aggregation() {
        override fun getInterval(date: WeplanDate): WeplanInterval {
            parseDate(date).run {
                return WeplanInterval(this, this.plusHours(1))
            }
        }

        override fun parseDate(date: WeplanDate): WeplanDate {
            return date.withTimeAtStartOfHour()
        }

        override fun format(date: WeplanDate): String {
            return DateTimeFormat.forPattern("HH:mm").print(date.millis)
        }
    }

    class Custom(val minutes:Int) : Aggregation() {
        override fun getInterval(date: WeplanDate): WeplanInterval {
            Hourly.parseDate(date).run {
                return WeplanInterval(this, this.plusMinutes(minutes))
            }
        }

        // Rounds the date down to the closest multiple of the aggregation minutes since the start of the day
        override fun parseDate(date: WeplanDate): WeplanDate {
            val startDate = date.withTimeAtStartOfDay()
            val minutesBetween = WeplanDateUtils.minutesBetween(startDate, date)
            // Treats zero or negative minutes as 1, which avoids dividing by zero.
            val aggregationTime = max(1, minutes)
            val minutesShift = aggregationTime * (minutesBetween / aggregationTime)

            return WeplanDate(startDate).plusMinutes(minutesShift)
        }

        override fun format(date: WeplanDate): String {
            return DateTimeFormat.forPattern("HH:mm").print(date.millis)
        }
    }

    /**
     * Buckets are whole calendar days, and the label gives weekday, day and month, uppercased in
     * the default locale.
     */
    object Daily : Aggregation() {
        override fun getInterval(date: WeplanDate): WeplanInterval {
            parseDate(date).run {
                return WeplanInterval(this, this.plusDays(1))
            }
        }

        override fun parseDate(date: WeplanDate): WeplanDate {
            // Going through toLocalDate drops the time part before the start of the day is taken.
            return date.toLocalDate().withTimeAtStartOfDay()
        }

        override fun format(date: WeplanDate): String {
            return DateTimeFormat.forPattern("EEEE dd MMMM").print(date.millis).uppercase(Locale.getDefault())
        }
    }

    abstract fun getInterval(date: WeplanDate): WeplanInterval

    abstract fun parseDate(date: WeplanDate): WeplanDate

    abstract fun format(date: WeplanDate): String
}
