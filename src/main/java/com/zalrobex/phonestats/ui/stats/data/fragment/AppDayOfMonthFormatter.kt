package com.zalrobex.phonestats.ui.stats.data.fragment

import com.zalrobex.utils.date.WeplanDate
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Turns a chart value back into a WeplanDate via toLong, which drops any fraction, and shows only
 * its day of month.
 */
class AppDayOfMonthFormatter : ValueFormatter() {

    override fun getFormattedValue(value: Float): String = WeplanDate(value.toLong()).dayOfMonth().toString()

}
