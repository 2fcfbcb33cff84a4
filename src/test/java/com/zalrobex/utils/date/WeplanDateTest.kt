package com.zalrobex.utils.date

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class WeplanDateTest {

    @Test
    fun monthBoundsAreComputedInTheDateZone() {
        val date = WeplanDate(WeplanDate("2024-02-10T12:00:00Z").millis, "UTC")
        assertEquals("2024-02-01T00:00:00.000Z", date.withDayAtStartOfMonth().toString())
        assertEquals("2024-02-29T23:59:59.999Z", date.withDayAtEndOfMonth().toString())
        assertEquals(WeplanDate("2024-03-10T12:00:00Z").millis, date.plusMonths(1).millis)
    }

    @Test
    fun intervalBoundsAreInclusive() {
        val start = WeplanDate("2024-01-01T00:00:00Z")
        val end = WeplanDate("2024-01-31T00:00:00Z")
        val interval = WeplanInterval(start, end)
        assertTrue(interval.contains(start))
        assertTrue(interval.contains(end))
        assertFalse(interval.contains(end.plusMinutes(1)))
        assertEquals(90, WeplanDateUtils.minutesBetween(start, start.plusMinutes(90).plusSeconds(30)))
    }
}
