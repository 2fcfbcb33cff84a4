package com.zalrobex.phonestats.ui.stats.data.fragment

import com.zalrobex.phonestats.commons.parseToReadableTimeFromMillis
import com.zalrobex.phonestats.repository.resources.ResourcesDataSource
import com.github.mikephil.charting.formatter.ValueFormatter

/**
 * Labels a chart value as readable time from milliseconds using the resources. Zero or negative
 * values get an empty label, so 0f shows nothing.
 */
class CallDurationFormatter(private val resources: ResourcesDataSource) : ValueFormatter() {

    override fun getFormattedValue(value: Float): String = if (value > 0) value.toLong().parseToReadableTimeFromMillis(resources) else ""

}
