/*
 * Feeds a sticky-header list of ping records, with one section for each SectionItem. A section's
 * header shows its date, and each of its rows is a PingHolder showing one PingStat. The section
 * count, item counts and bind calls all index straight into data. Section and item positions are
 * therefore only valid while that list stays unchanged. The header holder class depends on the
 * aggregation given at construction.
 */
package com.zalrobex.sdk.stats.view.ping

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zalrobex.sdk.stats.R
import com.zalrobex.sdk.stats.domain.model.Aggregation
import com.zalrobex.sdk.stats.domain.ping.PingStat
import com.zalrobex.sdk.stats.view.SectionItem
import com.zalrobex.sdk.stats.view.utils.DateHeader
import com.zalrobex.sdk.stats.view.utils.setCallStatus
import com.zalrobex.sdk.stats.view.utils.setConnection
import com.zalrobex.sdk.stats.view.utils.setCoverage
import com.zalrobex.sdk.stats.view.utils.setMobility
import com.zalrobex.sdk.stats.view.utils.setScreenStatus
import com.zalrobex.utils.date.WeplanDate
import org.joda.time.format.DateTimeFormat
import org.zakariya.stickyheaders.SectioningAdapter

class PingStatAdapter(private val aggregation: Aggregation, private val data: List<SectionItem<WeplanDate, PingStat>>) : SectioningAdapter() {

    /**
     * Header presence is delegated to the SectionItem itself.
     */
    override fun doesSectionHaveHeader(section: Int): Boolean {
        return data[section].hasHeader()
    }

    override fun getNumberOfItemsInSection(section: Int): Int {
        return data[section].sectionItems.size
    }

    override fun getNumberOfSections(): Int {
        return data.size
    }

    override fun onBindHeaderViewHolder(viewHolder: SectioningAdapter.HeaderViewHolder, section: Int, extra: Int) {
        // A null header leaves the holder unbound. The cast relies on onCreateHeaderViewHolder
        // always returning a DateHeader.
        data[section].sectionHeader?.let {
            (viewHolder as DateHeader).bind(it)
        }
    }

    override fun onBindItemViewHolder(viewHolder: SectioningAdapter.ItemViewHolder, section: Int, itemPosition: Int, extra: Int) {
        (viewHolder as PingHolder).bind(data[section].sectionItems[itemPosition])
    }

    /**
     * The ghost header is an empty View that fills the parent's width and wraps its height.
     */
    override fun onCreateGhostHeaderViewHolder(parent: ViewGroup): SectioningAdapter.GhostHeaderViewHolder {
        val view = View(parent.context)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return SectioningAdapter.GhostHeaderViewHolder(view)
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup, viewType: Int): SectioningAdapter.HeaderViewHolder {
        // The when is exhaustive over Aggregation. Daily gets a daily header, while Hourly and
        // every Custom aggregation share the hourly header.
        return when(aggregation) {
            Aggregation.Daily -> DateHeader.Daily(parent)
            Aggregation.Hourly,
            is Aggregation.Custom -> DateHeader.Hourly(parent)
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, viewType: Int): SectioningAdapter.ItemViewHolder {
        return PingHolder(parent)
    }

    /**
     * The default view is ping_item inflated without attaching to parent, leaving attachment to
     * the RecyclerView.
     */
    class PingHolder(parent: ViewGroup, view: View = LayoutInflater.from(parent.context).inflate(R.layout.ping_item, parent, false)) : SectioningAdapter.ItemViewHolder(view) {
        private val url: TextView = view.findViewById(R.id.pingUrl)
        private val ip: TextView = view.findViewById(R.id.pingIp)
        private val date: TextView = view.findViewById(R.id.pingDate)
        private val connection: ImageView = view.findViewById(R.id.pingConnection)
        private val coverage: ImageView = view.findViewById(R.id.pingCoverage)
        private val info: TextView = view.findViewById(R.id.pingInfo)
        private val call: ImageView = view.findViewById(R.id.pingCallStatus)
        private val mobility: ImageView = view.findViewById(R.id.pingMobility)
        private val screen: ImageView = view.findViewById(R.id.pingScreenStatus)

        fun bind(pingStat: PingStat) {
            url.text = pingStat.url
            // The IP is shown in parentheses after the URL.
            ip.text = "(${pingStat.ip})"
            date.text = pingStat.date.formatAsHour()

            connection.setConnection(pingStat.connection)
            coverage.setCoverage(pingStat.coverage)

            with(pingStat.stats) {
                // Example: 9 received, 10 transmitted, latency avg 23.456 and jitter avg 1.5 give
                // "9/10, Latency: 23.46ms, Jitter: 1.50ms".
                info.text = "${packetInfo.received}/${packetInfo.transmitted}, Latency: ${latencyInfo.avg.rounded()}ms, Jitter: ${jitter.avg.rounded()}ms"
            }

            mobility.setMobility(pingStat.mobility)
            call.setCallStatus(pingStat.callStatus)
            screen.setScreenStatus(pingStat.screenStatus)
        }

        // Formats the date's millis with the "HH:mm" pattern
        private fun WeplanDate.formatAsHour(): String {
            // Joda prints the instant in the formatter's default time zone. For example, a record
            // at a quarter past two in the afternoon, local time, shows "14:15".
            return DateTimeFormat.forPattern("HH:mm").print(millis)
        }

        private fun Double.rounded(): String {
            // Uses the default locale, so the decimal separator can be a comma. HALF_UP rounding
            // to two places turns 2.345 into "2.35".
            return java.lang.String.format("%.2f", this)
        }

    }
}
