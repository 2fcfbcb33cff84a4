/*
 * Base activity that pages through daily statistics summaries for the last several days. onCreate
 * inflates the layout, sets the subclass title and calls loadData. loadData builds the date list
 * on a background thread, then on the UI thread installs a fresh pager adapter and selects a page.
 * Subclasses supply the title and the page view, and may override the two aggregation levels.
 * latestCurrentItem is written by the pager's page listener and read by loadData, so refreshData
 * keeps the page the user was viewing.
 */
package com.zalrobex.sdk.stats.view

import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zalrobex.sdk.stats.R
import com.zalrobex.sdk.stats.domain.model.Aggregation
import com.zalrobex.sdk.stats.view.utils.DailySummaryView
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import java.util.concurrent.Future

abstract class BaseStatsActivity<DATA, ADAPTER: RecyclerView.Adapter<*>>: AppCompatActivity() {

    val topContainer: LinearLayout by lazy { findViewById(R.id.activityTopContainer) }
    private val toolbar: Toolbar by lazy { findViewById(R.id.statToolbar) }
    /**
     * -1 means no page chosen yet, which makes loadData jump to the newest day.
     */
    var latestCurrentItem: Int = -1
    private val dailyContent: View by lazy { findViewById(R.id.dailyContent) }
    /**
     * Lazy, so the margin and listener are set up once, on first access in onCreate after
     * setContentView has made the view available.
     */
    private val viewpager: ViewPager by lazy {
        findViewById<ViewPager>(R.id.statViewPager).apply {
            // Converts 8dp to pixels; at a density of 2.0 this gives 16 px.
            this.pageMargin = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                8f,
                resources.displayMetrics)
            )
            this.setPageMarginDrawable(R.color.statTitle)
            this.addOnPageChangeListener(object: ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(p0: Int) {}
                override fun onPageScrolled(p0: Int, p1: Float, p2: Int) {}
                override fun onPageSelected(p0: Int) {
                    latestCurrentItem = p0
                }
            })
        }
    }

    open fun getGlobalAggregation(): Aggregation = Aggregation.Daily

    open fun getSectionAggregation(): Aggregation = Aggregation.Hourly

    /**
     * With n = 7, map yields today back to six days ago, all at start of day; sorting by millis
     * puts six days ago at index 0 and today at index 6.
     */
    private fun getLastNDayList(n: Int = 7, callback: (List<WeplanDate>) -> Unit) = doAsync {
        val now = WeplanDateUtils.now().toLocalDate().withTimeAtStartOfDay()
        val dateList = (0 until n).map {
            val day = now.minusDays(it)
            WeplanDate(day)
        }.sortedBy { it.millis }

        uiThread { callback(dateList) }
    }

    @StringRes
    abstract fun getTitleResource(): Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_stats_activity)
        toolbar.setTitle(getTitleResource())
        loadData(viewpager)
    }

    /**
     * Each call builds a new adapter, so refreshData recreates every page from the recomputed
     * dates.
     */
    private fun loadData(pager: ViewPager) = getLastNDayList {
        pager.adapter = DailySummaryAdapter(
            createView = {
                createDailySummaryView()
            },
            aggregationGlobal = getGlobalAggregation(),
            aggregationSection = getSectionAggregation(),
            dateList = it,
            goPrevious = { pager.currentItem = pager.currentItem-1 },
            goNext = { pager.currentItem = pager.currentItem+1 }
        )
        // On the first load with 7 dates, this selects index 6, today's page; later loads keep the
        // page last selected.
        if (latestCurrentItem < 0) {
            latestCurrentItem = it.size-1
        }
        pager.currentItem = latestCurrentItem
    }

    abstract fun createDailySummaryView(): DailySummaryView<DATA, ADAPTER>

    fun refreshData() {
        loadData(viewpager)
    }

    //region Adapter
    private class DailySummaryAdapter<DATA, ADAPTER: RecyclerView.Adapter<*>>(
        private val createView: () -> DailySummaryView<DATA, ADAPTER>,
        private val aggregationGlobal: Aggregation,
        private val aggregationSection: Aggregation,
        private val dateList: List<WeplanDate>,
        private val goPrevious: () -> Unit = {},
        private val goNext: () -> Unit = {}
    ): PagerAdapter() {
        override fun getCount(): Int = dateList.size

        override fun destroyItem(container: ViewGroup, position: Int, view: Any) {
            container.removeView(view as View)
        }

        // instantiateItem returns the view itself as the page key, so an identity check is enough.
        override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val view = createView()
            view.setNavigationCallbacks(goPrevious, goNext)
            view.setData(
                aggregationGlobal = aggregationGlobal,
                aggregationSection = aggregationSection,
                date = dateList[position]
            )
            // The last index is the newest day, so it has no next page, and index 0 is the oldest,
            // so it has no previous page; with one date, both are disabled.
            if (position == dateList.size-1) {
                view.disableRight()
            }
            if (position == 0) {
                view.disableLeft()
            }
            // The page must be attached to the container here, because destroyItem later removes
            // that same view.
            container.addView(view)
            return view
        }

    }
    //endregion
}
