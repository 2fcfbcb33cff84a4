/*
 * Plots cell signal readings over time as a scatter chart, with one series per cell technology,
 * inside a FrameLayout that inflates its own layout. The chart view is looked up lazily after init
 * has inflated that layout, and it is configured once on first access: hour-and-minute labels on
 * the x axis, whole-number labels on the y axes, and the right axis and description hidden.
 * Callers set a filter that turns each CellSignalStat into the plotted y value. The filter is read
 * inside setData, so it must be set before setData to take effect.
 */
package com.zalrobex.sdk.stats.view.cell

import java.util.Locale
import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.zalrobex.sdk.stats.R
import com.zalrobex.sdk.stats.domain.cell.CellTypeStat
import com.zalrobex.sdk.stats.domain.cell.NetworkCellStat
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalStat
import com.zalrobex.utils.logger.Logger
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import org.joda.time.format.DateTimeFormat

class NetworkCellStatScatter(context: Context) : FrameLayout(context) {

    /**
     * The default maps every signal to 0, so data set before setCurrentFilter is called plots flat
     * along zero.
     */
    private var currentFilter: (CellSignalStat) -> Int = { 0 }

    /**
     * Lazy, so findViewById runs only after init has inflated the layout that holds this chart.
     */
    private val scatterChart: ScatterChart by lazy {
        findViewById<ScatterChart>(R.id.cellScatterChart).apply {
            xAxis.apply {
                setValueFormatter(object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        // X values are epoch milliseconds stored as floats. Near 1.7e12, adjacent
                        // floats are 131072 ms apart, so labels are rounded to about two minutes.
                        val formatter = DateTimeFormat.forPattern("HH:mm")
                        Logger.info("Date of $value = ${formatter.print(value.toLong())}")
                        return formatter.print(value.toLong())
                    }
                })
            }
            // Same integer formatter shared by both vertical axes
            val yFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    return value.toInt().toString()
                }
            }
            axisLeft.apply {
                setValueFormatter(yFormatter)
            }
            axisRight.apply {
                setValueFormatter(yFormatter)
            }
            // The right axis gets the same formatter but is then hidden, so only the left axis
            // shows labels.
            axisRight.isEnabled = false
            description.isEnabled = false
        }
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        inflater.inflate(R.layout.network_cell_scatter_view, this, true)
    }

    fun setCurrentFilter(currentFilter: (CellSignalStat) -> Int) {
        this.currentFilter = currentFilter
    }

    /**
     * Readings taken while coverage is off are dropped, and the rest are grouped by cell type.
     * Each group becomes one data set, so the legend shows one entry per technology present in the
     * data.
     */
    fun setData(data: List<NetworkCellStat>) {
        val scatterData = data
                .filter { it.networkStat.coverage.isOn }
                .groupBy { it.cellStat.type }
                .map { mapEntry ->
                    mapEntry.value
                            .map { Entry(it.date.toLocalDate().millis.toFloat(), currentFilter(it.cellStat.signal).toFloat()) }
                            .let {
                                if(it.isNotEmpty()) {
                                    ScatterDataSet(it, getLabel(mapEntry.key)).apply {
                                        setScatterShape(getScatterShape(mapEntry.key))
                                        color = getScatterColorResourceId(mapEntry.key)
                                    }
                                } else {
                                    null
                                }
                            }
                }
                .filterNotNull()
                .let { ScatterData(it.toMutableList()) }

        // Assigning new data replaces every series shown before.
        this.scatterChart.data = scatterData
    }

    private fun getLabel(stat: CellTypeStat): String {
        return when (stat) {
            // WCDMA is labelled UMTS. Every other type uses its readableName, uppercased in the
            // default locale.
            CellTypeStat.WCDMA -> "UMTS"
            else -> stat.readableName.uppercase(Locale.getDefault())
        }
    }

    private fun getScatterColorResourceId(stat: CellTypeStat): Int {
        // Resolves the color resource to an ARGB int. The when has no else branch, so a new
        // CellTypeStat constant needs a branch here and in getScatterShape.
        return ContextCompat.getColor(context, when (stat) {
            CellTypeStat.UNKNOWN -> R.color.coverage_signal_unknown
            CellTypeStat.CDMA, CellTypeStat.GSM -> R.color.coverage_signal_2g
            CellTypeStat.WCDMA -> R.color.coverage_signal_3g
            CellTypeStat.LTE -> R.color.coverage_signal_4g
            CellTypeStat.NR -> R.color.coverage_signal_5g
        })
    }

    /**
     * The shape pairs with the color, so CDMA and GSM share both the circle and the 2G color.
     */
    private fun getScatterShape(stat: CellTypeStat): ScatterChart.ScatterShape {
        return when (stat) {
            CellTypeStat.UNKNOWN -> ScatterChart.ScatterShape.X
            CellTypeStat.CDMA, CellTypeStat.GSM -> ScatterChart.ScatterShape.CIRCLE
            CellTypeStat.WCDMA -> ScatterChart.ScatterShape.TRIANGLE
            CellTypeStat.LTE -> ScatterChart.ScatterShape.SQUARE
            CellTypeStat.NR -> ScatterChart.ScatterShape.CHEVRON_UP
        }
    }
}
