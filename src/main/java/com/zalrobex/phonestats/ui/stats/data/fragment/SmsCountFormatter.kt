/*
 * Labels chart values as whole SMS counts, truncating fractions and leaving zero or negative
 * values blank.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment

import com.github.mikephil.charting.formatter.ValueFormatter

class SmsCountFormatter : ValueFormatter() {

    override fun getFormattedValue(value: Float): String =
        if (value > 0) value.toInt().toString() else ""

}
