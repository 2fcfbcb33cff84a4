/*
 * Applies the pie chart results on the UI thread. It fills the download and upload total labels,
 * reveals their container, and shows the chart with the prepared PieData. Nothing changes when the
 * two totals sum to zero.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.commons.getDataResources
import com.zalrobex.phonestats.commons.parseToReadableDataConsumption
import com.zalrobex.phonestats.commons.visible
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData

internal class AppPieChartUiUpdate(private val loader: AppPieChartLoader,
                                  private val totalBytesIn: Float,
                                  private val totalBytesOut: Float,
                                  private val pieData: PieData): (PieChart) -> Unit {
    override fun invoke(it: PieChart) {
        // Example: 0f in and 0f out skip everything, so a period with no traffic never shows the
        // chart.
        if (totalBytesIn + totalBytesOut != 0f) {
            with(loader.fragment) {
                // view is null once the fragment has no view, and then the labels are skipped;
                // inside let, requireView returns that same non-null view.
                view?.let { view ->
                    requireView().findViewById<TextView>(R.id.chartBytesIn).text = totalBytesIn.toLong().parseToReadableDataConsumption(view.context.getDataResources())
                    requireView().findViewById<TextView>(R.id.chartBytesOut).text = totalBytesOut.toLong().parseToReadableDataConsumption(view.context.getDataResources())
                    requireView().findViewById<LinearLayout>(R.id.pieChartContainer).visible()
                }

                // This sits outside the view check, so the chart is still updated when the
                // fragment has no view.
                loader.chart.visibility = View.VISIBLE
                loader.chart.data = pieData
                loader.chart.invalidate()
            }
        }
    }

}
