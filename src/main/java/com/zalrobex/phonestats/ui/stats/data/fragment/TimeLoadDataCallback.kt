/*
 * Builds app usage-time line chart data off the UI thread and hands it to TimeChartUpdate for
 * display. Each record becomes a point with date millis on x and usage time in millis on y. The
 * owning fragment styles the data set as a smooth horizontal bezier curve.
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
import com.github.mikephil.charting.data.LineDataSet

class TimeLoadDataCallback(
    private val owner: DataStatsFragment.TimeStatsFragment,
    val chart: LineChart,
    private val dataList: MutableList<AppData>
) : (AsyncContext<LineChart>) -> Unit {

    override fun invoke(asyncContext: AsyncContext<LineChart>) {
        // MPAndroidChart line charts expect entries in ascending x order, so records are sorted by
        // date first; the input list is not reordered.
        val data = dataList.sortedBy { it.date.millis }
            .map { Entry(it.date.millis.toFloat(), it.timeUsageInMillis.toFloat()) }

        val lineDataSet =
            owner.getLineDataSet(
                data,
                chart.context.color(R.color.summaryTileAppUsage),
                "Time",
                LineDataSet.Mode.HORIZONTAL_BEZIER
            )

        val lineData = LineData(lineDataSet)
        // The chart is changed only inside the uiThread block, because Android views must be
        // updated on the main thread.
        asyncContext.uiThread(TimeChartUpdate(this, lineData))
    }
}
