/*
 * Runs on the UI thread once TimeLoadDataCallback has built the data, showing the callback's chart
 * at 0.6 alpha and redrawing it. The lineChart argument is not used.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment

import android.view.View
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineData

class TimeChartUpdate(
    private val callback: TimeLoadDataCallback,
    private val lineData: LineData
) : (LineChart) -> Unit {
    override fun invoke(lineChart: LineChart) {
        with(callback.chart) {
            alpha = 0.6F
            visibility = View.VISIBLE
            data = lineData
            invalidate()
        }
    }
}
