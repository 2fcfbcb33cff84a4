/*
 * Labels chart values as readable durations, truncating each value to whole milliseconds and
 * formatting it with the given resources. Zero or negative values show as blank.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment

import com.zalrobex.phonestats.commons.parseToReadableTimeFromMillis
import com.zalrobex.phonestats.repository.resources.ResourcesDataSource
import com.github.mikephil.charting.formatter.ValueFormatter

class TimeReadableFormatter(private val resources: ResourcesDataSource) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String =
        if (value > 0) value.toLong().parseToReadableTimeFromMillis(resources) else ""

}
