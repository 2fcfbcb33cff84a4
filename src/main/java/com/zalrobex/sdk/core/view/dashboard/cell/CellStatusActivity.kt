package com.zalrobex.sdk.core.view.dashboard.cell

import android.os.Bundle
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.core.widget.NestedScrollView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.zalrobex.weplansdk.CellSnapshot3
import com.zalrobex.weplansdk.ChannelInfo
import com.zalrobex.weplansdk.EventSource
import com.zalrobex.weplansdk.EventSource2
import com.zalrobex.weplansdk.NamedConsumer
import com.zalrobex.weplansdk.SnapshotSource
import com.zalrobex.weplansdk.StatusResult
import com.zalrobex.weplansdk.getEventDetectorProvider

/**
 * One CellStatusView page per active SIM: serving cell, signal, neighbours, carrier aggregation
 * and NR state. The pages follow the network detector's snapshots between onResume and onPause.
 */
class CellStatusActivity : AppCompatActivity() {

    private val slotAdapter = CellStatusSlotViewPagerAdapter()

    private val viewPager: ViewPager by lazy {
        ViewPager(this).apply {
            id = View.generateViewId()
            adapter = slotAdapter
        }
    }

    private val snapshotSource: SnapshotSource<CellSnapshot3> by lazy {
        getEventDetectorProvider().networkDetector
    }

    private val carrierAggregationSource: EventSource<ChannelInfo> by lazy {
        getEventDetectorProvider().webDetector
    }

    /**
     * Errors are ignored; the pages keep their last content.
     */
    private val snapshotListener = object : NamedConsumer<EventSource2<CellSnapshot3>> {
        override fun accept(event: EventSource2<CellSnapshot3>) {
            runOnUiThread { slotAdapter.updateSnapshots(event.getEvents()) }
        }

        override fun accept(error: StatusResult) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewPager)
    }

    override fun onResume() {
        super.onResume()
        snapshotSource.getCurrentData()?.let { slotAdapter.updateSnapshots(it.getEvents()) }
        snapshotSource.registerListener(snapshotListener)
    }

    override fun onPause() {
        snapshotSource.unregisterListener(snapshotListener)
        super.onPause()
    }

    private inner class CellStatusSlotViewPagerAdapter : PagerAdapter() {

        private val snapshots = mutableListOf<CellSnapshot3>()

        fun updateSnapshots(list: List<CellSnapshot3>) {
            snapshots.clear()
            snapshots.addAll(list)
            notifyDataSetChanged()
        }

        override fun getCount(): Int = snapshots.size

        override fun isViewFromObject(view: View, item: Any): Boolean = view === item

        /**
         * Every page is rebuilt on each update, so a page always shows its SIM's latest snapshot.
         */
        override fun getItemPosition(item: Any): Int = POSITION_NONE

        /**
         * Each page scrolls on its own: the neighbour list inside it does not scroll.
         */
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val cellStatusView = CellStatusView(container.context)
            val page = NestedScrollView(container.context).apply { addView(cellStatusView) }
            container.addView(page)
            cellStatusView.bind(snapshots[position])
            carrierAggregationSource.getCurrentData()?.let { cellStatusView.bindCarrierAggregation(it) }
            cellStatusView.loadNeighbouringCells()
            return page
        }

        override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
            container.removeView(item as View)
        }
    }
}
