/*
 * Shows network cell stats as a sectioned list with sticky headers. Each SectionItem in data
 * becomes one section: its sectionHeader is shown as a date header and its sectionItems become the
 * rows. The SectioningAdapter's count and bind calls index straight into data using the section
 * and item numbers it passes in. The header style is chosen once from the aggregation given to the
 * constructor. Each row's NetworkCellStat goes to a NetworkCellHolder, which inflates
 * network_cell_item and fills its views in bind.
 */
package com.zalrobex.sdk.stats.view.cell.snapshot

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zalrobex.sdk.stats.R
import com.zalrobex.sdk.stats.domain.cell.NetworkCellStat
import com.zalrobex.sdk.stats.domain.model.Aggregation
import com.zalrobex.sdk.stats.view.SectionItem
import com.zalrobex.sdk.stats.view.utils.DateHeader
import com.zalrobex.sdk.stats.view.utils.setCallStatus
import com.zalrobex.sdk.stats.view.utils.setCellIdentityInfo
import com.zalrobex.sdk.stats.view.utils.setCellSignalInfo
import com.zalrobex.sdk.stats.view.utils.setCellType
import com.zalrobex.sdk.stats.view.utils.setConnection
import com.zalrobex.sdk.stats.view.utils.setCoverage
import com.zalrobex.sdk.stats.view.utils.setNetworkState
import com.zalrobex.utils.date.WeplanDate
import org.joda.time.format.DateTimeFormat
import org.zakariya.stickyheaders.SectioningAdapter

internal class NetworkCellStatAdapter(
    private val aggregation: Aggregation,
    private val data: List<SectionItem<WeplanDate, NetworkCellStat>>
) : SectioningAdapter() {

    /**
     * A section gets a header only when its SectionItem says so. Sections without one have no
     * header holder bound.
     */
    override fun doesSectionHaveHeader(section: Int): Boolean = data[section].hasHeader()

    override fun getNumberOfItemsInSection(section: Int): Int {
        return data[section].sectionItems.size
    }

    override fun getNumberOfSections(): Int = data.size

    override fun onBindHeaderViewHolder(viewHolder: SectioningAdapter.HeaderViewHolder, section: Int, index: Int) {
        // A null header date returns without binding. The cast holds because
        // onCreateHeaderViewHolder only builds DateHeader variants.
        val weplanDate = data[section].sectionHeader ?: return

        (viewHolder as DateHeader).bind(weplanDate)
    }

    /**
     * item indexes into this section's sectionItems. The cast holds because onCreateItemViewHolder
     * only builds NetworkCellHolder.
     */
    override fun onBindItemViewHolder(viewHolder: SectioningAdapter.ItemViewHolder, section: Int, item: Int, index: Int) {
        (viewHolder as NetworkCellHolder).bind(data[section].sectionItems[item])
    }

    override fun onCreateGhostHeaderViewHolder(parent: ViewGroup): SectioningAdapter.GhostHeaderViewHolder {
        // The ghost header is an empty plain View that fills the parent's width and wraps its
        // height.
        return SectioningAdapter.GhostHeaderViewHolder(
            View(parent.context).apply { layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) })
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup, headerType: Int): SectioningAdapter.HeaderViewHolder {
        // headerType is ignored, so every header in one adapter has the same style. Daily gets the
        // daily header, while Hourly and any Custom aggregation share the hourly one.
        return when (aggregation) {
            Aggregation.Daily -> DateHeader.Daily(parent)
            Aggregation.Hourly,
            is Aggregation.Custom -> DateHeader.Hourly(parent)
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup, itemType: Int): SectioningAdapter.ItemViewHolder {
        return NetworkCellHolder(parent)
    }

    /**
     * The view is inflated against parent so it gets layout params, but attachToRoot is false
     * because the list attaches item views itself.
     */
    class NetworkCellHolder(
        parent: ViewGroup,
        view: View = LayoutInflater.from(parent.context).inflate(R.layout.network_cell_item, parent, false)
    ) : SectioningAdapter.ItemViewHolder(view) {
        private val cellId = view.findViewById<TextView>(R.id.cellId)
        private val duration = view.findViewById<TextView>(R.id.cellDuration)
        private val identity = view.findViewById<TextView>(R.id.cellIdentity)
        private val signal = view.findViewById<TextView>(R.id.cellSignal)
        private val date = view.findViewById<TextView>(R.id.cellDate)
        private val connection = view.findViewById<ImageView>(R.id.cellConnection)
        private val coverage = view.findViewById<ImageView>(R.id.cellCoverage)
        private val type = view.findViewById<TextView>(R.id.cellType)
        private val network = view.findViewById<TextView>(R.id.cellNetwork)
        private val call = view.findViewById<ImageView>(R.id.cellCallStatus)
        private val hint = view.findViewById<TextView>(R.id.cellHint)

        private fun Double.rounded(): String = String.format("%.2f", this)
        /**
         * Prints a 24-hour time of day in Joda's default time zone, since no zone is set. For
         * example, an instant at 14:05 local time prints "14:05".
         */
        private fun WeplanDate.formatAsHour(): String = DateTimeFormat.forPattern("HH:mm").print(millis)

        /**
         * Each field set here is overwritten on every bind, so a recycled holder shows the current
         * stat's values for them.
         */
        fun bind(networkStat: NetworkCellStat) {
            cellId.text="Id: ${networkStat.cellStat.identity.cellId}"
            type.setCellType(networkStat.cellStat.type)
            duration.text = networkStat.duration.toComplexReadableTime()
            identity.setCellIdentityInfo(networkStat.cellStat.identity)
            signal.setCellSignalInfo(networkStat.cellStat.signal)
            // Only the time of day is shown, because the day itself comes from the section header.
            date.text = networkStat.date.formatAsHour()
            connection.setConnection(networkStat.connectionStat)
            coverage.setCoverage(networkStat.networkStat.coverage)
            network.setNetworkState(networkStat.networkStat)
            call.setCallStatus(networkStat.callStatus)
        }
    }


}
