/*
 * Adapter for a sticky-header list in which each section is a SectionItem keyed by a WeplanDate
 * and holds CellDataStat rows. The section count, item counts and header presence all come
 * straight from the data list passed in. The header holder kind is fixed per adapter by the
 * aggregation. Every row uses a single NetworkCellHolder, which copies identity, signal, timing,
 * connection, coverage, network and call fields into its views.
 */
package com.zalrobex.sdk.stats.view.cell.data

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.zalrobex.sdk.stats.R
import com.zalrobex.sdk.stats.domain.cell.CellDataStat
import com.zalrobex.sdk.stats.domain.model.Aggregation
import com.zalrobex.sdk.stats.view.SectionItem
import com.zalrobex.sdk.stats.view.utils.DateHeader
import com.zalrobex.sdk.stats.view.utils.setCallStatus
import com.zalrobex.sdk.stats.view.utils.setConnection
import com.zalrobex.sdk.stats.view.utils.setCoverage
import com.zalrobex.sdk.stats.view.utils.setCellIdentityInfo
import com.zalrobex.sdk.stats.view.utils.setCellSignalInfo
import com.zalrobex.sdk.stats.view.utils.setCellType
import com.zalrobex.sdk.stats.view.utils.setNetworkState
import com.zalrobex.utils.date.WeplanDate

import org.joda.time.format.DateTimeFormat

import org.zakariya.stickyheaders.SectioningAdapter

class CellDataStatAdapter(private val aggregation: Aggregation,
                          private val data: List<SectionItem<WeplanDate, CellDataStat>>) : SectioningAdapter() {

    /**
     * Whether a section shows a header is decided by the section item itself, not by this adapter.
     */
    override fun doesSectionHaveHeader(section: Int): Boolean = data[section].hasHeader()

    override fun getNumberOfItemsInSection(section: Int): Int = data[section].sectionItems.size

    override fun getNumberOfSections(): Int = data.size

    override fun onBindHeaderViewHolder(viewHolder: SectioningAdapter.HeaderViewHolder,
                                        section: Int,
                                        headerUserType: Int) {
        // A section with a null header leaves the recycled header holder unbound, so it keeps
        // whatever it last showed.
        data[section].sectionHeader?.let {
            (viewHolder as DateHeader).bind(it)
        }
    }

    override fun onBindItemViewHolder(viewHolder: SectioningAdapter.ItemViewHolder,
                                      section: Int,
                                      index: Int,
                                      viewType: Int) {
        // index is the position within the section, not in the whole list.
        val networkStat = data[section].sectionItems[index]
        (viewHolder as NetworkCellHolder).bind(networkStat)
    }

    override fun onCreateHeaderViewHolder(parent: ViewGroup,
                                          headerUserType: Int): SectioningAdapter.HeaderViewHolder {
        // The choice depends only on the constructor aggregation, so headerUserType is ignored and
        // every header in one adapter has the same kind; the when is exhaustive over Daily, Hourly
        // and Custom.
        return when (aggregation) {
            Aggregation.Daily -> DateHeader.Daily(parent)
            // Hourly and any Custom aggregation share the hourly header layout.
            Aggregation.Hourly,
            is Aggregation.Custom -> DateHeader.Hourly(parent)
        }
    }

    override fun onCreateItemViewHolder(parent: ViewGroup,
                                        itemUserType: Int): SectioningAdapter.ItemViewHolder {
        // There is a single item view type, so itemUserType is not consulted.
        return NetworkCellHolder(parent)
    }

    /**
     * The ghost header is an empty full-width, wrap-content view, so it takes no visible space of
     * its own.
     */
    override fun onCreateGhostHeaderViewHolder(parent: ViewGroup): SectioningAdapter.GhostHeaderViewHolder =
            SectioningAdapter.GhostHeaderViewHolder(View(parent.context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT)
            })

    /**
     * The row layout is inflated against the parent for layout params but not attached, since the
     * RecyclerView attaches it.
     */
    class NetworkCellHolder(parent: ViewGroup, view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.network_cell_item, parent, false)) : SectioningAdapter.ItemViewHolder(view) {

        // Prints the instant as 24-hour time in Joda's default zone, for example 14:05.
        private fun WeplanDate.formatAsHour(): String = DateTimeFormat.forPattern("HH:mm")
                .print(millis)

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

        private fun Double.rounded(): String = String.format("%.2f", this)

        fun bind(networkStat: CellDataStat) {

            cellId.text = "Id: ${networkStat.cellStat.identity.cellId}"
            type.setCellType(networkStat.cellStat.type)
            duration.text = networkStat.duration.toComplexReadableTime()
            identity.setCellIdentityInfo(networkStat.cellStat.identity)
            signal.setCellSignalInfo(networkStat.cellStat.signal)
            // Shows location time then first-cell time, for example "14:05/13:50".
            date.text = "${networkStat.locationDate.formatAsHour()}/${networkStat.firstCellDate.formatAsHour()}"
            connection.setConnection(networkStat.connectionStat)
            coverage.setCoverage(networkStat.networkStat.coverage)
            network.setNetworkState(networkStat.networkStat)
            call.setCallStatus(networkStat.callStatus)
        }
    }
}
