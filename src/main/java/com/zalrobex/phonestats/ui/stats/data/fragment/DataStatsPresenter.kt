/*
 * Presents phone usage statistics for one interval to a DataStatsView. updateFilter stores a
 * DataFilter and reloads: records for the interval are fetched on a background thread into
 * dataList, filtered consumption minus free consumption becomes a live limit percentage, and both
 * results go back to the view on the UI thread. The time-chart and by-type loaders work only on
 * that cached dataList, so they reflect the last updateFilter call and deliver empty lists before
 * it. Each nested subclass supplies how a record's date is read, how records merge, what counts as
 * free, and how by-type items are grouped into Section objects.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment

import androidx.lifecycle.Transformations
import com.zalrobex.phonestats.commons.sumByLong
import com.zalrobex.phonestats.domain.data.DataRepository
import com.zalrobex.phonestats.domain.data.FreeDataRepository
import com.zalrobex.phonestats.domain.data.call.CallData
import com.zalrobex.phonestats.domain.data.call.PhoneContact
import com.zalrobex.phonestats.domain.data.filter.DataFilter
import com.zalrobex.phonestats.domain.data.internet.AppData
import com.zalrobex.phonestats.domain.data.internet.FreeApp
import com.zalrobex.phonestats.domain.data.sms.SmsData
import com.zalrobex.phonestats.domain.limit.LimitRepository
import com.zalrobex.phonestats.domain.period.postpaid.PeriodicityKt.daysUntil
import com.zalrobex.phonestats.repository.resources.ResourcesDataSource
import com.zalrobex.phonestats.ui.stats.data.fragment.model.AggregatedAppData
import com.zalrobex.phonestats.ui.stats.data.fragment.model.AggregatedCallData
import com.zalrobex.phonestats.ui.stats.data.fragment.model.AggregatedSmsData
import com.zalrobex.phonestats.ui.stats.data.fragment.model.StatsItemView
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanInterval

/**
 * Holds the shared loading logic; the nested subclasses below fill in the abstract hooks for one
 * record type each.
 */
