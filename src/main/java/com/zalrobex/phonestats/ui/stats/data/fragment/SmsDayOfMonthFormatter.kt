/*
 * Turns an x-axis value, which the load callback sets to a date's millis, into that date's day of
 * month.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment

import com.zalrobex.utils.date.WeplanDate
import com.github.mikephil.charting.formatter.ValueFormatter

class SmsDayOfMonthFormatter : ValueFormatter() {

    override fun getFormattedValue(value: Float): String =
        WeplanDate(value.toLong()).dayOfMonth().toString()

}
