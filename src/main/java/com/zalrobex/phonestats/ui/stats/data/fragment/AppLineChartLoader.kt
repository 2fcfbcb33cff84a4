/*
 * Builds the per-app download and upload line chart inside an async context, then hands the result
 * to the UI thread. Each AppData becomes an Entry whose x is its date millis and whose y is the
 * byte count from the fragment's selector under its current filter. Both data sets are built with
 * fragment.getLineDataSet and combined into one LineData. AppLineChartUiUpdate then attaches that
 * LineData to the chart.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment

import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.commons.color
import com.zalrobex.phonestats.domain.data.internet.AppData
import com.zalrobex.utils.async.AsyncContext
import com.zalrobex.utils.async.uiThread
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData

internal class AppLineChartLoader(internal val fragment: DataStatsFragment.AppStatsFragment,
                                 internal val chart: LineChart,
                                 private val dataList: List<AppData>): (AsyncContext<LineChart>) -> Unit {

    override fun invoke(asyncContext: AsyncContext<LineChart>) {
        // Download and upload entries are sorted by ascending date before mapping.
        val dataSetIn = fragment.getLineDataSet(
				dataList.sortedWith(AppDateComparator()).map { Entry(it.date.millis.toFloat(), fragment.getBytesInSelector(it, fragment.currentFilter)) },
				chart.context.color(R.color.chartBytesIn),
				"Download")
        // The list is sorted again on its own here, so the upload series gets the same ascending x
        // order as download.
        val dataSetOut = fragment.getLineDataSet(
				dataList.sortedWith(AppDateComparator()).map { Entry(it.date.millis.toFloat(), fragment.getBytesOutSelector(it, fragment.currentFilter)) },
				chart.context.color(R.color.chartBytesOut),
				"Upload")

        val lineData = LineData(dataSetIn, dataSetOut)
        // Chart views are touched only from the UI thread, so attaching the data is deferred to
        // the update object.
        asyncContext.uiThread(AppLineChartUiUpdate(this, lineData))
    }

}
