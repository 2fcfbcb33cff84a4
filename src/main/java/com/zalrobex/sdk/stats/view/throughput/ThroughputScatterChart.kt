/*
 * Draws throughput samples as a scatter chart, with one colored series for each pair of connection
 * and direction. setData first sets referenceMillis from the first sample. It then groups samples
 * into ThroughputElement buckets with getElement, drops the UNKNOWN bucket and builds one
 * ScatterDataSet per bucket through toBubbleDataSet and toBubbleEntry. The x-axis formatter reads
 * referenceMillis when labels are drawn, so the stored offsets print as clock times. The layout is
 * inflated in init, and the chart view is looked up lazily on first use, after that inflation.
 */
package com.zalrobex.sdk.stats.view.throughput

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import com.zalrobex.sdk.stats.R
import com.zalrobex.sdk.stats.domain.model.ConnectionStat
import com.zalrobex.sdk.stats.domain.throughput.ThroughputType
import com.github.mikephil.charting.charts.ScatterChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.ScatterData
import com.github.mikephil.charting.data.ScatterDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import org.joda.time.format.DateTimeFormat

class ThroughputScatterChart(context: Context): FrameLayout(context) {

    /**
     * This is lazy so that findViewById runs only after init has inflated the layout, which means
     * chart must not be read before init runs.
     */
    private val chart: ScatterChart by lazy {
        findViewById<ScatterChart>(R.id.cellScatterChart).apply {
            this.xAxis.apply {
                // X values are milliseconds after referenceMillis, printed as hours and minutes in
                // the default time zone.
                valueFormatter = object: ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        val dateFormatter = DateTimeFormat.forPattern("HH:mm")
                        // For example, if referenceMillis is 10:00:00 and x is 300000, the label
                        // prints 10:05.
                        return dateFormatter.print(referenceMillis + value.toLong())
                    }
                }
            }
            val yFormatter = object: ValueFormatter() {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    // This truncates toward zero, so 2.9 is labelled 2.
                    return value.toInt().toString()
                }
            }
            this.axisLeft.valueFormatter = yFormatter
            this.axisRight.valueFormatter = yFormatter
            this.axisRight.isEnabled = false
            this.description.isEnabled = false
        }
    }
    /**
     * Holds the epoch millis of the first sample passed to setData, or 0 for an empty list.
     * toBubbleEntry and the x formatter both depend on it, so it is set before any entry is built.
     */
    private var referenceMillis: Long = 0L
    private val Float.throughputReadable: String get() = "${this.rounded()} Mb/s"
    private fun Float.rounded(): String = String.format("%.2f", this)
    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.network_cell_scatter_view, this, true)
    }

    /**
     * Pairs each series with its color, marker shape and legend label.
     */
    private enum class ThroughputElement(val colorResourceId: Int, val shape: ScatterChart.ScatterShape, val label: String) {
        MOBILE_UPLOAD(R.color.connection_mobile_up,ScatterChart.ScatterShape.CIRCLE,"Mobile Up"),
        MOBILE_DOWNLOAD(R.color.connection_mobile_down,ScatterChart.ScatterShape.CIRCLE,"Mobile Down"),
        WIFI_UPLOAD(R.color.connection_wifi_up,ScatterChart.ScatterShape.CIRCLE,"Wifi Up"),
        WIFI_DOWNLOAD(R.color.connection_wifi_down,ScatterChart.ScatterShape.CIRCLE,"Wifi Down"),
        UNKNOWN(R.color.coverage_limited,ScatterChart.ScatterShape.X,"Unknown"),
    }

    /**
     * Roaming and tethering count as mobile. A sample of Unknown type maps to UNKNOWN whatever its
     * connection, and so does an UNKNOWN connection.
     */
    private fun getElement(entry: ThroughputEntry): ThroughputElement {
        return when(entry.connection) {
            ConnectionStat.WIFI -> {
                when(entry.type) {
                    ThroughputType.Unknown -> ThroughputElement.UNKNOWN
                    ThroughputType.Download -> ThroughputElement.WIFI_DOWNLOAD
                    ThroughputType.Upload -> ThroughputElement.WIFI_UPLOAD
                }
            }
            ConnectionStat.MOBILE,
            ConnectionStat.ROAMING,
            ConnectionStat.TETHERING -> {
                when(entry.type) {
                    ThroughputType.Unknown -> ThroughputElement.UNKNOWN
                    ThroughputType.Download -> ThroughputElement.MOBILE_DOWNLOAD
                    ThroughputType.Upload -> ThroughputElement.MOBILE_UPLOAD
                }
            }
            ConnectionStat.UNKNOWN -> ThroughputElement.UNKNOWN
        }
    }

    /**
     * Offsets up to 2^24 ms (about 4.6 hours) after the first sample fit exactly in a Float. A
     * sample earlier than the first one gets a negative x.
     */
    private fun toBubbleEntry(e: ThroughputEntry): Entry {
        // X is the sample time in milliseconds after referenceMillis and Y is the throughput.
        return Entry((e.date.millis - referenceMillis).toFloat(), e.throughput)
    }

    private fun toBubbleDataSet(entryList: List<ThroughputEntry>, element: ThroughputElement): ScatterDataSet {
        return ScatterDataSet(entryList.map { toBubbleEntry(it) }, element.label).apply {
            this.setColor(ContextCompat.getColor(context, element.colorResourceId))
            this.setScatterShape(element.shape)
            this.setDrawValues(false)
        }
    }

    /**
     * groupBy keeps keys in first-appearance order, so datasets and legend entries follow the
     * order in which each element first occurs. An empty list gives an empty ScatterData.
     */
    fun setData(data: List<ThroughputEntry>) {
        // This takes the first list element, not the earliest one, so the list order decides where
        // zero falls.
        referenceMillis = data.firstOrNull()?.date?.millis ?: 0L
        // Entries of unknown connection or type are not plotted
        chart.data = data.groupBy { getElement(it) }
            .filterKeys { it != ThroughputElement.UNKNOWN }
            .mapValues { (k,v) -> toBubbleDataSet(v, k) }
            .values.toList()
            .run { ScatterData(this) }
    }
}
