/*
 * Splits a time interval into billing periods for a data type, using the periodicity held by the
 * data source. getPeriods reads the current periodicity, creating and saving a monthly one that
 * starts today if none exists. It then splits by month or by a custom day count, or returns one
 * period for today. Each period reports its periodicity with the start date replaced by the
 * period's own start.
 */
package com.zalrobex.phonestats.repository.period

import com.zalrobex.phonestats.domain.DataType
import com.zalrobex.phonestats.domain.Syncable
import com.zalrobex.phonestats.domain.period.Period
import com.zalrobex.phonestats.domain.period.postpaid.Periodicity
import com.zalrobex.phonestats.domain.period.postpaid.PeriodicityType
import com.zalrobex.phonestats.domain.period.postpaid.PostpaidRepository
import com.zalrobex.phonestats.domain.period.postpaid.PeriodicityKt.daysUntil
import com.zalrobex.phonestats.repository.period.datasource.PostpaidPeriodDataSource
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.date.WeplanInterval
import java.util.LinkedList
import kotlin.math.ceil
import kotlin.math.floor

class PostpaidPeriodRepository(postpaidPeriodDataSource: PostpaidPeriodDataSource<out Periodicity>): PostpaidRepository {

    /**
     * Held under the invariant type so the class can use it as
     * PostpaidPeriodDataSource<Periodicity>.
     */
    @Suppress("UNCHECKED_CAST")
    private val postpaidPeriodDataSource = (postpaidPeriodDataSource as PostpaidPeriodDataSource<Periodicity>)

    /**
     * True only when the periodicity's start, moved to midnight, is strictly later than the
     * interval start.
     */
    private fun startAfterInterval(periodicity: Periodicity, interval: WeplanInterval) =
        periodicity.startDate.toLocalDate().withTimeAtStartOfDay().isAfter(interval.startDateTime)


    /**
     * Each period lasts durationInDays and ends 1 ms before the next one starts; the do-while
     * yields at least one period even when the interval is empty.
     */
    private fun getCustomDaysPeriods(interval: WeplanInterval, periodicity: Periodicity): List<Period<Periodicity>> {
        val list = LinkedList<Period<Periodicity>>()

        val cutInterval = WeplanInterval(interval.startDateTime.toLocalDate().withTimeAtStartOfDay().millis,
                interval.endDateTime.toLocalDate().withTimeAtStartOfDay().millis)
        val cutPeriodicity = LocalPeriodicity(periodicity)

        // Align the first period to the periodicity's cycle nearest the interval start
        val days = daysUntil(cutPeriodicity.startDate.toLocalDate().withTimeAtStartOfDay(), cutInterval.startDateTime)
        // Example: start day 0, duration 10 and an interval from day 25; if daysUntil yields 25,
        // cycles is 2.5 and floor gives 2, so the first period starts at day 20.
        val cycles = days.toDouble()/cutPeriodicity.durationInDays

        // A later start rounds up and steps backwards instead, so the first period still begins no
        // later than the interval start: start day 30, duration 10 and 25 days apart give 3 cycles
        // and day 0.
        val intervalCycles = (if (startAfterInterval(cutPeriodicity, cutInterval)) ceil(cycles) else floor(cycles)).toInt()
        val lastPeriod =  intervalCycles * cutPeriodicity.durationInDays
        val periodStartDate = if (startAfterInterval(cutPeriodicity, cutInterval)) WeplanDate(cutPeriodicity.startDate).minusDays(lastPeriod) else WeplanDate(cutPeriodicity.startDate).plusDays(lastPeriod)

        do {
            list.add(
                PostpaidPeriod(
                    cutPeriodicity,
                    WeplanInterval(
                        periodStartDate,
                        periodStartDate.plusDays(cutPeriodicity.durationInDays).minusMillis(1)
                    )
                ),
            )

            // addDays moves periodStartDate itself, which is what advances the loop.
            periodStartDate.addDays(cutPeriodicity.durationInDays)
        } while (cutInterval.endDateTime.isAfter(periodStartDate))

        return list
    }

    /**
     * The month before the interval's start month is always added first, because the interval
     * start may fall before this month's cycle day; whole months then follow while the interval
     * end is after the next cycle start.
     */
    private fun getMonthlyPeriods(interval: WeplanInterval, periodicity: Periodicity): List<Period<Periodicity>> {

        val list = LinkedList<Period<Periodicity>>()

       // Example: an interval from 10 March with the periodicity starting on the 15th gives 15
       // March, so the first entry, 15 February to just before 15 March, covers 10 March.
       val monthPeriodStart = interval.startDateTime.toLocalDate().withDayAtStartOfMonth().plusDays(periodicity.startDate.dayOfMonth()-1)

        list.add(
            PostpaidPeriod(
                periodicity,
                WeplanInterval(
                    monthPeriodStart.plusMonths(-1),
                    monthPeriodStart.minusMillis(1)
                )
            ),
        )

        do {
            list.add(
                PostpaidPeriod(
                    periodicity,
                    WeplanInterval(
                        monthPeriodStart,
                        monthPeriodStart.plusMonths(1).minusMillis(1)
                    )
                ),
            )

            monthPeriodStart.addMonths(1)
        } while (interval.endDateTime.isAfter(monthPeriodStart))

        return list
    }

