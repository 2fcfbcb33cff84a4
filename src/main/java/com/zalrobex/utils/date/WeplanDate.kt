/*
 * Wraps an instant in epoch milliseconds together with a Joda time zone id, and does calendar math
 * and field reads in that zone. Each calculation builds a Joda DateTime from millis and the zone,
 * then keeps only the resulting millis. The add methods overwrite millis in place. The plus, minus
 * and with methods return a new instance in the same zone and leave this one unchanged.
 * Comparisons look only at millis, and printing goes through WeplanDateUtils.
 */
package com.zalrobex.utils.date

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.MutableDateTime
import java.util.Locale

class WeplanDate {

    /**
     * Instant in ms since the epoch, the same point in time whatever the zone; the add methods
     * change it, so every holder of a shared instance sees the change.
     */
    var millis: Long

    /**
     * Parsed once from timezone in the main constructor and used for all calendar math; the string
     * form is kept for copies and toString.
     */
    private val timeZone: DateTimeZone
    val timezone: String?

    constructor(dateTime: WeplanDate) : this(dateTime.millis)

    /**
     * Create the given WeplanDate from the original dateTime. If useUTC is true,
     * the WeplanDate will be the UTC date of the given dateTime. If useUTC is false,
     * the WeplanDate will be the LOCAL date of the given dateTime.
     *
     * @param dateTime original date that will be used to create the WeplanDate
     * @param useUTC determines if the result WeplanDate is going to be UTC or LOCAL
     */
    constructor(dateTime: WeplanDate, useUTC: Boolean) : this(
        dateTime.millis,
        if (useUTC) DateTimeZone.UTC.toString() else DateTimeZone.getDefault().toString()
    )

    /**
     * Main constructor, which every other constructor reaches; with no arguments it holds the
     * current instant in UTC, and a null millis also means now.
     */
    @JvmOverloads
    constructor(millis: Long? = null, timezone: String? = DateTimeZone.UTC.toString()) {
        // The zone passed to now does not change the millis, only how they are read later.
        this.millis = millis ?: DateTime.now(DateTimeZone.forID(timezone)).millis
        this.timezone = timezone
        this.timeZone = DateTimeZone.forID(timezone)
    }
    /**
     * Any offset in the text only shifts the parsed instant; the result is always held in UTC.
     */
    constructor(time: String) : this(DateTime.parse(time).millis)

    /**
     * Create the given WeplanDate. If inUTC is true, the WeplanDate is going
     * to be the current date in UTC format. If inUTC is false, the WeplanDate is going
     * to be the current date in LOCAL format.
     *
     * @param inUTC if this parameter is true, the result WeplanDate is going to be UTC.
     */
    constructor(inUTC: Boolean) : this(
        null,
        if (inUTC) DateTimeZone.UTC.toString() else DateTimeZone.getDefault().toString()
    )

    /**
     * Day math runs in the stored zone and keeps the local time of day, so across a daylight
     * saving change one day can add 23 or 25 hours.
     */
    fun addDays(numDays: Int) {
        this.millis = DateTime(this.millis, timeZone).plusDays(numDays).millis
    }

    fun addMinutes(numMinutes: Int) {
        this.millis = DateTime(this.millis, timeZone).plusMinutes(numMinutes).millis
    }

    fun addMonths(numMonths: Int) {
        this.millis = DateTime(this.millis, timeZone).plusMonths(numMonths).millis
    }

    fun addSeconds(numSeconds: Int) {
        this.millis = DateTime(this.millis, timeZone).plusSeconds(numSeconds).millis
    }

    fun addWeeks(numWeeks: Int) {
        this.millis = DateTime(this.millis, timeZone).plusWeeks(numWeeks).millis
    }

    /**
     * Fields are read in the stored zone: millis 0 gives hourOfDay 0 in UTC but 19 in a zone five
     * hours behind UTC; dayOfWeek runs from 1 for Monday to 7 for Sunday.
     */
    fun dayOfMonth(): Int = DateTime(this.millis, timeZone).dayOfMonth
    fun dayOfWeek(): Int = DateTime(this.millis, timeZone).dayOfWeek
    fun dayOfYear(): Int = DateTime(this.millis, timeZone).dayOfYear

    fun hourOfDay(): Int = DateTime(this.millis, timeZone).hourOfDay

    /**
     * Compares instants only, so dates held in different zones are ordered by their millis alone.
     */
    fun isAfter(dateTime: WeplanDate): Boolean = this.millis > dateTime.millis
    fun isAfterNow(): Boolean = millis > DateTime.now(timeZone).millis
    fun isBefore(dateTime: WeplanDate): Boolean = this.millis < dateTime.millis
    fun isBeforeNow(): Boolean = millis < DateTime.now(timeZone).millis

