/*
 * Shows a daily summary of per-app throughput stats. getData loads the stats for the global
 * interval off the UI thread, keeps only those that pass the filter, groups them by section date
 * and hands the sections, newest first, to the callback on the UI thread. In that same UI step it
 * starts initGraph, which builds chart entries with scaled app icons in the background and then
 * adds a scatter chart to topContainer. Icons come from PackageManager: a missing app gets a null
 * icon in the list and a tinted dot in the chart.
 */
package com.zalrobex.sdk.stats.view.throughput.app

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.os.Build

import androidx.core.content.ContextCompat

import com.zalrobex.sdk.stats.R
import com.zalrobex.sdk.stats.domain.model.Aggregation
import com.zalrobex.sdk.stats.domain.model.ConnectionStat
import com.zalrobex.sdk.stats.domain.model.DataConsumption
import com.zalrobex.sdk.stats.domain.throughput.AppThroughputStat
import com.zalrobex.sdk.stats.domain.throughput.AppThroughputStatRepository
import com.zalrobex.sdk.stats.domain.throughput.ThroughputStat
import com.zalrobex.sdk.stats.domain.throughput.ThroughputType
import com.zalrobex.sdk.stats.repository.getRepositoryStatsProvider
import com.zalrobex.sdk.stats.view.SectionItem
import com.zalrobex.sdk.stats.view.throughput.ThroughputEntry
import com.zalrobex.sdk.stats.view.throughput.ThroughputScatterChart
import com.zalrobex.sdk.stats.view.utils.DailySummaryView
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.date.WeplanDate

/**
 * getCurrentFilter is applied to each loaded stat, and only stats for which it returns true are
 * listed and charted.
 */
