/*
 * Shows a map behind a bottom-sheet backdrop that holds a pager with one daily summary page for
 * each of the last seven days. onCreate inflates the layout, builds the day list off the UI
 * thread, installs the pager adapter, opens the sheet half way and requests the map. Three things
 * call loadLocationData: selecting a page, the selected page finishing its load, and the map
 * becoming ready. It passes that page's loaded data to the subclass only once the map exists. A
 * filter change rebuilds the adapter, and latestCurrentItem keeps the same day selected.
 */
package com.zalrobex.sdk.stats.view

import android.content.res.Resources
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zalrobex.sdk.stats.R
import com.zalrobex.sdk.stats.domain.model.Aggregation
import com.zalrobex.sdk.stats.view.location.cell.Filter
import com.zalrobex.sdk.stats.view.utils.BackdropDailySummaryView
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.location.WeplanLocationManager
import com.zalrobex.utils.logger.Logger
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import java.util.concurrent.Future

/**
 * MODEL is the filter's type, DATA is the item type handed to onCurrentPageDataLoaded, and ADAPTER
 * is the RecyclerView adapter type of each page view.
 */
abstract class MapBackdropStatsActivity<MODEL : Any, DATA : Any, ADAPTER : RecyclerView.Adapter<*>> :
    AppCompatActivity(), OnMapReadyCallback, GoogleMap.OnMarkerClickListener,
    Filter.FilterChangeListener {

    abstract val titleResource: Int
    abstract val filter: Filter<MODEL>

    private val backdropContent: LinearLayout by lazy {
        findViewById<LinearLayout>(R.id.backdropContentLayout)
    }

    /**
     * Both aggregations are passed to every page through the adapter, and subclasses may override
     * either one.
     */
    open val sectionAggregation: Aggregation
        get() = Aggregation.Hourly
    open val globalAggregation: Aggregation
        get() = Aggregation.Daily

    internal val drawerLayout: DrawerLayout by lazy {
        findViewById<DrawerLayout>(R.id.statDrawer)
    }

    /**
     * Only the open-filter menu item is handled, and it opens the drawer from the end edge. Any
     * other item returns false, so the click is not consumed.
     */
    private val toolbar: Toolbar by lazy {
        findViewById<Toolbar>(R.id.statToolbar).apply {
            inflateMenu(R.menu.location_cell_filter)
            setOnMenuItemClickListener {
                when(it.itemId) {
                    R.id.action_open_filter -> {
                        drawerLayout.openDrawer(Gravity.END, true)
                        true
                    }
                    else -> false
                }
            }
        }
    }

    /**
     * Stays -1 until the first adapter is installed. Because it survives refreshes, a rebuilt
     * adapter comes back to the same day.
     */
    var latestCurrentItem = -1

    private val dailyContent: View by lazy {
        findViewById<View>(R.id.dailyContent)
    }

    private val viewpager: ViewPager by lazy {
        findViewById<ViewPager>(R.id.statViewPager).apply {
            // Turns 8dp into pixels, so a density of 3 gives a page margin of 24 px.
            pageMargin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8f, resources.displayMetrics))
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {}
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageSelected(position: Int) {
                    latestCurrentItem = position
                    loadLocationData(position)
                }
            })
        }
    }

    /**
     * Set only in onMapReady, which is why loadLocationData checks isInitialized before using it.
     */
    lateinit var map: GoogleMap

    /**
     * Decides whether the next toggle away from half-expanded goes down or up. It starts false, so
     * the first such toggle collapses the sheet.
     */
    private var toogleContentUp = false

    abstract fun onCurrentPageDataLoaded(data: List<DATA>)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the lazy toolbar and viewpager run findViewById. loadData
        // returns at once, and the adapter arrives later on the UI thread.
        setContentView(R.layout.base_backdrop_stats_activity)
        toolbar.setTitle(titleResource)
        loadData(viewpager)
        FixedBottomSheetBehavior.from(backdropContent).state = BottomSheetBehavior.STATE_HALF_EXPANDED
        val mapFragment = supportFragmentManager
                .findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    /**
     * Finds a page by the tag set in instantiateItem. It returns null when no attached view
     * carries that tag.
     */
    private fun getPage(i: Int = latestCurrentItem): BackdropDailySummaryView<MODEL, DATA, ADAPTER>? = viewpager.findViewWithTag(i)

    /**
     * Each call installs a new adapter, so every page view is rebuilt. The previous and next
     * lambdas move the pager by one page.
     */
    private fun loadData(pager: ViewPager): Future<Unit> {
        return getLastNDayList { dayList ->
            pager.adapter = DailySummaryAdapter(
                { createDailySummaryView() },
                globalAggregation,
                sectionAggregation,
                dayList,
                { pager.currentItem = pager.currentItem - 1 },
                { pager.currentItem = pager.currentItem + 1 },
                { toogleBackdrop() },
                filter,
                { position ->
                    if (latestCurrentItem == position) {
                        loadLocationData(position)
                    }
                }
            )
            // On the first load the last index is chosen, which is 6 for seven days, meaning
            // today.
            if (latestCurrentItem < 0) {
                latestCurrentItem = dayList.size - 1
            }
            pager.currentItem = latestCurrentItem
        }
    }

    abstract fun createDailySummaryView() : BackdropDailySummaryView<MODEL, DATA, ADAPTER>

    override fun onFilterUpdated() {
        refreshData()
    }

    fun refreshData() {
        loadData(viewpager)
    }

    internal fun loadLocationData(i: Int) {
        Logger.info("Show Map load data")
        // The page's data can arrive before the map is ready: onMapReady draws it then.
        if (!::map.isInitialized) return
        // When the page is not found or its data is still null, nothing is drawn. The page's load
        // callback calls back here once the data is ready.
        getPage(i)?.loadedData?.let {
            Logger.info("Show Map data loaded")
            onCurrentPageDataLoaded(it)
        } ?: run {
            Logger.info("Show Map data no info")
        }
    }

    // Scales by the full density and rounds to the nearest pixel
    private fun Int.toPixels(): Int
            = Math.round(this * Resources.getSystem().displayMetrics.density)

    /**
     * The map is first given whatever the selected page has already loaded. The camera then moves
     * to the last known location at zoom 17, and a null location leaves the camera where it is.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        // A density of 2.625 gives 80 * 2.625 = 210 px.
        googleMap.setPadding(0, 80.toPixels(), 0, 0)
        map.setOnMarkerClickListener(this)
        loadLocationData(latestCurrentItem)
        Logger.info("Map Ready!")

        WeplanLocationManager.getLastLocation {
            Logger.info("Map Location Ready!")
            it?.let {
                Logger.info("Map Location showing!")
                val latLng = LatLng(it.latitude, it.longitude)
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 17f))
            }
        }
    }

    abstract override fun onMarkerClick(marker: Marker): Boolean

    /**
     * Expanded or collapsed always returns the sheet to half-expanded. From any other state it
     * alternates between collapsing and expanding: half, collapsed, half, expanded, half,
     * collapsed.
     */
    internal fun toogleBackdrop() {
        FixedBottomSheetBehavior.from(backdropContent).let {
            when (it.state) {
                BottomSheetBehavior.STATE_EXPANDED,
                BottomSheetBehavior.STATE_COLLAPSED -> it.state = BottomSheetBehavior.STATE_HALF_EXPANDED
                else -> {
                    if (toogleContentUp) {
                        it.state = BottomSheetBehavior.STATE_EXPANDED
                    } else {
                        it.state = BottomSheetBehavior.STATE_COLLAPSED
                    }
                    toogleContentUp = !toogleContentUp
                }
            }
        }
    }

    /**
     * Builds n midnight dates from today back to n-1 days ago on a background thread, then sorts
     * them ascending and calls back on the UI thread. With n=7, index 0 is six days ago and index
     * 6 is today.
     */
    private fun getLastNDayList(n: Int = 7, callback: (List<WeplanDate>) -> Unit): Future<Unit> {
        return doAsync {
            val now = WeplanDateUtils.now().toLocalDate().withTimeAtStartOfDay()
            val dateList = ArrayList<WeplanDate>(n)
            for (i in 0 until n) {
                dateList.add(WeplanDate(now.minusDays(i)))
            }
            dateList.sortedBy { it.millis }.let { lastNDays ->
                uiThread { callback(lastNDays) }
            }
        }
    }

    /**
     * Makes one page per date. Each page view is its own key object, so isViewFromObject compares
     * the two directly and destroyItem simply removes the view.
     */
    private class DailySummaryAdapter<MODEL : Any, DATA : Any, ADAPTER : RecyclerView.Adapter<*>>(
        private val createView: () -> BackdropDailySummaryView<MODEL, DATA, ADAPTER>,
        private val aggregationGlobal: Aggregation,
        private val aggregationSection: Aggregation,
        private val dateList: List<WeplanDate>,
        private val goPrevious: () -> Unit = {},
        private val goNext: () -> Unit = {},
        private val toogleBackdrop: () -> Unit,
        private val filter: Filter<MODEL>,
        private val pageLoaded: (Int) -> Unit
    ) : PagerAdapter() {

        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
            container.removeView(view as View)
        }

        override fun getCount(): Int = dateList.size

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return createView().apply {
                setNavigationCallbacks(goPrevious, goNext, toogleBackdrop)
                setData(aggregationGlobal, aggregationSection, dateList[position], filter) {
                    pageLoaded(position)
                }
                // The last page cannot go right and the first page cannot go left. A list with a
                // single date would disable both directions.
                if (position == dateList.size - 1) {
                    disableRight()
                }

                if (position == 0) {
                    disableLeft()
                }
                // This tag is what getPage searches for with findViewWithTag.
                tag = position
            }.also {
                container.addView(it)
            }
        }

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view == obj
        }
    }
}
