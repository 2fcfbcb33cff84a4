/*
 * Adapts sectioned call statistics to the sticky-headers `SectioningAdapter`, giving each section
 * a date header and one row per call. Section and item counts and lookups read straight from the
 * data list by index. The header style follows the aggregation passed in. `CallHolder` inflates
 * the `call_item` layout and fills its text and icon views from a single `CallStat`.
 */
package com.zalrobex.sdk.stats.view.call

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zalrobex.sdk.stats.R
import com.zalrobex.sdk.stats.domain.call.CallStat
import com.zalrobex.sdk.stats.domain.model.Aggregation
import com.zalrobex.sdk.stats.view.SectionItem
import com.zalrobex.sdk.stats.view.utils.DateHeader
import com.zalrobex.sdk.stats.view.utils.setCallType
import com.zalrobex.sdk.stats.view.utils.setConnection
import com.zalrobex.sdk.stats.view.utils.setCoverage
import com.zalrobex.sdk.stats.view.utils.setCsfb
import com.zalrobex.sdk.stats.view.utils.setMobility
import com.zalrobex.utils.date.WeplanDate
import org.joda.time.format.DateTimeFormat
import org.zakariya.stickyheaders.SectioningAdapter

class CallStatAdapter(
    private val aggregation: Aggregation,
    private val data: List<SectionItem<WeplanDate, CallStat>>
) : SectioningAdapter() {

    /**
     * Whether a section gets a header is decided by the section item itself, not by the adapter.
     */
    override fun doesSectionHaveHeader(section: Int): Boolean = data[section].hasHeader()
    override fun getNumberOfItemsInSection(section: Int): Int = data[section].sectionItems.size
    override fun getNumberOfSections(): Int = data.size

    override fun onBindHeaderViewHolder(viewHolder: HeaderViewHolder, section: Int, header: Int) {
        // A null section header leaves the header holder unbound.
        data[section].sectionHeader?.let {
            (viewHolder as DateHeader).bind(it)
        }
    }

    /**
     * The cast holds because `onCreateItemViewHolder` creates a `CallHolder` for every view type.
     */
    override fun onBindItemViewHolder(viewHolder: ItemViewHolder, section: Int, item: Int, type: Int) {
        (viewHolder as CallHolder).bind(data[section].sectionItems[item] as CallStat)
    }

    /**
     * A blank full-width view with content height serves as the ghost header the sticky-header
     * library keeps in the list.
     */
    override fun onCreateGhostHeaderViewHolder(parent: ViewGroup): GhostHeaderViewHolder {
        val v = View(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return GhostHeaderViewHolder(v)
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup, type: Int): HeaderViewHolder {
        // Only `Daily` gets the daily header. `Hourly` and any `Custom` aggregation share the
        // hourly header, and `bind` in `onBindHeaderViewHolder` relies on both being `DateHeader`
        // holders.
        return when (aggregation) {
            Aggregation.Daily -> DateHeader.Daily(parent)
            Aggregation.Hourly, is Aggregation.Custom -> DateHeader.Hourly(parent)
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, type: Int): ItemViewHolder = CallHolder(parent)

    class CallHolder(
        parent: ViewGroup,
        view: View = LayoutInflater.from(parent.context).inflate(R.layout.call_item, parent, false)
    ) : SectioningAdapter.ItemViewHolder(view) {

        private val date = view.findViewById<TextView>(R.id.callDate)
        private val duration = view.findViewById<TextView>(R.id.callDuration)
        private val offhook = view.findViewById<TextView>(R.id.callOffhook)
        private val connection = view.findViewById<ImageView>(R.id.callConnection)
        private val coverage = view.findViewById<ImageView>(R.id.callCoverage)
        private val csfb = view.findViewById<ImageView>(R.id.callCsfb)
        private val mobility = view.findViewById<ImageView>(R.id.callMobility)
        private val type = view.findViewById<ImageView>(R.id.callType)

        // Prints the call start as a 24-hour clock time in the default time zone, for example
        // 14:05.
        private fun formatAsHour(date: WeplanDate): String = DateTimeFormat.forPattern("HH:mm").print(date.millis)
        private fun Double.rounded(): String = String.format("%.2f", this)

        // Fills all row views from one call: the start time, total and off-hook durations as
        // readable text, and icons for connection, coverage, CSFB presence, mobility and call
        // type.
        fun bind(callStat: CallStat) {
            date.text = formatAsHour(callStat.date)
            duration.text = callStat.totalDuration.toComplexReadableTime()
            offhook.text = callStat.offhookTime.toComplexReadableTime()
            connection.setConnection(callStat.connection)
            coverage.setCoverage(callStat.coverage)
            csfb.setCsfb(callStat.hasCsfb())
            mobility.setMobility(callStat.mobility)
            type.setCallType(callStat.type)
        }
    }
}
