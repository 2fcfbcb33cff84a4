/*
 * Builds SMS line chart data off the UI thread and hands it to SmsChartUpdate for display. Each
 * record becomes a point with date millis on x and SMS count on y. The owning fragment styles the
 * data set in stepped mode, so counts show as flat steps between dates.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment

import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.commons.color
import com.zalrobex.phonestats.domain.data.sms.SmsData
import com.zalrobex.utils.async.AsyncContext
import com.zalrobex.utils.async.uiThread
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineData
import com.github.mikephil.charting.data.LineDataSet

class SmsLoadDataCallback(
    private val owner: DataStatsFragment.SmsStatsFragment,
    val chart: LineChart,
    private val dataList: MutableList<SmsData>
) : (AsyncContext<LineChart>) -> Unit {

    override fun invoke(asyncContext: AsyncContext<LineChart>) {
        // MPAndroidChart line charts expect entries in ascending x order, so records are sorted by
        // date first; sortedBy returns a new list and leaves dataList as it was.
        val data = dataList.sortedBy { it.date.millis }
            .map { Entry(it.date.millis.toFloat(), it.count.toFloat()) }

        val lineDataSet =
            owner.getLineDataSet(
                data,
                chart.context.color(R.color.summaryTileSms),
                "Time",
                LineDataSet.Mode.STEPPED
            )

        val lineData = LineData(lineDataSet)
        // The chart is changed only inside the uiThread block, because Android views must be
        // updated on the main thread.
        asyncContext.uiThread(SmsChartUpdate(this, lineData))
    }
}