sealed class DataStatsPresenter<HEADER, DATA>(
    statsView: DataStatsView<HEADER, DATA>?,
    dataRepository: DataRepository<DATA>,
    private val limitRepository: LimitRepository,
    private val interval: WeplanInterval
) {

    private val statsView: DataStatsView<HEADER, DATA>? = statsView
    private val dataRepository: DataRepository<DATA> = dataRepository

    /**
     * Current filter, which starts as None and is replaced only through updateFilter. Subclasses
     * read it both to select records and to measure each record's consumption via
     * getConsumptionCondition.
     */
    protected var dataFilter: DataFilter<in DATA> = DataFilter.None()

    abstract fun getDate(data: DATA): WeplanDate
    /**
     * Merges a group of records into one record of the same type; the Daily time chart uses it
     * once per bucket.
     */
    abstract fun getAggregatedData(rawDataList: List<DATA>): DATA
    /**
     * Part of the filtered total that must not count against the limit; loadData subtracts it
     * before computing the percentage.
     */
    abstract fun getFreeConsumption(totalList: List<DATA>): Long

    /**
     * Filter used only by the time charts. AppStatsPresenter and AppTimePresenter return None
     * here, so their charts include every loaded record whatever the current filter; call and SMS
     * charts use dataFilter.
     */
    open fun getTimeAggregationDataFilter(): DataFilter<in DATA> = dataFilter

    abstract fun <T : Comparable<T>> loadDataAggregatedByType(orderBy: (DATA) -> T)

    /**
     * Cache of the records last fetched by loadData; empty until updateFilter has run, and every
     * other loader reads from it instead of the repository.
     */
    protected var dataList: List<DATA> = emptyList()

    private fun daysBetween(interval: WeplanInterval) = daysUntil(interval.endDateTime, interval.startDateTime)

    // Wider data intervals are grouped into larger time buckets
    private fun getHoursAggregation(): Int {
        // Bucket width in hours from the loaded span: 0 to 7 days gives 6, 8 to 14 gives 12, and
        // anything else, including a negative count, gives 24. For example, a 10-day span fails
        // the first test, lies in 7..14 and gets 12-hour buckets.
        val daysBetween = daysBetween(getDataInterval())
        return when {
            daysBetween in 0..7 -> 6
            daysBetween !in 7..14 -> 24
            else -> 12
        }

    }

    /**
     * Maps a record to a bucket boundary counted from the start of its day in steps of
     * getHoursAggregation hours, so records sharing a boundary fall into one group in the Daily
     * chart. The width is recomputed for each record from dataList.
     */
    private fun getDailyGroupByAggregationDate(data: DATA): WeplanDate {
        val date = getDate(data)
        val hoursAggregation = getHoursAggregation()
        val firstInterval = date.withTimeAtStartOfDay()
        while (date.isAfter(firstInterval)) {
            firstInterval.addMinutes(hoursAggregation * 60)
        }

        return firstInterval
    }

    /**
     * Span from the first to the last element of dataList, so it depends on the order the
     * repository returns; with no records the constructor interval is used.
     */
    private fun getDataInterval(): WeplanInterval {
        return if (dataList.isNotEmpty()) WeplanInterval(
            getDate(dataList.first()),
            getDate(dataList.last())
        ) else {
            interval
        }
    }

    /**
     * Builds the time chart from the cached dataList on a background thread and hands it to the
     * view on the UI thread.
     */
    fun loadDataAggregatedByTimeInterval(timeInterval: TimeInterval) {
        doAsync {
            val dataAggregated = when (timeInterval) {
                // Hourly keeps each filtered record as its own point, without merging.
                TimeInterval.Hourly -> {
                    dataList
                        .filter {
                            getTimeAggregationDataFilter().apply(it)
                        }
                }
                // Daily groups filtered records by their bucket boundary in millis and merges each
                // group with getAggregatedData, giving one point per bucket.
                TimeInterval.Daily -> {
                    dataList
                        .filter {
                            getTimeAggregationDataFilter().apply(it)
                        }
                        .groupBy {
                            val dailyGroupByAggregationDate = getDailyGroupByAggregationDate(it)
                            dailyGroupByAggregationDate.millis
                        }.map { getAggregatedData(it.value) }
                }
            }
            // Both branches are ordered oldest first by each point's date; for merged points that
            // is the date the aggregate reports.
            val sortedData = dataAggregated.sortedBy { getDate(it).millis }
            uiThread {
                statsView?.loadDataAggregatedByTimeInterval(timeInterval, sortedData)
            }
        }
    }

    /**
     * Private, so only updateFilter starts a load. The view is told to show loading first, then
     * the fetch and the sums run off the UI thread.
     */
    private fun loadData() {
        statsView?.loadingData()
        doAsync {
            // Replaces the cache used by the other loaders; records are fetched for the fixed
            // constructor interval, not the span from getDataInterval.
            dataList = dataRepository.getDataFromInterval(interval)

            // Total consumption under the current filter, with each record measured by the filter
            // itself.
            val totalList = dataList.filter { dataFilter.apply(it) }
            val dataInRange = totalList
                .map { data -> dataFilter.getConsumptionCondition(data) }
                .sum()

            // Live limit for the filter's type; the mapping below reruns whenever it changes,
            // always against the dataUsed value captured here.
            val liveLimit = limitRepository.getLiveLimit(dataFilter.type)
            val freeApps = getFreeConsumption(totalList)
            // Free usage is removed and the result floored at 0: 500 in range with 200 free leaves
            // 300, while 100 in range with 200 free gives 0.
            val dataUsed = kotlin.math.max(0, dataInRange - freeApps)

            val limitData = Transformations.map(liveLimit) {
                // A limit of 0 or less is treated as 1 so the division cannot fail, and any
                // nonzero usage then reaches the 100 cap. With 300 used and a limit of 1000, 100 *
                // 300 / 1000 is 30; integer division drops fractions, so 1 of 1000 shows 0.
                val limit = kotlin.math.max(1L, it.value)
                val usagePercentage = minOf(100, 100 * dataUsed / limit)
                Pair(it, usagePercentage.toInt())
            }

            uiThread {
                // The view gets the mapped LiveData to observe and the full, unfiltered dataList.
                statsView?.loadLimitPercentage(limitData)
                statsView?.rawDataLoaded(dataList)
            }
        }
    }

    /**
     * Entry point for loading; it must run once before the time and by-type loaders have any data.
     */
    fun updateFilter(dataFilter: DataFilter<in DATA>) {
        this.dataFilter = dataFilter
        loadData()
    }

    /**
     * Data usage per app; free apps are matched by package name.
     */
    class AppStatsPresenter(
        private val statsView: DataStatsView<WeplanDate, AppData>?,
        dataRepository: DataRepository<AppData>,
        private val freeDataRepository: FreeDataRepository<FreeApp>,
        limitRepository: LimitRepository,
        interval: WeplanInterval,
        private val resources: ResourcesDataSource
    ) : DataStatsPresenter<WeplanDate, AppData>(statsView, dataRepository, limitRepository, interval) {

        override fun getDate(data: AppData): WeplanDate = data.date

        override fun getAggregatedData(rawDataList: List<AppData>): AppData = AggregatedAppData(rawDataList, resources)

        override fun getFreeConsumption(totalList: List<AppData>): Long {
            // Usage of free apps, measured by the current filter, is counted in the total but
            // subtracted again in loadData.
            val listOfFreePackageNames = freeDataRepository.getFreeData().map { it.packageName }
            return totalList
                .filter { listOfFreePackageNames.contains(it.packageName) }
                .sumByLong { dataFilter.getConsumptionCondition(it) }
        }

        /**
         * Returns None so the app data time chart ignores dataFilter.
         */
        override fun getTimeAggregationDataFilter(): DataFilter<AppData> = DataFilter.None()

        override fun <T : Comparable<T>> loadDataAggregatedByType(orderBy: (AppData) -> T) {
            doAsync {
                // Filtered records are merged per uid into one AggregatedAppData, ordered highest
                // first by orderBy, then wrapped as list items.
                val appItems = dataList
                    .filter { dataFilter.apply(it) }
                    .groupBy { it.uid }
                    .map { AggregatedAppData(it.value, resources) }
                    .sortedByDescending { orderBy(it) }
                    .map { StatsItemView.AppStatsViewItem(it, dataFilter, resources) }
                val noSectionData = listOf(NoSection(appItems))
                uiThread {
                    statsView?.loadDataAggregatedByType(noSectionData)
                }
            }
        }

    }

    /**
     * Time spent per app. Nothing is counted as free, so the limit percentage uses the whole
     * filtered total.
     */
    class AppTimePresenter(
        private val statsView: DataStatsView<WeplanDate, AppData>?,
        dataRepository: DataRepository<AppData>,
        limitRepository: LimitRepository,
        interval: WeplanInterval,
        private val resources: ResourcesDataSource
    ) : DataStatsPresenter<WeplanDate, AppData>(statsView, dataRepository, limitRepository, interval) {

        override fun getDate(data: AppData): WeplanDate = data.date

        override fun getAggregatedData(rawDataList: List<AppData>): AppData = AggregatedAppData(rawDataList, resources)

        override fun getFreeConsumption(totalList: List<AppData>): Long = 0L

        override fun getTimeAggregationDataFilter(): DataFilter<AppData> = DataFilter.None()

        override fun <T : Comparable<T>> loadDataAggregatedByType(orderBy: (AppData) -> T) {
            doAsync {
                val timeInApp = dataList
                    .filter { dataFilter.apply(it) }
                    .groupBy { it.uid }
                    .map { AggregatedAppData(it.value, resources) }
                    .sortedByDescending { orderBy(it) }

                // Sum of every app's time; each item receives this same total together with its
                // own app.
                val allTimeMillis = timeInApp.map { it.getTimeUsageInMillis() }.sum()
                val timeItems = timeInApp.map { StatsItemView.TimeStatsViewItem(allTimeMillis, it, dataFilter, resources) }
                val noSectionData = listOf(NoSection(timeItems))
                uiThread {
                    statsView?.loadDataAggregatedByType(noSectionData)
                }
            }
        }
    }

    /**
     * Calls; free numbers come from PhoneContact entries and are matched against each call's
     * number.
     */
    class CallStatsPresenter(
        private val statsView: DataStatsView<WeplanDate, CallData>?,
        dataRepository: DataRepository<CallData>,
        private val freeDataRepository: FreeDataRepository<PhoneContact>,
        limitRepository: LimitRepository,
        interval: WeplanInterval,
        private val resources: ResourcesDataSource
    ) : DataStatsPresenter<WeplanDate, CallData>(statsView, dataRepository, limitRepository, interval) {

        /**
         * Wraps one call as an aggregate of a single record, so the by-type list shows every call
         * separately rather than merged.
         */
        private fun getAggregatedData(data: CallData) = getAggregatedData(listOf(data))

        override fun getDate(data: CallData): WeplanDate = data.date

        override fun getAggregatedData(rawDataList: List<CallData>): CallData = AggregatedCallData(resources, rawDataList)

        override fun getFreeConsumption(totalList: List<CallData>): Long {
            val freeNumbers = freeDataRepository.getFreeData().map { it.phone }
            return totalList.filter { freeNumbers.contains(it.number) }.sumByLong { dataFilter.getConsumptionCondition(it) }
        }

        override fun <T : Comparable<T>> loadDataAggregatedByType(orderBy: (CallData) -> T) {
            doAsync {
                // Items are ordered by orderBy first, then grouped by the start of day of each
                // item's date. groupBy keeps encounter order, so each day stays in orderBy order
                // while the days themselves are sorted newest first.
                val dataAggregatedByContactList = dataList
                    .filter { dataFilter.apply(it) }
                    .map { getAggregatedData(it) }
                    .sortedByDescending { orderBy(it) }
                    .map { StatsItemView.CallStatsViewItem(resources, it, dataFilter) }
                    .groupBy { it.date.toLocalDate().withTimeAtStartOfDay().millis }
                    .map { DailySection(WeplanDate(it.key), it.value) }
                    .sortedByDescending { it.sectionHeader.millis }
                uiThread {
                    statsView?.loadDataAggregatedByType(dataAggregatedByContactList)
                }
            }
        }
    }

    /**
     * Same flow as CallStatsPresenter, applied to SMS records.
     */
    class SmsStatsPresenter(
        private val statsView: DataStatsView<WeplanDate, SmsData>?,
        dataRepository: DataRepository<SmsData>,
        private val freeDataRepository: FreeDataRepository<PhoneContact>,
        limitRepository: LimitRepository,
        interval: WeplanInterval,
        private val resources: ResourcesDataSource
    ) : DataStatsPresenter<WeplanDate, SmsData>(statsView, dataRepository, limitRepository, interval) {

        /**
         * Single-record wrapper, as in CallStatsPresenter.
         */
        private fun getAggregatedData(data: SmsData) = getAggregatedData(listOf(data))


        override fun getDate(data: SmsData): WeplanDate = data.date

        override fun getAggregatedData(rawDataList: List<SmsData>): SmsData = AggregatedSmsData(resources, rawDataList)

        override fun getFreeConsumption(totalList: List<SmsData>): Long {
            val freeNumbers = freeDataRepository.getFreeData().map { it.phone }
            return totalList.filter { freeNumbers.contains(it.number) }.sumByLong { dataFilter.getConsumptionCondition(it) }
        }

        override fun <T : Comparable<T>> loadDataAggregatedByType(orderBy: (SmsData) -> T) {
            doAsync {
                // Per-message items grouped into daily sections, newest day first, with orderBy
                // order kept inside each day.
                val dataAggregatedByAppList = dataList
                    .filter { dataFilter.apply(it) }
                    .map { getAggregatedData(it) }
                    .sortedByDescending { orderBy(it) }
                    .map { StatsItemView.SmsStatsViewItem(it, dataFilter) }
                    .groupBy { it.date.toLocalDate().withTimeAtStartOfDay().millis }
                    .map { DailySection(WeplanDate(it.key), it.value) }
                    .sortedByDescending { it.sectionHeader.millis }
                uiThread {
                    statsView?.loadDataAggregatedByType(dataAggregatedByAppList)
                }
            }
        }
    }

    /**
     * Section with a day header, used by the call and SMS lists; the header is the day start
     * rebuilt from the grouped millis.
     */
    private class DailySection<ITEM>(
        private val date: WeplanDate,
        private val items: List<ITEM>
    ) : Section<WeplanDate, ITEM> {
        override fun getSectionHeader(): WeplanDate = date

        override fun getSectionItems(): List<ITEM> = items

        override fun hasHeader(): Boolean = true
    }


    /**
     * Headerless section whose header type is Nothing and whose header is always null; the app
     * lists use it.
     */
    private class NoSection<ITEM>(private val items: List<ITEM>) : Section<Nothing, ITEM> {
        override fun getSectionHeader(): Nothing? = null

        override fun getSectionItems(): List<ITEM> = items

        override fun hasHeader(): Boolean = false
    }

}
