/*
 * Declares the date accessors a stats repository exposes, and in DateRangeHelper the shared logic
 * that turns them into lists of day, week or month start dates. Each list starts at the later of
 * two points: the current date minus the maximum span from the provider's settings, or one step
 * after the provider's last stored date. The list runs up to, but not including, the current date.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

interface DateRangeProvider: AppStatsKpiRepository {

    fun setRanges(
        currentDate: WeplanDate,
        dataLastDate: WeplanDate,
        usageLastDate: WeplanDate,
        lastMonthDate: WeplanDate
    )

    fun getCurrentDate(): WeplanDate
    fun getUsageLastDate(): WeplanDate
    fun getDailyDates(): List<WeplanDate>
    fun getDataLastDate(): WeplanDate
    fun getMonthlyDates(): List<WeplanDate>
    fun getWeeklyDates(): List<WeplanDate>
    fun getLastWeekDate(): WeplanDate
    fun getLastMonthDate(): WeplanDate
    fun getUsageDates(): List<WeplanDate>

    object DateRangeHelper {

        // Ignores the provider and returns midnight of the current day.
        fun getToday(o: DateRangeProvider): WeplanDate = WeplanDateUtils.now().withTimeAtStartOfDay()

        // Starts the day after the last data date, but never earlier than dataMaxDays before the
        // current date.
        fun getDataDays(o: DateRangeProvider): List<WeplanDate> {
            return o.buildDays(
                days = o.settings.dataMaxDays,
                lastDate = o.getDataLastDate().plusDays(1)
            )
        }

        fun getUsageDays(o: DateRangeProvider): List<WeplanDate> {
            return o.buildDays(
                days = o.settings.usageMaxDays,
                lastDate = o.getUsageLastDate().plusDays(1)
            )
        }

        fun getUsageMonths(o: DateRangeProvider): List<WeplanDate> {
            return o.buildMonths(
                months = o.settings.usageMaxMonths,
                lastDate = o.getLastMonthDate().plusMonths(1)
            )
        }

        // The weekly and monthly lists follow the same rule, with whole weeks or calendar months
        // as the step.
        fun getUsageWeeks(o: DateRangeProvider): List<WeplanDate> {
            return o.buildWeeks(
                weeks = o.settings.usageMaxWeeks,
                lastDate = o.getLastWeekDate().plusWeeks(1)
            )
        }

        // Example: current date is the 10th at 00:00, days = 7, and lastDate is the 6th. The cap
        // is the 3rd, and lastDate is later, so the first entry is the 6th at start of day. The
        // loop yields the 6th through the 9th; the 10th is left out because end is not after
        // itself. When days is 0, or lastDate is not before end, the list is empty.
        private fun DateRangeProvider.buildDays(days: Int, lastDate: WeplanDate): List<WeplanDate> {

            val dates = mutableListOf<WeplanDate>()
            val end = this.getCurrentDate()
            // When the cap wins, the start keeps the time of day of the current date instead of
            // being moved to midnight.
            val firstDate = end.minusDays(days).let {
                // Elijo la más reciente
                if (lastDate.isAfter(it)) lastDate.withTimeAtStartOfDay() else it
            }
            val targetDate = firstDate

            // addDays advances targetDate in place, so each entry is added as a copy; adding
            // targetDate itself would make every element the same moving date.
            while (end.isAfter(targetDate)) {
                dates.add(WeplanDate(targetDate))
                targetDate.addDays(1)
            }

            return dates
        }

        private fun DateRangeProvider.buildWeeks(weeks: Int, lastDate: WeplanDate): List<WeplanDate> {
            val dates = mutableListOf<WeplanDate>()
            val end = this.getCurrentDate()
            // Same rule as buildDays, but it steps forward by whole weeks.
            val firstDate = end.minusWeeks(weeks).let {
                // Elijo la mas reciente
                if (lastDate.isAfter(it)) lastDate.withTimeAtStartOfDay() else it
            }
            val targetDate = firstDate

            while (end.isAfter(targetDate)) {
                dates.add(WeplanDate(targetDate))
                targetDate.addWeeks(1)
            }

            return dates
        }

        private fun DateRangeProvider.buildMonths(months: Int, lastDate: WeplanDate): List<WeplanDate> {
            val dates = mutableListOf<WeplanDate>()
            val end = this.getCurrentDate()
            // Same rule as buildDays, but it steps forward by calendar months.
            val firstDate = end.minusMonths(months).let {
                // Elijo la mas reciente
                if (lastDate.isAfter(it)) lastDate.withTimeAtStartOfDay() else it
            }
            val targetDate = firstDate

            while (end.isAfter(targetDate)) {
                dates.add(WeplanDate(targetDate))
                targetDate.addMonths(1)
            }

            return dates
        }
    }
}
