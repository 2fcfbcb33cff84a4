/*
 * Shows network cell samples as a bubble chart with one colored data set per cell type, placed by
 * hour of day on the x axis and by a caller-chosen signal value on the y axis. Construction
 * inflates the layout, while the chart is found and its axes set up lazily on first use in
 * setData. Callers set currentFilter to pick the signal measure, then pass samples to setData,
 * which counts the samples that share each hour and filtered value and sizes each bubble by that
 * count.
 */
package com.zalrobex.sdk.stats.view.cell

import java.util.Locale
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.zalrobex.sdk.stats.R
import com.zalrobex.sdk.stats.domain.cell.CellTypeStat
import com.zalrobex.sdk.stats.domain.cell.NetworkCellStat
import com.zalrobex.sdk.stats.domain.cell.signal.CellSignalStat
import com.github.mikephil.charting.charts.BubbleChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BubbleData
import com.github.mikephil.charting.data.BubbleDataSet
import com.github.mikephil.charting.data.BubbleEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.formatter.ValueFormatter
import com.github.mikephil.charting.utils.ViewPortHandler

class NetworkCellStatBubble(context: Context): FrameLayout(context) {

    /**
     * Lazy so that findViewById runs only after init has inflated the layout into this view; the x
     * formatter turns 9f into "09:00" and 14f into "14:00".
     */
    private val bubbleChart by lazy {
        findViewById<BubbleChart>(R.id.cellBubbleChart).apply {
            xAxis.apply {
                valueFormatter = object: ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        return if (value < 10) {
                            "0" + value.toInt() + ":00"
                        } else {
                            value.toInt().toString() + ":00"
                        }
                    }
                }
            }

            val leftAxisFormatter = object: ValueFormatter() {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    return value.toInt().toString()
                }
            }
            axisLeft.apply {
                valueFormatter = leftAxisFormatter
            }
            axisRight.apply {
                valueFormatter = leftAxisFormatter
                // The right axis is hidden, so only the left axis shows the integer labels.
                isEnabled = false
            }
            description.isEnabled = false
        }
    }

    private val unknownCellDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_coverage_null)
    }

    private val lteCellDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_coverage_4g)
    }

    private val nrCellDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_coverage_5g)
    }

    private val wcdmaCellDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_coverage_3g)
    }

    private val gsmCellDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_coverage_2g)
    }

    private val cdmaCellDrawable: Drawable? by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_coverage_2g)
    }

    /**
     * CDMA and GSM both map to the 2G icon; each drawable is loaded once, on its first request.
     */
    private fun getBubbleDrawable(stat: CellTypeStat): Drawable? {
        return when (stat) {
            CellTypeStat.UNKNOWN -> unknownCellDrawable
            CellTypeStat.CDMA -> cdmaCellDrawable
            CellTypeStat.GSM -> gsmCellDrawable
            CellTypeStat.WCDMA -> wcdmaCellDrawable
            CellTypeStat.LTE -> lteCellDrawable
            CellTypeStat.NR -> nrCellDrawable
        }
    }

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
            R.layout.network_cell_bubble_view,
            this,
            true
        )
    }

    private val intValueFormatter = object {
        fun getFormattedValue(value: Float, entry: Entry?, dataSetIndex: Int, viewPortHandler: ViewPortHandler?): String {
            return value.toInt().toString()
        }
    }

    // Groups entries by hour of day and filtered signal value
    private fun getKey(stat: NetworkCellStat) = "${stat.date.hourOfDay()}-${currentFilter(stat.cellStat.signal)}"

    /**
     * Maps a sample's signal to its y value and grouping key; setData reads it on each call, so it
     * must be set beforehand. With the default, every sample in an hour lands in one bubble at y
     * 0.
     */
    var currentFilter: (CellSignalStat) -> Int = { 0 }

    private fun getLabel(stat: CellTypeStat): String {
        return when (stat) {
            // WCDMA is shown as UMTS; other types use their readable name upper-cased in the
            // default locale.
            CellTypeStat.WCDMA -> "UMTS"
            else -> stat.readableName.uppercase(Locale.getDefault())
        }
    }

    private fun getScatterColorResourceId(stat: CellTypeStat): Int {
        // Returns a resolved color int, which is what the data set's color takes; CDMA and GSM
        // share the 2G color.
        return ContextCompat.getColor(
            context,
            when (stat) {
                CellTypeStat.UNKNOWN -> R.color.coverage_signal_unknown
                CellTypeStat.CDMA -> R.color.coverage_signal_2g
                CellTypeStat.GSM -> R.color.coverage_signal_2g
                CellTypeStat.WCDMA -> R.color.coverage_signal_3g
                CellTypeStat.LTE -> R.color.coverage_signal_4g
                CellTypeStat.NR -> R.color.coverage_signal_5g
            }
        )
    }

    fun setData(data: List<NetworkCellStat>) {
        // Samples whose coverage is off are dropped before grouping, so a type with only such
        // samples gets no data set.
        val groupedByType = data.filter { it.networkStat.coverage.isOn }
            .groupBy { it.cellStat.type }
        val dataSets: List<BubbleDataSet> = groupedByType.map {
            // Within one type, samples sharing hour and filtered value form one bubble: three LTE
            // samples at 14:00 with filter value -90 give an entry at x 14, y -90, size 3. groupBy
            // never yields an empty group, so the first sample supplies the shared hour and value.
            val scatterData = it.value.groupBy { getKey(it) }.values.map { groupedData ->
                val filterValue = groupedData.firstOrNull()
                    ?.cellStat
                    ?.signal
                    ?.let { signalInDb -> currentFilter(signalInDb) }
                    ?: Int.MAX_VALUE

                BubbleEntry(
                    groupedData.firstOrNull()?.date?.toLocalDate()?.withTimeAtStartOfHour()?.hourOfDay()?.toFloat() ?: 0f,
                    filterValue.toFloat(),
                    groupedData.size.toFloat()
                )
            }

            BubbleDataSet(scatterData, getLabel(it.key)).apply {
                // Per-bubble value labels are off, leaving bubble size as the only sign of the
                // count.
                setDrawValues(false)
                color = getScatterColorResourceId(it.key)
            }
        }

        // Replaces any earlier chart data with the newly built sets.
        bubbleChart.data = BubbleData(dataSets.toList())
    }

}
