/*
 * Draws one candlestick series per connection kind from ping statistics, plotting either latency
 * or jitter. setData groups the stats by connection and turns each group into a CandleDataSet
 * through toCandleDataSet and the per-stat entry builders. It then hands those sets to the chart.
 * Each entry's x is its time of day counted in 15-minute buckets, which the x-axis formatter turns
 * back into an hour:minute label. The chart view is looked up lazily, so it can only be reached
 * after init has inflated the layout.
 */
package com.zalrobex.sdk.stats.view.ping

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.LayoutInflater
import android.widget.FrameLayout

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

import com.zalrobex.sdk.stats.R
import com.zalrobex.sdk.stats.domain.model.ConnectionStat
import com.zalrobex.sdk.stats.domain.ping.PingStat
import com.github.mikephil.charting.charts.CandleStickChart
import com.github.mikephil.charting.components.AxisBase
import com.github.mikephil.charting.data.CandleData
import com.github.mikephil.charting.data.CandleDataSet
import com.github.mikephil.charting.data.CandleEntry
import com.github.mikephil.charting.formatter.ValueFormatter

internal class PingStatCandleChart(context: Context) : FrameLayout(context) {

    /**
     * Chooses which metric of each PingStat the candles show; setData defaults to LATENCY.
     */
    enum class Stat {
        LATENCY, JITTER
    }

    // Width in minutes of each x-axis bucket
    private val multiplier = 15

    /**
     * Configured once, on first access in setData; the lookup relies on init having already
     * inflated candle_chart_view into this layout.
     */
    private val chart: CandleStickChart by lazy {
        findViewById<CandleStickChart>(R.id.candleChart).apply {

            xAxis.apply {
                valueFormatter = object : ValueFormatter() {
                    override fun getFormattedValue(value: Float): String {

                        // Truncates the bucket position and converts it back to clock time, e.g.
                        // value 37.4 gives index 37, then 37 × 15 = 555 minutes, so hour 9 and
                        // minute 15, shown as "09:15".
                        val index = value.toInt()

                        // Hours and minutes are each zero-padded to two digits.
                        val hour = ((index * multiplier) / 60).let {
                            if (it < 10) {
                                "0$it"
                            } else {
                                it.toString()
                            }
                        }

                        val minute = (index * multiplier % 60).let {
                            if (it < 10) {
                                "0$it"
                            } else {
                                it.toString()
                            }
                        }

                        return "$hour:$minute"
                    }
                }
            }

            // Shared by both y axes; it drops the fraction, so 12.9 is labelled 12.
            val yValueFormatter = object : ValueFormatter() {
                override fun getFormattedValue(value: Float, axis: AxisBase?): String {
                    return value.toInt().toString()
                }
            }

            axisLeft.valueFormatter = yValueFormatter
            axisRight.valueFormatter = yValueFormatter

            axisRight.apply {
                isEnabled = false
            }

            description.apply {
                isEnabled = false
            }

            legend.apply {
                isEnabled = false
            }


        }
    }

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.candle_chart_view, this, true)
    }

    /**
     * Builds one data set for a single connection's stats, using the element's colour for the set
     * and its shadow lines and its label as the set name.
     */
    private fun toCandleDataSet(entries: List<PingStat>, element: PingElement, stat: Stat): CandleDataSet {

        val list = ArrayList<CandleEntry>(entries.size)
        entries.forEach {

            // Both builders give the same candle shape, just from different fields of the stat.
            val entry = when (stat) {
                Stat.LATENCY -> {
                    toCandleLatencyEntry(it)
                }
                Stat.JITTER -> {
                    toCandleJitterEntry(it)
                }
            }

            list.add(entry)
        }

        return CandleDataSet(list, element.label).apply {
            setColor(ContextCompat.getColor(context, element.colorResourceId))
            shadowColor = ContextCompat.getColor(context, element.colorResourceId)
            shadowWidth = 1f
            // Every entry's open is its average plus 1 and its close the average minus 1, so open
            // lies above close and the library draws the bodies with this decreasing colour and
            // fill.
            decreasingColor = ContextCompat.getColor(context, R.color.coverage_4g)
            decreasingPaintStyle = Paint.Style.FILL
            increasingColor = ContextCompat.getColor(context, R.color.coverage_2g)
            increasingPaintStyle = Paint.Style.FILL
            neutralColor = Color.CYAN
            setShowCandleBar(true)
            isHighlightEnabled = false
        }
    }

    /**
     * Shadow runs from min to max jitter with a body 2 units tall centred on the average; a stat
     * at 01:40 with avg 5 gives x = 100 / 15 ≈ 6.67, open 6 and close 4.
     */
    private fun toCandleJitterEntry(it: PingStat): CandleEntry {
        val jitterValue = 1f
        // x keeps its fraction, so stats within one bucket sit at distinct positions; only the
        // axis label truncates.
        val x = it.date.toLocalDate().minuteOfDay().toFloat() / multiplier
        val high = it.stats.jitter.max.toFloat()
        val low = it.stats.jitter.min.toFloat()
        val open = it.stats.jitter.avg.toFloat() + jitterValue
        val close = it.stats.jitter.avg.toFloat() - jitterValue

        return CandleEntry(x, high, low, open, close)
    }

    /**
     * Same candle shape as the jitter entry, built from the latency fields.
     */
    private fun toCandleLatencyEntry(it: PingStat): CandleEntry {
        val latencyValue = 1f
        val x = it.date.toLocalDate().minuteOfDay().toFloat() / multiplier
        val high = it.stats.latencyInfo.max.toFloat()
        val low = it.stats.latencyInfo.min.toFloat()
        val open = it.stats.latencyInfo.avg.toFloat() + latencyValue
        val close = it.stats.latencyInfo.avg.toFloat() - latencyValue

        return CandleEntry(x, high, low, open, close)
    }

    /**
     * Replaces whatever the chart showed; an empty list yields chart data with no data sets.
     */
    fun setData(
            pingStatsList: List<PingStat>,
            stat: Stat = Stat.LATENCY
    ) {
        // mutableMapOf keeps insertion order, so data sets follow the order in which each
        // connection first occurs in the list.
        val dataSetMap = mutableMapOf<ConnectionStat, ArrayList<PingStat>>()
            .apply {
                pingStatsList.forEach {
                    getOrPut(it.connection) { arrayListOf() }.add(it)
                }
            }
            .filter {
                it.value.isNotEmpty()
            }
            .map {
                toCandleDataSet(it.value, it.key.toElement(), stat)
            }

        // invalidate makes the chart redraw with the new data.
        chart.data = CandleData(dataSetMap)
        chart.invalidate()
    }

    /**
     * UNKNOWN, ROAMING and TETHERING collapse to one element, so up to three data sets can share
     * the Unknown label and colour.
     */
    private fun ConnectionStat.toElement(): PingElement = when (this) {
        ConnectionStat.UNKNOWN, ConnectionStat.ROAMING, ConnectionStat.TETHERING -> PingElement.UNKNOWN
        ConnectionStat.WIFI -> PingElement.WIFI
        ConnectionStat.MOBILE -> PingElement.MOBILE
    }

    /**
     * Pairs a colour resource with the data set label for each kind of connection drawn.
     */
    private enum class PingElement(@ColorRes val colorResourceId: Int, val label: String) {
        MOBILE(R.color.connection_mobile, "Mobile"),
        WIFI(R.color.connection_wifi, "Wifi"),
        UNKNOWN(R.color.connection_unknown, "Unknown")
    }

}
