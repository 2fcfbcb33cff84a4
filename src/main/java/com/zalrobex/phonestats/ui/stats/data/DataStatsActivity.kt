/*
 * Shows usage statistics for one DataFilterType as swipeable pages, one page per period. The
 * filter type travels in the launching intent as an int extra. onCreate may first show a limit
 * dialog, then loads the periods off the UI thread. loadPeriods hands them to a pager adapter that
 * builds one DataStatsFragment per period interval and opens on the newest page.
 */
package com.zalrobex.phonestats.ui.stats.data

import android.content.Context
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.commons.getColorFromAttr
import com.zalrobex.phonestats.commons.getLimitRepository
import com.zalrobex.phonestats.commons.getPeriodRepository
import com.zalrobex.phonestats.commons.getRange
import com.zalrobex.phonestats.domain.data.filter.DataFilter
import com.zalrobex.phonestats.domain.data.filter.DataFilterType
import com.zalrobex.phonestats.domain.period.Period
import com.zalrobex.phonestats.ui.stats.data.fragment.DataStatsFragment
import com.zalrobex.phonestats.ui.stats.data.fragment.animation.ParallaxDesertPageTransformer
import com.zalrobex.phonestats.ui.stats.limit.LimitSelectionDialogFragment
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread

class DataStatsActivity : FragmentActivity() {

    companion object {
        /**
         * Intent extra key shared by getIntent and getFilterType.
         */
        private const val FILTER_TYPE = "FILTER_TYPE"

        /**
         * Stores filter.value, the int form that getFilterType converts back with
         * DataFilterType.get.
         */
        fun getIntent(context: Context,
                      filter: DataFilterType): Intent {
            return Intent(context, DataStatsActivity::class.java).apply {
                putExtra(FILTER_TYPE, filter.value)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.stats_activity)

        val filterType = getFilterType()
        // Only MobileData and OngoingCall ask for a limit, and only when none is set yet. Every
        // other type goes straight to loading periods. Both dialogs use the same fragment tag,
        // "data".
        when(filterType) {
            DataFilterType.MobileData -> {
                if(!getLimitRepository().getLimit(filterType).isSet) {
                    LimitSelectionDialogFragment.get(DataFilter.MobileData)
                        .show(supportFragmentManager, "data")
                }
            }
            DataFilterType.OngoingCall -> {
                if(!getLimitRepository().getLimit(filterType).isSet) {
                    LimitSelectionDialogFragment.get(DataFilter.OngoingCalls)
                        .show(supportFragmentManager, "data")
                }
            }
            else -> {}
        }

        doAsync {
            // getFilterType re-reads the intent extra here rather than reusing filterType from
            // above.
            val periods = getPeriodRepository().getPeriods(getFilterType().getDataType(), getRange())
            uiThread {
                loadPeriods(periods)
            }
        }
    }

    /**
     * When the extra is missing, it falls back to DataFilterType.None.value.
     */
    fun getFilterType(): DataFilterType = DataFilterType.get(this.intent.getIntExtra(FILTER_TYPE, DataFilterType.None.value))

    /**
     * The star projection leaves DATA unfixed. The adapter only passes the filter through to each
     * fragment.
     */
    private fun <TYPE> getPeriodAdapter(list: List<Period<TYPE>>): DataPeriodPagerAdapter<TYPE, *> {
        return DataPeriodPagerAdapter(
            supportFragmentManager,
            list, DataFilter.get(getFilterType()))
    }

    fun <TYPE> loadPeriods(list: List<Period<TYPE>>) {
        val pager = findViewById<ViewPager>(R.id.statsPager)
        pager.adapter = getPeriodAdapter(list)
        // Selects the last page, clamped for an empty list. Size 5 gives page 4, while size 0
        // gives -1, which becomes 0.
        pager.currentItem = Math.max(0, list.size - 1)
        // ViewPager page margins are in pixels, so this gap does not scale with screen density.
        pager.pageMargin = 20
        pager.setPageMarginDrawable(ColorDrawable(getColorFromAttr(R.attr.colorAccent)))
        // false keeps the normal child drawing order.
        pager.setPageTransformer(false, ParallaxDesertPageTransformer())
    }

    /**
     * The state pager adapter destroys off-screen fragments and keeps only their saved state.
     */
    private class DataPeriodPagerAdapter<TYPE, DATA>(fm: FragmentManager, private val periodList: List<Period<TYPE>>, private val data: DataFilter<in DATA>) :
        FragmentStatePagerAdapter(fm) {

        override fun getCount(): Int = periodList.size

        override fun getItem(i: Int): Fragment {
            // Every page shares one filter and differs only by its period's interval.
            return DataStatsFragment.get<DATA>(data, periodList[i].interval)
        }
    }
}