internal open class AppThroughputDailyView(
    context: Context,
    private val getCurrentFilter: (ThroughputStat) -> Boolean
): DailySummaryView<SectionItem<WeplanDate, AppThroughputViewStat>, AppThroughputAdapter>(context) {

    private val packageManager: PackageManager by lazy {
        context.packageManager
    }

    /**
     * Open so a subclass can supply its own repository; being lazy, it is first resolved inside
     * getData's background block.
     */
    protected open val repository: AppThroughputStatRepository<AppThroughputStat> by lazy {
        context.getRepositoryStatsProvider().getAppThroughputStatRepository()
    }

    /**
     * Any exception, such as a package name that is not installed, gives null instead of failing
     * the whole load.
     */
    private fun getAppIcon(packageName: String): Drawable? {
        return try {
            packageManager.getApplicationIcon(packageName)
        } catch (e: Exception) {
            null
        }
    }

    // Falls back to a tinted dot when the app icon can't be loaded
    private fun getLogoChart(packageName: String): Drawable? {
        // The lambda runs only when the app icon is null, and the tint is applied only on API 21
        // and up; if the fallback resource also resolves to null, no logo is returned.
        val logo = getAppIcon(packageName) ?: {
            val unavailableIcon = ContextCompat.getDrawable(context, R.drawable.ic_round_fiber_manual_record)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                unavailableIcon?.setTint(ContextCompat.getColor(context, R.color.coverage_4g))
            }
            unavailableIcon
        }() ?: return null
        
        // Every chart logo is rescaled to 60x60 pixels with filtering, whatever size the source
        // has.
        return BitmapDrawable(
            resources,
            Bitmap.createScaledBitmap(
                logo.toBitmap(),
                60,
                60,
                true
            )
        )
    }

    private fun Drawable.toBitmap(): Bitmap {
        // A BitmapDrawable's own bitmap is returned directly, without drawing a copy.
        if (this is BitmapDrawable) {
            return this.bitmap
        }

        // A drawable with no intrinsic size (reported as -1 or 0) gets a 1x1 bitmap, because
        // createBitmap rejects zero or negative dimensions.
        val bitmap = Bitmap.createBitmap(
            if (intrinsicWidth <= 0) 1 else intrinsicWidth,
            if (intrinsicHeight <= 0) 1 else intrinsicHeight,
            Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        setBounds(0, 0, canvas.width, canvas.height)
        draw(canvas)
        return bitmap
    }

    /**
     * The default argument is evaluated on each call, so each entry loads and scales its own icon;
     * initGraph calls this from its background block.
     */
    private fun toThroughputEntry(stat: AppThroughputStat,
                                  logoChart: Drawable? = getLogoChart(stat.packageName)) =
        object: ThroughputEntry {
            override fun getLogo(): Drawable? = logoChart
            override fun getConnection(): ConnectionStat = stat.connection
            override fun getConsumption(): DataConsumption = stat.dataConsumption
            override fun getDate(): WeplanDate = stat.date
            override fun getSnapshots(): Long = stat.sessionStats.snapshotCount.toLong()
            override fun getThroughput(): Float = stat.throughput.toFloat()
            override fun getType(): ThroughputType = stat.type
        }

    /**
     * Entries, including icon loading and scaling, are built off the UI thread, and only the view
     * is added on the UI thread.
     */
    private fun initGraph(list: List<AppThroughputStat>) = doAsync {
        val data = list.map { toThroughputEntry(it) }

        uiThread {
            topContainer.addView(ThroughputScatterChart(context).apply {
                setData(data)
            })
        }
    }

    /**
     * The list keeps the unscaled app icon, which may be null; unlike the chart, it has no
     * fallback dot.
     */
    internal fun toView(stat: AppThroughputStat): AppThroughputViewStat {
        val icon = getAppIcon(stat.packageName)
        return AppThroughput(
            logo = icon,
            appThroughput = stat
        )
    }

    override fun getAdapter(aggregationSection: Aggregation,
                            dataList: List<SectionItem<WeplanDate, AppThroughputViewStat>>): AppThroughputAdapter {
        return AppThroughputAdapter(aggregationSection, dataList)
    }

    override fun getData(aggregationGlobal: Aggregation,
                         aggregationSection: Aggregation,
                         date: WeplanDate,
                         callback: (List<SectionItem<WeplanDate, AppThroughputViewStat>>) -> Unit) {
        doAsync {
            // The global aggregation sets the whole range loaded, while the section aggregation
            // below only decides the grouping.
            val interval = aggregationGlobal.getInterval(date)
            val list = repository.getData(interval.startDateTime, interval.endDateTime)
                .filter(getCurrentFilter)

            val map = mutableMapOf<Long, MutableList<AppThroughputStat>>()
            list.forEach {
                // Stats whose dates parse to the same section date share one millis key and so end
                // up in one section.
                val millisDate = aggregationSection.parseDate(it.date).millis
                val result = map[millisDate] ?: mutableListOf<AppThroughputStat>()
                result.add(it)
                map[millisDate] = result
            }

            // Items within a section and the sections themselves are both sorted newest first by
            // millis.
            val sectionData = map.map {
                val sectionDate = WeplanDate(it.key)
                val data = it.value.map {
                    toView(it)
                }.sortedByDescending {
                    it.date.millis
                }
                SectionAppThroughput(sectionDate, data)
            }.sortedByDescending {
                it.sectionHeader.millis
            }

            uiThread {
                // The chart is built from the flat filtered list, not from the grouped sections.
                initGraph(list)
                callback(sectionData)
            }
        }
    }

    private class SectionAppThroughput(private val date: WeplanDate,
                                             private val data: List<AppThroughputViewStat>): SectionItem<WeplanDate, AppThroughputViewStat> {
        override val sectionHeader: WeplanDate get() = date

        override val sectionItems: List<AppThroughputViewStat> get() = data

    }

    /**
     * Kotlin delegation forwards every AppThroughputStat member to the wrapped stat, and this
     * class adds only the icon.
     */
    private class AppThroughput(private val logo: Drawable?,
                                appThroughput: AppThroughputStat): AppThroughputViewStat, AppThroughputStat by appThroughput {
        override fun getIcon(): Drawable? = logo
    }

}
