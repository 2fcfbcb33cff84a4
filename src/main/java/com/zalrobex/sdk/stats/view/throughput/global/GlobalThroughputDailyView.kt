/*
 * Builds a sectioned daily summary of global throughput records together with a scatter chart.
 * getData reads records for the global aggregation's interval from a lazily created repository on
 * a background thread and keeps only those that pass the caller's filter. It then groups them into
 * date sections whose items carry their foreground app's icon. On the UI thread it starts
 * initGraph with the same filtered records and passes the sections to the callback. initGraph
 * turns each record into a chart entry off the UI thread, then adds a ThroughputScatterChart to
 * topContainer.
 */
package com.zalrobex.sdk.stats.view.throughput.global

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.Build

import androidx.core.content.ContextCompat

import com.zalrobex.sdk.stats.R
import com.zalrobex.sdk.stats.domain.model.Aggregation
import com.zalrobex.sdk.stats.domain.model.ConnectionStat
import com.zalrobex.sdk.stats.domain.model.DataConsumption
import com.zalrobex.sdk.stats.domain.throughput.GlobalThroughputStat
import com.zalrobex.sdk.stats.domain.throughput.GlobalThroughputStatRepository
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

internal class GlobalThroughputDailyView(
    context: Context,
    private val getCurrentFilter: (ThroughputStat) -> Boolean
) : DailySummaryView<SectionItem<WeplanDate, GlobalThroughputViewStat>, GlobalThroughputAdapter>(context) {

    private val packageManager: PackageManager by lazy { context.packageManager }

    /**
     * Any exception from the package manager lookup, such as an unknown or null package name,
     * yields null, so the item simply shows no icon.
     */
    private fun getAppIcon(appPackageName: String?): Drawable? = try {
        packageManager.getApplicationIcon(appPackageName)
    } catch (e: Exception) {
        null
    }

    private val repository: GlobalThroughputStatRepository<GlobalThroughputStat> by lazy {
        context.getRepositoryStatsProvider().getGlobalThroughputStatRepository()
    }

    /**
     * The default argument runs getLogoChart once per entry, so getLogo hands back that same
     * drawable on every call instead of loading a new one.
     */
    private fun toThroughputEntry(
        appThroughput: GlobalThroughputStat,
        logoChart: Drawable? = getLogoChart(appThroughput)
    ) = object : ThroughputEntry {
        override fun getConnection(): ConnectionStat = appThroughput.getConnection()
        override fun getConsumption(): DataConsumption = appThroughput.getDataConsumption()
        override fun getDate(): WeplanDate = appThroughput.getDate()
        override fun getLogo(): Drawable? = logoChart
        override fun getSnapshots(): Long = appThroughput.getSessionStats().getSnapshotCount().toLong()
        override fun getThroughput(): Float = appThroughput.getThroughput().toFloat()
        override fun getType(): ThroughputType = appThroughput.getType()
    }

    /**
     * The drawable is picked by throughput type and tinted by connection, so one chart point shows
     * both direction and network.
     */
    private fun getLogoChart(globalThroughput: GlobalThroughputStat) = ContextCompat.getDrawable(context, when(globalThroughput.getType()) {
        ThroughputType.Unknown -> R.drawable.ic_coverage_null
        ThroughputType.Download -> R.drawable.ic_arrow_drop_down
        ThroughputType.Upload -> R.drawable.ic_arrow_drop_up
    })?.apply {
        // setTint needs API 21 or later, so older devices show the arrow in its original color.
        // Mobile, roaming and tethering all share one tint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setTint(ContextCompat.getColor(context, when(globalThroughput.getConnection()) {
                ConnectionStat.UNKNOWN -> R.color.connection_unknown
                ConnectionStat.WIFI -> R.color.connection_wifi
                ConnectionStat.MOBILE,
                ConnectionStat.ROAMING,
                ConnectionStat.TETHERING -> R.color.connection_mobile
            }))
        }
    }

    private fun toView(globalThroughput: GlobalThroughputStat): GlobalThroughputViewStat =
        GlobalThroughput(getAppIcon(globalThroughput.getForegroundPackageName()), globalThroughput)

    override fun getAdapter(
        aggregationSection: Aggregation,
        dataList: List<SectionItem<WeplanDate, GlobalThroughputViewStat>>
    ): GlobalThroughputAdapter = GlobalThroughputAdapter(aggregationSection, dataList)

    /**
     * Mapping runs on a background thread and only the view insertion happens on the UI thread,
     * which topContainer requires.
     */
    private fun initGraph(dataList: List<GlobalThroughputStat>) = doAsync {
        val entries = dataList
            .map { toThroughputEntry(it) }

        uiThread {
            topContainer.addView(ThroughputScatterChart(context).apply {
                setData(entries)
            })
        }
    }

    override fun getData(
        aggregationGlobal: Aggregation,
        aggregationSection: Aggregation,
        date: WeplanDate,
        callback: (List<SectionItem<WeplanDate, GlobalThroughputViewStat>>) -> Unit
    ) {
        doAsync {
            val data = aggregationGlobal.getInterval(date).let { interval ->
                repository.getData(interval.startDateTime, interval.endDateTime)
            }.filter { getCurrentFilter(it) }

            // Records are keyed by the millis that aggregationSection.parseDate returns for their
            // date, so records mapping to the same value share one section. Items within a section
            // are sorted newest first, and so are the sections themselves.
            val sections = data.groupBy { aggregationSection.parseDate(it.getDate()).millis }
                .map { SectionGlobalThroughput(WeplanDate(it.key), it.value.map { view -> toView(view) }.sortedByDescending { stat -> stat.getDate().millis }) }
                .sortedByDescending { it.sectionHeader.millis }

            uiThread {
                // The chart receives the same filtered list as the sections, so both show
                // identical records.
                initGraph(data)
                callback(sections)
            }
        }
    }

    /**
     * A fixed holder that returns the header date and items it was built with.
     */
    private class SectionGlobalThroughput(
        private val date: WeplanDate,
        private val data: List<GlobalThroughputViewStat>
    ) : SectionItem<WeplanDate, GlobalThroughputViewStat> {
        override val sectionHeader: WeplanDate get() = date
        override val sectionItems: List<GlobalThroughputViewStat> get() = data
    }

    /**
     * Every GlobalThroughputStat call is delegated to the wrapped record. Only getIcon is added,
     * returning the icon resolved when the wrapper was built.
     */
    private class GlobalThroughput(
        private val logo: Drawable?,
        appThroughput: GlobalThroughputStat
    ) : GlobalThroughputViewStat, GlobalThroughputStat by appThroughput {
        override fun getIcon(): Drawable? = logo
    }
}