    /**
     * A missing periodicity is replaced by a monthly one starting at today's midnight, which is
     * written to the source before it is returned.
     */
    override fun getCurrentPeriodicity(dataType: DataType): Periodicity {
        return postpaidPeriodDataSource.getCurrentPeriodicity(dataType)
            ?: TodayPeriodicity(dataType).apply {
                postpaidPeriodDataSource.updatePeriodicity(
                    this.dataType,
                    periodicityType,
                    startDate,
                    durationInDays
                )
            }
    }

    override fun getPeriods(dataType: DataType, interval: WeplanInterval): List<Period<Periodicity>> {
        val currentPeriodicity = getCurrentPeriodicity(dataType)
        // Only a stored type other than Monthly or CustomDays reaches else, which yields a single
        // period for today.
        return when (currentPeriodicity.periodicityType) {
            PeriodicityType.Monthly -> getMonthlyPeriods(interval, currentPeriodicity)
            PeriodicityType.CustomDays -> getCustomDaysPeriods(interval, currentPeriodicity)
            else -> listOf(TodayPeriod(dataType))
        }
    }

    override fun updatePeriodicity(
        dataType: DataType,
        periodicityType: PeriodicityType,
        startDate: WeplanDate,
        durationInDays: Int,
    ) {
        postpaidPeriodDataSource.updatePeriodicity(
            dataType,
            periodicityType,
            startDate,
            durationInDays
        )
    }


    class PostpaidPeriod(private val periodicity: Periodicity, private val interval: WeplanInterval): Period<Periodicity> {

        override fun getInterval(): WeplanInterval = interval

        /**
         * Built anew on each call, pairing this period's start date with the stored periodicity's
         * other overridden fields.
         */
        override fun get(): Periodicity =
            RecalculatedPeriodicity(interval.startDateTime, periodicity)
    }

    class RecalculatedPeriodicity(private val date: WeplanDate,
                                  private val rawPeriodicity: Periodicity): Periodicity, Syncable {
        override fun getStartDate(): WeplanDate = date

        override fun getCreatedAtDate(): WeplanDate = rawPeriodicity.createdAtDate

        override fun getDataType(): DataType = rawPeriodicity.dataType

        override fun getPeriodicityType(): PeriodicityType = rawPeriodicity.periodicityType

        override fun getUpdatedAtDate(): WeplanDate = rawPeriodicity.updatedAtDate

        override fun synced(): Boolean = rawPeriodicity.synced()
    }

    /**
     * Delegates everything except the start date, which is fixed at construction to the original
     * start's midnight.
     */
    private class LocalPeriodicity(originalPeriodicity: Periodicity): Periodicity by originalPeriodicity {
        private val date: WeplanDate = originalPeriodicity.startDate.toLocalDate().withTimeAtStartOfDay()

        override fun getStartDate(): WeplanDate = date
    }

    private class TodayPeriod(dataType: DataType): Period<Periodicity> {

        private val periodicity: Periodicity = TodayPeriodicity(dataType)

        override fun get(): Periodicity = periodicity

        /**
         * Recomputed on each call, so a held TodayPeriod follows the clock and spans today's
         * midnight to the next one.
         */
        override fun getInterval(): WeplanInterval {
                val today = WeplanDateUtils.now()

                return WeplanInterval(today.toLocalDate().withTimeAtStartOfDay(), today.plusDays(1).toLocalDate().withTimeAtStartOfDay())
            }
    }


    private class TodayPeriodicity(private val dataType: DataType): Periodicity {
        override fun getDataType(): DataType = dataType

        /**
         * Captured once, so every date of an instance refers to its creation day; the type is
         * always Monthly and it is never synced.
         */
        private val date = WeplanDateUtils.now().toLocalDate()

        override fun getPeriodicityType(): PeriodicityType = PeriodicityType.Monthly

        override fun getStartDate(): WeplanDate = date.withTimeAtStartOfDay()

        override fun getCreatedAtDate(): WeplanDate = date

        override fun getUpdatedAtDate(): WeplanDate = date

        override fun synced(): Boolean = false
    }
}
