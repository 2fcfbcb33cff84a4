/*
 * Builds the call-time line chart inside an async context. Calls are sorted by ascending date, and
 * each becomes an Entry with its date millis as x and its real duration in millis as y. The single
 * data set is drawn as a horizontal bezier curve and wrapped in LineData, which
 * CallLineChartUiUpdate attaches on the UI thread.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment

import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.commons.color
import com.zalrobex.phonestats.domain.data.call.CallData
import com.zalrobex.utils.async.AsyncContext
import com.zalrobex.utils.async.uiThread
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

internal class CallLineChartLoader(internal val fragment: DataStatsFragment.CallStatsFragment,
                                  internal val chart: LineChart,
                                  private val dataList: List<CallData>) : (AsyncContext<LineChart>) -> Unit {


    override fun invoke(asyncContext: AsyncContext<LineChart>) {
        val dataSetIn = fragment.getLineDataSet(
				dataList.sortedWith(CallDateComparator()).map { Entry(it.date.millis.toFloat(), it.durationRealInMillis.toFloat()) },
				chart.context.color(R.color.summaryTileCall),
				"Time", LineDataSet.Mode.HORIZONTAL_BEZIER)

        val lineData = LineData(dataSetIn)
        // Chart views are touched only from the UI thread, so attaching the data is deferred to
        // the update object.
        asyncContext.uiThread(CallLineChartUiUpdate(this, lineData))
    }

}
