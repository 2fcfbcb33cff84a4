/*
 * Runs on the UI thread to attach line data built by AppLineChartLoader. It acts on loader.chart
 * rather than the chart passed in, making it visible and invalidating it so it redraws.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment

import android.view.View
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.LineData

internal class AppLineChartUiUpdate(private val loader: AppLineChartLoader,
                                   private val lineData: LineData): (LineChart) -> Unit {

    override fun invoke(it: LineChart) {
        loader.chart.visibility = View.VISIBLE
        loader.chart.data = lineData
        loader.chart.invalidate()
    }

}
