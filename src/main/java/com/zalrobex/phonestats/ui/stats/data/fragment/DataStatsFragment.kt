/*
 * Shows call, SMS, app data or app time statistics for one date interval as a styled line chart,
 * an optional pie chart and a sticky-header list, with one nested subclass per kind of data. The
 * companion's get picks the subclass for a DataFilter and stores the interval bounds and the
 * filter type in the arguments Bundle; interval, defaultFilter and the screen title are all
 * rebuilt from those arguments. In onStart the toolbar and chart are set up and the lazily created
 * presenter gets the current filter. rawDataLoaded then asks the presenter for a daily aggregation
 * and a per-type aggregation, which arrive through loadDataAggregatedByTimeInterval and
 * loadDataAggregatedByType. Each subclass hands chart building to doAsync with its own loader
 * object.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.commons.parseToReadableDataConsumption
import com.zalrobex.phonestats.commons.getColorFromAttr
import com.zalrobex.phonestats.commons.getDataRepository
import com.zalrobex.phonestats.commons.getDataResources
import com.zalrobex.phonestats.commons.getFreeRepository
import com.zalrobex.phonestats.commons.getLimitRepository
import com.zalrobex.phonestats.commons.getTileRepository
import com.zalrobex.phonestats.commons.gone
import com.zalrobex.phonestats.commons.visible
import com.zalrobex.phonestats.commons.trackScreen
import com.zalrobex.phonestats.domain.Data
import com.zalrobex.phonestats.domain.FreeData
import com.zalrobex.phonestats.domain.data.call.CallData
import com.zalrobex.phonestats.domain.data.filter.DataFilter
import com.zalrobex.phonestats.domain.data.filter.DataFilterType
import com.zalrobex.phonestats.domain.data.internet.AppData
import com.zalrobex.phonestats.domain.data.sms.SmsData
import com.zalrobex.phonestats.domain.limit.Limit
import com.zalrobex.phonestats.tracking.TrackerConstants
import com.zalrobex.phonestats.ui.stats.data.fragment.model.StatsItemView
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.date.WeplanInterval
import com.github.mikephil.charting.charts.LineChart
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.data.LineDataSet
import com.github.mikephil.charting.formatter.ValueFormatter
import com.google.android.material.appbar.CollapsingToolbarLayout
import org.joda.time.format.DateTimeFormat
import org.zakariya.stickyheaders.StickyHeaderLayoutManager

/**
 * Sealed, so the four nested classes below are the only subclasses; HEADER types the list section
 * headers and TYPE the records shown.
 */
sealed class DataStatsFragment<HEADER, TYPE> : Fragment(), DataStatsView<HEADER, TYPE> {

    /**
     * Built on first access, in onStart or rawDataLoaded; createPresenter reads context!! and the
     * arguments, so the fragment must be attached and created through the companion get before
     * then.
     */
    private val dataStatsPresenter: DataStatsPresenter<HEADER, TYPE> by lazy { createPresenter() }
    /**
     * When null, currentFilter falls back to defaultFilter, which is rebuilt from the arguments on
     * every read.
     */
    private var filter: DataFilter<TYPE>? = null

    abstract fun createPresenter(): DataStatsPresenter<HEADER, TYPE>
    abstract val data: Data<TYPE>
    /**
     * Default selector maps a record to its consumption value through the current filter with an
     * unchecked cast to T; the call and SMS fragments override it to return 1L, so each record
     * counts as one.
     */
    open fun <T> getCurrentSelector(): (TYPE) -> T = { currentFilter.getConsumptionCondition(it) as T }

    /**
     * Throws if the fragment has no arguments; a missing key reads as 0 and is passed to
     * DataFilterType.get.
     */
    private val dataFilterType: DataFilterType get() = DataFilterType.get(arguments!!.getInt(FILTER_TYPE, 0))
    /**
     * Only the filter type survives in the arguments, so the filter is rebuilt from that type, the
     * data class and an empty third argument.
     */
    private val defaultFilter: DataFilter<TYPE> get() = DataFilter.get(dataFilterType, data.clazz, "")
    /**
     * Charts are always aggregated per day; no other interval is chosen in this class.
     */
    private val currentTimeInterval get() = TimeInterval.Daily

    val currentFilter: DataFilter<TYPE> get() = filter ?: defaultFilter

