/*
 * Draws throughput samples as a bubble chart with one series per connection state: x is the sample
 * time in epoch milliseconds, y is the throughput and bubble size is the snapshot count. setData
 * groups samples by connection and builds each series with toBubbleDataSet, which colors it
 * through getColorResourceId and labels it with readableName. Every connection group is plotted,
 * UNKNOWN included. The layout is inflated in init, and the chart is looked up lazily afterwards.
 */
package com.zalrobex.sdk.stats.view.throughput

import android.content.Context
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.zalrobex.sdk.stats.R
import com.zalrobex.sdk.stats.domain.model.ConnectionStat
import com.github.mikephil.charting.charts.BubbleChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.BubbleData
import com.github.mikephil.charting.data.BubbleDataSet
import com.github.mikephil.charting.data.BubbleEntry
import com.github.mikephil.charting.formatter.ValueFormatter
import org.joda.time.format.DateTimeFormat

class ThroughputStatBubble(context: Context): FrameLayout(context) {

    /**
     * This is lazy so that the lookup happens after init inflates the layout.
     */
    private val bubbleChart: BubbleChart by lazy {
        findViewById<BubbleChart>(R.id.cellBubbleChart).apply {
            this.xAxis.apply {
                valueFormatter = object: ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {
                        val dateFormatter = DateTimeFormat.forPattern("HH:mm")
                        // The x value is read as absolute epoch milliseconds and printed as hours
                        // and minutes in the default time zone.
                        return dateFormatter.print(value.toLong())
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
    private val Float.throughputReadable: String get() = "${this.rounded()} Mb/s"
    private fun Float.rounded(): String = String.format("%.2f", this)
    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.network_cell_bubble_view, this, true)
    }

    @ColorRes
    private fun getColorResourceId(stat: ConnectionStat): Int {
        // Roaming and tethering share the mobile color, but setData groups by connection, so they
        // still form separate series with separate labels.
        return when(stat) {
            ConnectionStat.WIFI -> R.color.connection_wifi
            ConnectionStat.MOBILE, ConnectionStat.ROAMING, ConnectionStat.TETHERING -> R.color.connection_mobile
            ConnectionStat.UNKNOWN -> R.color.connection_unknown
        }
    }

    private fun getLabel(stat: ConnectionStat) = stat.readableName

    /**
     * A sample with a logo carries it on its entry, while one without gets a plain entry. Size
     * comes from snapshots, so 3 snapshots give a size of 3.0.
     */
    private fun toBubbleEntry(e: ThroughputEntry): BubbleEntry {
        val logo = e.logo
        return if(logo != null) {
            BubbleEntry(e.date.millis.toFloat(), e.throughput, e.snapshots.toFloat(), logo)
        } else {
            BubbleEntry(e.date.millis.toFloat(), e.throughput, e.snapshots.toFloat())
        }
    }

    private fun toBubbleDataSet(entryList: List<ThroughputEntry>, stat: ConnectionStat): BubbleDataSet {
        return BubbleDataSet(entryList.map { toBubbleEntry(it) }, getLabel(stat)).apply {
            this.setColor(ContextCompat.getColor(context, getColorResourceId(stat)))
        }
    }

    /**
     * An empty list gives an empty BubbleData. Series order follows the first appearance of each
     * connection.
     */
    fun setData(data: List<ThroughputEntry>) {
        bubbleChart.data = data.groupBy { it.connection }
            .mapValues { (k,v) -> toBubbleDataSet(v, k) }
            .values.toList()
            .run { BubbleData(this) }
    }
}
