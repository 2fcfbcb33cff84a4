/*
 * Abstract frame view that inflates a backdrop layout with a title, progress indicator, empty
 * view, two arrows and a list. Subclasses supply the data fetch and the adapter. setData drives
 * the flow: it shows progress and sets the title, then calls getData. In the callback it stores
 * the result, shows either a new adapter or the empty view, and reports the date's millis. Child
 * views are looked up lazily, so they resolve only after init has inflated the layout.
 */
package com.zalrobex.sdk.stats.view.utils

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.zalrobex.sdk.stats.R
import com.zalrobex.sdk.stats.domain.model.Aggregation
import com.zalrobex.sdk.stats.view.location.cell.Filter
import com.zalrobex.utils.date.WeplanDate
import org.zakariya.stickyheaders.StickyHeaderLayoutManager

abstract class BackdropDailySummaryView<MODEL, DATA, ADAPTER : RecyclerView.Adapter<*>>(context: Context) : FrameLayout(context) {

    private var toogleBackdropContent: () -> Unit = {}

    private val backdropContentHeader: View by lazy { findViewById<View>(R.id.backdropContentHeader) }

    private val title: TextView by lazy { findViewById<TextView>(R.id.backdropContentTitle) }
    private val emptyView: View by lazy { findViewById<View>(R.id.backdropEmptyView) }
    private val progress: WeplanProgress by lazy { findViewById<WeplanProgress>(R.id.dailyProgress) }
    private val arrowLeft: ImageView by lazy { findViewById<ImageView>(R.id.dailyArrowLeft) }
    private val arrowRight: ImageView by lazy { findViewById<ImageView>(R.id.dailyArrowRight) }

    /**
     * Replaced by every getData callback in setData. Other classes can read it, but only this
     * class writes it.
     */
    var loadedData: List<DATA> = arrayListOf()
        private set

    /**
     * The layout manager is assigned only on first access, so getSummaryLayoutManager is consulted
     * once per view.
     */
    private val recyclerView: RecyclerView by lazy {
        val recyclerView = findViewById<RecyclerView>(R.id.backdropRecyclerView)

        recyclerView.layoutManager = getSummaryLayoutManager()

        recyclerView
    }

    init {
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

        // Attaches to this frame, which lets the lazy findViewById lookups above find their
        // children.
        inflater.inflate(R.layout.backdrop_daily_view, this, true)
    }

    /**
     * Subclasses may override this to use a layout manager other than sticky headers.
     */
    open fun getSummaryLayoutManager(): RecyclerView.LayoutManager {
        return StickyHeaderLayoutManager()
    }

    fun disableLeft() {
        // INVISIBLE hides the arrow but keeps its layout space.
        arrowLeft.visibility = View.INVISIBLE
    }

    fun disableRight() {
        arrowRight.visibility = View.INVISIBLE
    }

    abstract fun getData(aggregationGlobal: Aggregation,
                         aggregationSection: Aggregation,
                         date: WeplanDate,
                         filter: Filter<MODEL>,
                         callback: (List<DATA>) -> Unit)

    abstract fun getAdapter(aggregationSection: Aggregation, data: List<DATA>): ADAPTER

    fun setData(aggregationGlobal: Aggregation,
                aggregationSection: Aggregation,
                date: WeplanDate,
                filter: Filter<MODEL>,
                callback: (Long) -> Unit) {

        progress.loading = true

        // The title follows the global aggregation, while the list content is built from the
        // section aggregation.
        title.text = aggregationGlobal.format(date)

        getData(aggregationGlobal, aggregationSection, date, filter) {
            loadedData = it

            progress.loading = false

            // Only a non-empty result installs a fresh adapter. An empty result just reveals the
            // empty view.
            if (it.isNotEmpty()) {
                recyclerView.adapter = getAdapter(aggregationSection, it)
                emptyView.visibility = View.GONE
            } else {
                emptyView.visibility = View.VISIBLE
            }

            // Runs for empty and non-empty results alike, after the views are updated.
            callback(date.millis)
        }
    }

    /**
     * Each call replaces the click listeners set by the previous one.
     */
    fun setNavigationCallbacks(
            goPrevious: () -> Unit,
            goNext: () -> Unit,
            toogleBackdropContent: () -> Unit) {

        arrowLeft.setOnClickListener { goPrevious() }
        arrowRight.setOnClickListener { goNext() }
        backdropContentHeader.setOnClickListener { toogleBackdropContent() }
    }
}
