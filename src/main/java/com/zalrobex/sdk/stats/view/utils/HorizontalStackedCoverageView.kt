package com.zalrobex.sdk.stats.view.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.zalrobex.sdk.stats.R
import com.zalrobex.sdk.stats.domain.coverage.CoverageTimeStat
import com.zalrobex.sdk.stats.domain.model.Aggregation
import com.zalrobex.sdk.stats.view.coverage.CoverageDetailed
import com.zalrobex.sdk.stats.view.coverage.CoverageDetailedKt

/**
 * One horizontal bar for a section: each coverage takes a share of the width equal to its share of
 * the aggregation interval, in CoverageDetailed order. Time with no stat is left blank.
 */
class HorizontalStackedCoverageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private var intervalMillis: Long = 0
    private var durations: List<Pair<CoverageDetailed, Long>> = emptyList()

    fun setRawData(aggregation: Aggregation, data: List<CoverageTimeStat>) {
        intervalMillis = data.firstOrNull()?.let {
            aggregation.getInterval(it.date).run { endMillis - startMillis }
        } ?: 0
        val totals = data.groupBy { CoverageDetailedKt.getCoverageDetailed(it) }
            .mapValues { entry -> entry.value.sumOf { it.duration.millis } }
        durations = CoverageDetailed.values().mapNotNull { coverage -> totals[coverage]?.let { coverage to it } }
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val total = maxOf(intervalMillis, durations.sumOf { it.second })
        if (total <= 0) return
        var left = 0f
        durations.forEach { (coverage, millis) ->
            val right = left + width * (millis.toFloat() / total)
            paint.color = ContextCompat.getColor(context, coverage.colorResource())
            canvas.drawRect(left, 0f, right, height.toFloat(), paint)
            left = right
        }
    }

    private fun CoverageDetailed.colorResource(): Int = when (this) {
        CoverageDetailed.Unknown -> R.color.coverage_unknown
        CoverageDetailed.Off -> R.color.coverage_off
        CoverageDetailed.Limited -> R.color.coverage_limited
        CoverageDetailed.SimUnavailable -> R.color.coverage_sim
        CoverageDetailed.Null -> R.color.coverage_null
        CoverageDetailed.Coverage2G -> R.color.coverage_2g
        CoverageDetailed.Coverage3G -> R.color.coverage_3g
        CoverageDetailed.Coverage4G -> R.color.coverage_4g
        CoverageDetailed.Coverage5GRestricted -> R.color.coverage_5g_restricted
        CoverageDetailed.Coverage5GAvailable -> R.color.coverage_5g_available
        CoverageDetailed.Coverage5GConnected -> R.color.coverage_5g_connected
    }
}
