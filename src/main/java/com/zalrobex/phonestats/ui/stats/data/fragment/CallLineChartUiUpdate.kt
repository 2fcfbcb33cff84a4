/*
 * Attaches call line data on the UI thread, setting loader.chart to 60 percent opacity before
 * showing it and invalidating it to redraw.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment

import android.view.View
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineData

internal class CallLineChartUiUpdate(private val loader: CallLineChartLoader,
                                    private val lineData: LineData): (LineChart) -> Unit {

    override fun invoke(it: LineChart) {
        loader.chart.setAlpha(0.6f)
        loader.chart.visibility = View.VISIBLE
        loader.chart.data = lineData
        loader.chart.invalidate()
    }

}