    fun minusDays(numDays: Int): WeplanDate {
        val millis = DateTime(this.millis, timeZone).minusDays(numDays).millis
        return WeplanDate(millis, timezone)
    }
    /**
     * Plain millisecond subtraction with no calendar step, and it takes a Long where plusMillis
     * takes an Int.
     */
    fun minusMillis(numMillis: Long): WeplanDate = WeplanDate(this.millis - numMillis, timezone)
    fun minusMinutes(numMinutes: Int): WeplanDate {
        val millis = DateTime(this.millis, timeZone).minusMinutes(numMinutes).millis
        return WeplanDate(millis, timezone)
    }
    fun minusMonths(numMonths: Int): WeplanDate {
        val millis = DateTime(this.millis, timeZone).minusMonths(numMonths).millis
        return WeplanDate(millis, timezone)
    }

    fun minusWeeks(numWeeks: Int): WeplanDate {
        val millis = DateTime(this.millis, timeZone).minusWeeks(numWeeks).millis
        return WeplanDate(millis, timezone)
    }

    fun minuteOfDay(): Int = DateTime(this.millis, timeZone).minuteOfDay
    fun minuteOfHour(): Int = DateTime(this.millis, timeZone).minuteOfHour

    fun monthOfYear(): Int = DateTime(this.millis, timeZone).monthOfYear

    fun plusDays(numDays: Int): WeplanDate {
        val millis = DateTime(this.millis, timeZone).plusDays(numDays).millis
        return WeplanDate(millis, timezone)
    }

    fun plusHours(numHours: Int): WeplanDate {
        val millis = DateTime(this.millis, timeZone).plusHours(numHours).millis
        return WeplanDate(millis, timezone)
    }

    fun plusMillis(numMillis: Int): WeplanDate {
        val millis = DateTime(this.millis, timeZone).plusMillis(numMillis).millis
        return WeplanDate(millis, timezone)
    }

    fun plusMinutes(numMinutes: Int): WeplanDate {
        val millis = DateTime(this.millis, timeZone).plusMinutes(numMinutes).millis
        return WeplanDate(millis, timezone)
    }

    fun plusMonths(numMonths: Int): WeplanDate {
        val millis = DateTime(this.millis, timeZone).plusMonths(numMonths).millis
        return WeplanDate(millis, timezone)
    }

    fun plusSeconds(numSeconds: Int): WeplanDate {
        val millis = DateTime(this.millis, timeZone).plusSeconds(numSeconds).millis
        return WeplanDate(millis, timezone)
    }

    fun plusWeeks(numWeeks: Int): WeplanDate {
        val millis = DateTime(this.millis, timeZone).plusWeeks(numWeeks).millis
        return WeplanDate(millis, timezone)
    }

    /**
     * The Joda formatter used here prints the millis in the default zone of the JVM, not in this
     * date's zone.
     */
    fun print(pattern: String = WeplanDateUtils.Format.DATE_AND_TIME, locale: Locale = Locale.getDefault()): String = WeplanDateUtils.print(this, pattern, locale)

    /**
     * ISO 8601 text carrying the offset of the stored zone.
     */
    override fun toString(): String = DateTime(millis, DateTimeZone.forID(timezone)).toString()

    /**
     * Same instant, tagged with the current default zone, so only field reads and toString change.
     */
    fun toLocalDate(): WeplanDate = WeplanDate(this, false)

    /**
     * Same instant in UTC, through the millis-only constructor.
     */
    fun toUtcDate(): WeplanDate = WeplanDate(this)

    /**
     * Goes to the start of the month, adds one month and takes away one millisecond, so any day in
     * a 30-day month gives the 30th at 23:59:59.999 in the stored zone. Starting from day 1 keeps
     * plusMonths from clamping the day.
     */
    fun withDayAtEndOfMonth(): WeplanDate {
        val millis = WeplanDate(this.millis, timezone)
            .withDayAtStartOfMonth()
            .plusMonths(1)
            .minusMillis(1)
            .millis
        return WeplanDate(millis, timezone)
    }

    fun withDayAtStartOfMonth(): WeplanDate {
        // Sets day 1, then the start of that day, both in the stored zone.
        val millis = DateTime(this.millis, timeZone).withDayOfMonth(1).withTimeAtStartOfDay().millis
        return WeplanDate(millis, timezone)
    }

    fun withTimeAtStartOfDay(): WeplanDate {
        val millis = DateTime(this.millis, timeZone).withTimeAtStartOfDay().millis
        return WeplanDate(millis, timezone)
    }

    /**
     * Truncates to the hour in the stored zone on a mutable Joda copy, e.g. 10:47:12.500 becomes
     * 10:00:00.000.
     */
    fun withTimeAtStartOfHour(): WeplanDate {
        val calendar = MutableDateTime(this.millis, timeZone).apply {
            this.minuteOfHour = 0
            this.secondOfMinute = 0
            this.millisOfSecond = 0
        }
        return WeplanDate(calendar.millis, timezone)
    }
}