    /**
     * A new WeplanInterval per read; a missing start reads as 0 and a missing end as the current
     * time.
     */
    val interval: WeplanInterval
        get() {
            return arguments!!.let {
                WeplanInterval(it.getLong(START_DATE, 0L), it.getLong(END_DATE, WeplanDateUtils.nowMillis()))
            }
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.stats_fragment, container, false)
        return view
    }

    /**
     * Runs on every resume, so the interval label is rebuilt each time from the long date format
     * resource.
     */
    override fun onResume() {
        super.onResume()
        val formatter = DateTimeFormat.forPattern(context!!.getString(R.string.format_date_long))
        view?.findViewById<TextView>(R.id.stats_fragment_interval)?.apply {
            interval.let {
                // The end is moved to the start of its day, so the label prints the end date on
                // the same basis as the start date; capitalize uppercases only the first character
                // of each date.
                text = formatter.print(it.startDateTime.millis).capitalize() + " - " + formatter.print(it.endDateTime.withTimeAtStartOfDay().millis).capitalize()
            }
        }
    }

    override fun onStart() {
        super.onStart()

        // One title shared by the collapsing toolbar, the plain toolbar and the menu listener.
        val title = context!!.getTileRepository().getTitleByFilter(defaultFilter)

        val collapsingToolbarLayout = requireView().findViewById<CollapsingToolbarLayout>(R.id.statsFragmentCollapsingToolbar)
        collapsingToolbarLayout.title = title

        // Inside this block "context" is the toolbar's context
        requireView().findViewById<Toolbar>(R.id.statsToolbar).apply {
            setTitle(title)
            setTitleTextColor(context.getColorFromAttr(android.R.attr.textColorPrimary))
            setNavigationIcon(R.drawable.ic_arrow_back_black_24px)
            navigationIcon?.setTint(context.getColorFromAttr(android.R.attr.textColorPrimary))
            // Back navigation goes through the activity's back handling; activity!! throws if the
            // fragment is detached.
            setNavigationOnClickListener { activity!!.onBackPressed() }
            // onStart can run many times, so the menu is cleared first to keep repeated inflations
            // from stacking duplicate items.
            menu.clear()
            inflateMenu(R.menu.summary_menu)
            // Assumes summary_menu has at least one item with an icon; tinting uses the toolbar's
            // theme colour.
            menu.getItem(0).icon.setTint(context.getColorFromAttr(android.R.attr.textColorPrimary))
            setOnMenuItemClickListener(StatsToolbarMenuListener(this, this@DataStatsFragment, title))

            // The chart is styled before the presenter is given the filter, and that first
            // presenter access is also what creates it.
            initChart(context)
            (dataStatsPresenter).updateFilter(currentFilter)
            trackScreen(TrackerConstants.Section.DATA_STATS.Screen.get(dataFilterType))
        }


    }

    /**
     * Styles the chart only; entries come from the loaders. Right axis labels are hidden so values
     * show once, and zero viewport offsets let the plot fill the whole view.
     */
    private fun initChart(context: Context) {
        view?.findViewById<LineChart>(R.id.stats_fragment_line_chart)?.apply {
            formatYAxis(context, axisLeft)
            formatYAxis(context, axisRight)
            axisRight.setDrawLabels(false)

            xAxis.apply {
                setDrawGridLines(false)
                setPosition(XAxis.XAxisPosition.BOTTOM_INSIDE)
                setGranularityEnabled(true)
                setDrawAxisLine(false)
                setDrawLabels(true)
                setTextColor(context.getColorFromAttr(android.R.attr.textColorSecondary))
            }

            legend.apply {
                setEnabled(false)
            }
            setViewPortOffsets(0f, 0f, 0f, 0f)
            description = null
        }
    }

    /**
     * Delegates to the interface's default; each subclass overrides this to fill its charts.
     */
    override fun loadDataAggregatedByTimeInterval(timeInterval: TimeInterval, dataList: List<TYPE>) {
        super.loadDataAggregatedByTimeInterval(timeInterval, dataList)
    }

    /**
     * True when at least one section has an item; an empty list or all-empty sections give false.
     */
    private fun hasItems(list: List<Section<out HEADER, out StatsItemView<out TYPE>>>) = list.any { it.sectionItems.isNotEmpty() }

    /**
     * Called with the per-type aggregation: hides the progress bar, shows the empty view and hides
     * the pie container when no section has items, then binds a new adapter and layout manager on
     * every call.
     */
    override fun loadDataAggregatedByType(dataList: List<Section<out HEADER, out StatsItemView<out TYPE>>>) {
        val view = requireView()
        view.findViewById<ProgressBar>(R.id.statsProgressBar)?.gone()

        if (hasItems(dataList)) {
            view.findViewById<FrameLayout>(R.id.emptyView)?.gone()
        } else {
            view.findViewById<FrameLayout>(R.id.emptyView)?.visible()
            view.findViewById<TextView>(R.id.noDataTextView)?.visible()
            view.findViewById<LinearLayout>(R.id.pieChartContainer)?.gone()
        }


        // The out-projected list is cast to the invariant types the adapter expects; element types
        // are unchanged, only the projection is dropped.
        @Suppress("UNCHECKED_CAST")
        val adapter = DataStatsAdapter(dataList as List<Section<HEADER, StatsItemView<TYPE>>>, data, currentFilter)
        val layoutManager = StickyHeaderLayoutManager()

        // HeaderElevationListener reacts as sticky headers move between positions.
        layoutManager.setHeaderPositionChangedCallback(HeaderElevationListener)

        view.findViewById<RecyclerView>(R.id.stats_fragment_recycler_view)?.apply {
            this.layoutManager = layoutManager
            this.adapter = adapter
        }
    }

    /**
     * Both axes start at 0 and show exactly 4 evenly spaced labels (forced count), with the top
     * label entry hidden and labels drawn inside the chart, shifted by an X offset of -5.
     */
    private fun formatYAxis(context: Context, yAxis: YAxis) {
        yAxis.apply {
            setDrawZeroLine(true)
            setGranularityEnabled(true)
            setPosition(YAxis.YAxisLabelPosition.INSIDE_CHART)
            setDrawLabels(true)
            setDrawTopYLabelEntry(false)
            setDrawAxisLine(false)
            setXOffset(-5f)
            setTextColor(context.getColorFromAttr(android.R.attr.textColorSecondary))
            setAxisMinimum(0f)
            setLabelCount(4, true)
        }
    }

    /**
     * Builds a filled line in the given colour (fill alpha 200 of 255) without circles, value
     * labels or highlight lines; cubic Bézier unless another mode is passed.
     */
    fun getLineDataSet(entryList: List<Entry>, color: Int, label: String? = null, mode: LineDataSet.Mode = LineDataSet.Mode.CUBIC_BEZIER): LineDataSet {
        val lineDataSet = LineDataSet(entryList, label)

        lineDataSet.apply {
            setMode(mode)
            setColor(color)
            setDrawFilled(true)
            setFillAlpha(200)
            setFillColor(color)
            setDrawCircles(false)
            setDrawCircleHole(false)
            setDrawHorizontalHighlightIndicator(false)
            setDrawVerticalHighlightIndicator(false)
            setDrawValues(false)
        }

        return lineDataSet
    }

    /**
     * Triggers both aggregations from the presenter: daily values for the charts and per-type
     * values keyed by the current selector read as Long.
     */
    override fun rawDataLoaded(dataList: List<TYPE>) {
        dataStatsPresenter?.run {
            loadDataAggregatedByTimeInterval(currentTimeInterval)
            loadDataAggregatedByType(getCurrentSelector<Long>())
        }

    }

    override fun loadingData() {
    }

    /**
     * Observed with this fragment as lifecycle owner, so updates stop when the fragment's
     * lifecycle ends.
     */
    override fun loadLimitPercentage(limitValue: LiveData<Pair<Limit, Int>>) {
        limitValue.observe(this, LimitPercentageObserver(this))
    }

    /**
     * Call statistics: list headers are dates, y values are formatted as call durations and x
     * values as days of the month.
     */
    class CallStatsFragment : DataStatsFragment<WeplanDate, CallData>() {

        private fun loadData(chart: LineChart, list: List<CallData>) {
            // CallLineChartLoader receives the fragment, the chart and the daily list.
            chart.doAsync(CallLineChartLoader(this, chart, list))
        }

        override fun createPresenter(): DataStatsPresenter<WeplanDate, CallData> =
                DataStatsPresenter.CallStatsPresenter(
                        this,
                        context!!.getDataRepository(data),
                        context!!.getFreeRepository(FreeData.Call),
                        context!!.getLimitRepository(),
                        interval,
                        context!!.getDataResources()
                )

        /**
         * Each call counts as 1, so per-type totals are call counts, e.g. three calls on one date
         * give 3.
         */
        override fun <T> getCurrentSelector(): (CallData) -> T = { 1L as T }

        override val data: Data<CallData>
            get() = Data.Call

        override fun loadDataAggregatedByTimeInterval(timeInterval: TimeInterval, dataList: List<CallData>) {
            view?.findViewById<LineChart>(R.id.stats_fragment_line_chart)?.let {
                val dataResources = context!!.getDataResources()
                it.axisLeft.setValueFormatter(CallDurationFormatter(dataResources))
                it.xAxis.setValueFormatter(CallDayOfMonthFormatter())
                loadData(it, dataList)
            }
        }
    }

    /**
     * SMS statistics: y labels are message counts and x labels days of the month.
     */
    class SmsStatsFragment : DataStatsFragment<WeplanDate, SmsData>() {

        private fun loadData(chart: LineChart, list: List<SmsData>) {
            // The loader gets a mutable copy, so changes it makes do not touch the caller's list.
            chart.doAsync(SmsLoadDataCallback(this, chart, list.toMutableList()))
        }

        override fun createPresenter(): DataStatsPresenter<WeplanDate, SmsData> =
                DataStatsPresenter.SmsStatsPresenter(
                        this,
                        context!!.getDataRepository(data),
                        context!!.getFreeRepository(FreeData.Sms),
                        context!!.getLimitRepository(),
                        interval,
                        context!!.getDataResources()
                )

        override fun <T> getCurrentSelector(): (SmsData) -> T = { 1L as T }

        override val data: Data<SmsData>
            get() = Data.Sms

        override fun loadDataAggregatedByTimeInterval(timeInterval: TimeInterval, dataList: List<SmsData>) {
            view?.findViewById<LineChart>(R.id.stats_fragment_line_chart)?.let {
                it.axisLeft.setValueFormatter(SmsCountFormatter())
                it.xAxis.setValueFormatter(SmsDayOfMonthFormatter())
                loadData(it, dataList)
            }
        }
    }

    /**
     * App data statistics, the only subclass that fills the pie chart as well as the line chart.
     */
    open class AppStatsFragment : DataStatsFragment<WeplanDate, AppData>() {

        /**
         * Incoming value for the filter: MobileData sums 2G, 3G and 4G, e.g. 100 + 200 + 300 bytes
         * gives 600f; RoamingData sums the roaming counterparts; the usage filters return launches
         * or usage time; any other filter gives 0f.
         */
        fun getBytesInSelector(data: AppData, filter: DataFilter<in AppData>): Float = when (filter) {
            DataFilter.Mobile2GData -> data.get2gMobileBytesIn()
            DataFilter.Mobile3GData -> data.get3gMobileBytesIn()
            DataFilter.Mobile4GData -> data.get4gMobileBytesIn()
            DataFilter.MobileData -> data.get2gMobileBytesIn() + data.get3gMobileBytesIn() + data.get4gMobileBytesIn()
            DataFilter.RoamingData -> data.get2gRoamingBytesIn() + data.get3gRoamingBytesIn() + data.get4gRoamingBytesIn()
            DataFilter.WifiData -> data.getWifiBytesIn()
            DataFilter.UsageLaunchesData -> data.getLaunches()
            DataFilter.UsageTimeData -> data.getTimeUsageInMillis()
            else -> 0L
        }.toFloat()

        /**
         * Outgoing mirror of getBytesInSelector; the usage filters return the same launches and
         * time values as in the incoming case.
         */
        fun getBytesOutSelector(data: AppData, filter: DataFilter<in AppData>): Float = when (filter) {
            DataFilter.Mobile2GData -> data.get2gMobileBytesOut()
            DataFilter.Mobile3GData -> data.get3gMobileBytesOut()
            DataFilter.Mobile4GData -> data.get4gMobileBytesOut()
            DataFilter.MobileData -> data.get2gMobileBytesOut() + data.get3gMobileBytesOut() + data.get4gMobileBytesOut()
            DataFilter.RoamingData -> data.get2gRoamingBytesOut() + data.get3gRoamingBytesOut() + data.get4gRoamingBytesOut()
            DataFilter.WifiData -> data.getWifiBytesOut()
            DataFilter.UsageLaunchesData -> data.getLaunches()
            DataFilter.UsageTimeData -> data.getTimeUsageInMillis()
            else -> 0L
        }.toFloat()

        /**
         * Two overloads chosen by chart type; each wraps the list in its own loader for doAsync.
         */
        private fun loadData(chart: LineChart, list: List<AppData>) {
            chart.doAsync(AppLineChartLoader(this, chart, list))
        }

        private fun loadData(chart: PieChart, list: List<AppData>) {
            chart.doAsync(AppPieChartLoader(this, chart, list))
        }

        /**
         * Uses the App free-data repository and Data.Internet as the data source.
         */
        override fun createPresenter(): DataStatsPresenter<WeplanDate, AppData> =
                DataStatsPresenter.AppStatsPresenter(
                        this,
                        context!!.getDataRepository(data),
                        context!!.getFreeRepository(FreeData.App),
                        context!!.getLimitRepository(),
                        interval,
                        context!!.getDataResources()
                )

        override val data: Data<AppData>
            get() = Data.Internet

        override fun loadDataAggregatedByTimeInterval(timeInterval: TimeInterval, dataList: List<AppData>) {
            // With an empty list neither chart is touched, so they keep whatever they showed
            // before.
            if (dataList.isNotEmpty()) {
                view?.findViewById<PieChart>(R.id.stats_fragment_pie_chart)?.let {
                    loadData(it, dataList)
                }
                view?.findViewById<LineChart>(R.id.stats_fragment_line_chart)?.let {
                    // Positive values are formatted as readable data amounts; zero and negative
                    // values get an empty label, so the zero line has none.
                    it.axisLeft.setValueFormatter(object : ValueFormatter() {
                        override fun getFormattedValue(value: Float): String =
                                if (value > 0) {
                                    value.toLong().parseToReadableDataConsumption(context!!.getDataResources())
                                } else {
                                    ""
                                }
                    })
                    it.xAxis.setValueFormatter(AppDayOfMonthFormatter())
                    loadData(it, dataList)
                }
            }
        }
    }

    /**
     * App usage time and launches statistics; its presenter is built without a free-data
     * repository.
     */
    open class TimeStatsFragment : DataStatsFragment<WeplanDate, AppData>() {

        private fun loadData(chart: LineChart, list: List<AppData>) {
            // Like the SMS fragment, the loader gets a mutable copy of the daily list.
            chart.doAsync(TimeLoadDataCallback(this, chart, list.toMutableList()))
        }

        override fun createPresenter(): DataStatsPresenter<WeplanDate, AppData> =
                DataStatsPresenter.AppTimePresenter(
                        this,
                        context!!.getDataRepository(data),
                        context!!.getLimitRepository(),
                        interval,
                        context!!.getDataResources()
                )

        override val data: Data<AppData>
            get() = Data.Time

        override fun loadDataAggregatedByTimeInterval(timeInterval: TimeInterval, dataList: List<AppData>) {
            view?.findViewById<LineChart>(R.id.stats_fragment_line_chart)?.let {
                val dataResources = context!!.getDataResources()
                // Y labels are formatted as readable time amounts using the data resources.
                it.axisLeft.setValueFormatter(TimeReadableFormatter(dataResources))
                it.xAxis.setValueFormatter(TimeDayOfMonthFormatter())
                loadData(it, dataList)
            }
        }
    }

    companion object {
        /**
         * Argument keys written by get and read back by interval and dataFilterType.
         */
        private const val START_DATE = "START_DATE"
        private const val END_DATE = "END_DATE"
        private const val FILTER_TYPE = "FILTER_TYPE"

        /**
         * Maps each filter to its fragment: call and contact-call filters to calls, SMS filters to
         * SMS, launches and usage time to time, all other data filters to app data; as a when
         * expression without else, it compiles only while its branches cover every DataFilter
         * case.
         */
        private fun get(filter: DataFilter<*>): DataStatsFragment<*, *> {
            return when (filter) {
                DataFilter.OngoingCalls -> CallStatsFragment()
                DataFilter.IncomingCalls -> CallStatsFragment()
                DataFilter.MissedCalls -> CallStatsFragment()
                DataFilter.OutgoingSms -> SmsStatsFragment()
                DataFilter.IncomingSms -> SmsStatsFragment()
                is DataFilter.ContactCall -> CallStatsFragment()
                DataFilter.MobileData -> AppStatsFragment()
                DataFilter.RoamingData -> AppStatsFragment()
                DataFilter.WifiData -> AppStatsFragment()
                DataFilter.UsageLaunchesData -> TimeStatsFragment()
                DataFilter.UsageTimeData -> TimeStatsFragment()
                is DataFilter.None -> AppStatsFragment()
                is DataFilter.MixData -> AppStatsFragment()
                DataFilter.Mobile2GData -> AppStatsFragment()
                DataFilter.Mobile3GData -> AppStatsFragment()
                DataFilter.Mobile4GData -> AppStatsFragment()
            }
        }


        /**
         * Only the interval bounds and the filter's type value go into the bundle; the fragment
         * rebuilds its filter from that value, and the result is cast unchecked to
         * DataStatsFragment<*, T>.
         */
        fun <T> get(dataFilter: DataFilter<in T>, interval: WeplanInterval): DataStatsFragment<*, T> {
            val bundle = Bundle()
            bundle.putLong(START_DATE, interval.startMillis)
            bundle.putLong(END_DATE, interval.endMillis)
            bundle.putInt(FILTER_TYPE, dataFilter.type.value)

            return get(dataFilter)
                    .apply { arguments = bundle } as DataStatsFragment<*, T>
        }
    }

}
