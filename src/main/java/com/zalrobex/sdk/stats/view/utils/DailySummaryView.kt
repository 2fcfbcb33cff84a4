/*
 * An abstract screen block that shows one date's summary list, with a title, a progress indicator,
 * an empty-state view and previous/next arrows. setData shows the title and progress, then asks
 * the subclass's getData for models. When the callback returns, it installs the subclass's adapter
 * or shows the empty view. Arrow clicks call whichever navigation lambdas setNavigationCallbacks
 * last stored, so it can be called before or after setData. Child views are looked up lazily,
 * after the layout has been inflated in init.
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
import com.zalrobex.utils.date.WeplanDate

import org.zakariya.stickyheaders.StickyHeaderLayoutManager

abstract class DailySummaryView<MODEL, ADAPTER : RecyclerView.Adapter<*>>(
        context: Context
) : FrameLayout(context) {

    /**
     * Inflation must run here, before any lazy child lookup, or findViewById would return null;
     * attachToRoot is true so the layout becomes this view's child.
     */
    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).run {
            inflate(R.layout.daily_view, this@DailySummaryView, true)
        }
    }

    val topContainer: FrameLayout by lazy { findViewById<FrameLayout>(R.id.statsTopContainer) }

    private var goPrevious: () -> Unit = {}
    private var goNext: () -> Unit = {}

    private val title: TextView by lazy {
        findViewById(R.id.dailyPoiSummaryTextView) as TextView
    }

    private val emptyView: View by lazy {
        findViewById(R.id.dailyPoiEmptyView) as View
    }

    private val progress: WeplanProgress by lazy {
        findViewById<WeplanProgress>(R.id.dailyProgress)
    }

    private val arrowLeft: ImageView by lazy { findViewById<ImageView>(R.id.dailyArrowLeft) }
    private val arrowRight: ImageView by lazy { findViewById<ImageView>(R.id.dailyArrowRight) }

    /**
     * The layout manager is set on first access, after construction, so an overriding
     * getSummaryLayoutManager can use subclass state.
     */
    private val recyclerView: RecyclerView by lazy {
        (findViewById(R.id.dailyPoiRecyclerView) as RecyclerView).apply {
            layoutManager = getSummaryLayoutManager()
        }
    }

    /**
     * Subclasses may override this to change how the list is laid out.
     */
    open fun getSummaryLayoutManager(): RecyclerView.LayoutManager = StickyHeaderLayoutManager()

    /**
     * INVISIBLE keeps the arrow's space, so the title does not shift.
     */
    fun disableLeft() {
        arrowLeft.visibility = View.INVISIBLE
    }

    fun disableRight() {
        arrowRight.visibility = View.INVISIBLE
    }

    abstract fun getData(aggregationGlobal: Aggregation, aggregationSection: Aggregation, date: WeplanDate, callback: (List<MODEL>) -> Unit)

    abstract fun getAdapter(aggregationSection: Aggregation, models: List<MODEL>): ADAPTER

    fun setData(aggregationGlobal: Aggregation, aggregationSection: Aggregation, date: WeplanDate) {
        progress.loading = true
        title.text = aggregationGlobal.format(date)

        // The listeners read the fields at click time, so later setNavigationCallbacks calls take
        // effect without rebinding.
        arrowLeft.setOnClickListener { goPrevious() }
        arrowRight.setOnClickListener { goNext() }

        // Progress is cleared for any result, and an empty result leaves the recycler's current
        // adapter in place.
        getData(aggregationGlobal, aggregationSection, date) { models ->
            progress.loading = false
            if (models.isNotEmpty()) {
                recyclerView.adapter = getAdapter(aggregationSection, models)
                emptyView.visibility = View.GONE
            } else {
                emptyView.visibility = View.VISIBLE
            }
        }
    }

    fun setNavigationCallbacks(goPrevious: () -> Unit, goNext: () -> Unit) {
        this.goPrevious = goPrevious
        this.goNext = goNext
    }
}
