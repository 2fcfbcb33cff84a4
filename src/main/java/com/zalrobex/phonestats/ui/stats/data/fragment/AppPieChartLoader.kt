/*
 * Sums download and upload bytes over all apps under the fragment's current filter, then sets up a
 * two-slice donut pie chart that shows their split with the combined total as center text. The
 * totals come from AppBytesInSelector and AppBytesOutSelector, which read back through this
 * loader's fragment. Chart and legend styling is applied directly inside invoke. The PieData and
 * both totals then go to AppPieChartUiUpdate on the UI thread, which sets the visible labels and
 * data.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment

import android.graphics.Color
import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.commons.color
import com.zalrobex.phonestats.commons.getColorFromAttr
import com.zalrobex.phonestats.commons.getDataResources
import com.zalrobex.phonestats.commons.parseToReadableDataConsumption
import com.zalrobex.phonestats.commons.sumByFloat
import com.zalrobex.phonestats.domain.data.internet.AppData
import com.zalrobex.utils.async.AsyncContext
import com.zalrobex.utils.async.uiThread
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.components.Legend

internal class AppPieChartLoader(internal val fragment: DataStatsFragment.AppStatsFragment,
                                internal val chart: PieChart,
                                private val dataList: List<AppData>) : (AsyncContext<PieChart>) -> Unit {

    override fun invoke(asyncContext: AsyncContext<PieChart>) {
        // Totals stay Floats here; toLong later truncates them, e.g. 1536.9 bytes is shown as
        // 1536.
        val totalBytesIn = dataList.sumByFloat(AppBytesInSelector(this))
        val totalBytesOut = dataList.sumByFloat(AppBytesOutSelector(this))

        val pieChart = chart

        // Circle formatting
        pieChart.isDrawHoleEnabled = true
        // The hole takes 90 percent of the radius, which leaves a thin ring around the center
        // text.
        pieChart.holeRadius = 90f
        pieChart.setHoleColor(Color.TRANSPARENT)

        // Labels
        pieChart.setDrawEntryLabels(false)
        pieChart.setDrawSlicesUnderHole(false)
        pieChart.setDrawMarkers(false)
        // Slices are sized as shares of the total; their value labels are switched off on the data
        // set below.
        pieChart.setUsePercentValues(true)
        pieChart.description = null

        // Legend
        val legend = pieChart.legend
        legend.form = Legend.LegendForm.SQUARE
        legend.horizontalAlignment = Legend.LegendHorizontalAlignment.RIGHT
        legend.verticalAlignment = Legend.LegendVerticalAlignment.TOP
        legend.textColor = pieChart.context.getColorFromAttr(android.R.attr.textColorSecondary)
        legend.setWordWrapEnabled(true)
        // The legend is hidden, and the totals appear instead in the chartBytesIn and
        // chartBytesOut TextViews filled by AppPieChartUiUpdate.
        legend.isEnabled = false

        // Center text
        pieChart.centerText = (totalBytesIn + totalBytesOut).toLong().parseToReadableDataConsumption(pieChart.context.getDataResources())
        pieChart.setCenterTextColor(pieChart.context.getColorFromAttr(android.R.attr.textColorSecondary))
        pieChart.setCenterTextSize(28f)
        pieChart.setRotationEnabled(false)

        // Entry order must match the color list below: index 0 is download, index 1 is upload.
        val entries = listOf(PieEntry(totalBytesIn, "Download"), PieEntry(totalBytesOut, "Upload"))

        val dataSet = PieDataSet(entries, null)
        dataSet.setColors(listOf(pieChart.context.color(R.color.chartBytesIn),
                pieChart.context.color(R.color.chartBytesOut)))
        dataSet.setDrawValues(false)
        val data = PieData(dataSet)

        // If both totals are zero, AppPieChartUiUpdate skips every view change.
        asyncContext.uiThread(AppPieChartUiUpdate(this, totalBytesIn, totalBytesOut, data))

    }

}
