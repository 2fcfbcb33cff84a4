/*
 * Shows sectioned indoor statistics in a sticky-header list, with one section per SectionItem and
 * one row per IndoorStat inside it. The section and item counts and all binding read from the list
 * passed at construction. The adapter offers no way to replace that list, so new data needs a new
 * adapter. The aggregation given at construction picks the header layout. Each row holder turns
 * one IndoorStat into a time label plus a set of status icons.
 */
package com.zalrobex.sdk.stats.view.indoor

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zalrobex.sdk.stats.R
import com.zalrobex.sdk.stats.domain.indoor.IndoorStat
import com.zalrobex.sdk.stats.domain.model.Aggregation
import com.zalrobex.sdk.stats.view.SectionItem
import com.zalrobex.sdk.stats.view.utils.DateHeader
import com.zalrobex.sdk.stats.view.utils.setConnection
import com.zalrobex.sdk.stats.view.utils.setCoverage
import com.zalrobex.sdk.stats.view.utils.setLocation
import com.zalrobex.sdk.stats.view.utils.setMobility
import com.zalrobex.sdk.stats.view.utils.setRingerMode
import com.zalrobex.sdk.stats.view.utils.setScreenStatus
import com.zalrobex.utils.date.WeplanDate
import org.joda.time.format.DateTimeFormat
import org.zakariya.stickyheaders.SectioningAdapter

class IndoorStatAdapter(private val aggregation: Aggregation,
                        private val data: List<SectionItem<WeplanDate, IndoorStat>>) : SectioningAdapter() {

    /**
     * An empty list yields zero sections, and the list shows nothing.
     */
    override fun getNumberOfSections(): Int = data.count()

    override fun getNumberOfItemsInSection(sectionIndex: Int): Int = data[sectionIndex].sectionItems.count()

    /**
     * Each section decides for itself whether it has a header. Binding below also skips a header
     * date that is null.
     */
    override fun doesSectionHaveHeader(sectionIndex: Int): Boolean = data[sectionIndex].hasHeader()

    override fun onCreateItemViewHolder(parent: ViewGroup, itemType: Int): SectioningAdapter.ItemViewHolder =
            IndoorStatHolder(parent)

    /**
     * The cast holds because onCreateItemViewHolder always builds an IndoorStatHolder. itemType is
     * ignored because every row uses the same layout.
     */
    override fun onBindItemViewHolder(viewHolder: SectioningAdapter.ItemViewHolder, sectionIndex: Int, itemIndex: Int, itemType: Int) {
        (viewHolder as IndoorStatHolder).bind(data[sectionIndex].sectionItems[itemIndex] as IndoorStat)
    }

    /**
     * The when covers every Aggregation case. Daily gets the daily header, while Hourly and any
     * Custom aggregation share the hourly header. headerType is not used.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup, headerType: Int): SectioningAdapter.HeaderViewHolder =
            when (aggregation) {
                Aggregation.Daily -> DateHeader.Daily(parent)
                Aggregation.Hourly, is Aggregation.Custom -> DateHeader.Hourly(parent)
            }

    override fun onBindHeaderViewHolder(viewHolder: SectioningAdapter.HeaderViewHolder, sectionIndex: Int, headerType: Int) {
        // When the section's header date is null, the holder is left as it was and not bound.
        data[sectionIndex].sectionHeader?.let {
            (viewHolder as DateHeader).bind(it)
        }
    }

    /**
     * The ghost header is a blank view with width -1 (match parent) and height -2 (wrap content).
     */
    override fun onCreateGhostHeaderViewHolder(parent: ViewGroup): SectioningAdapter.GhostHeaderViewHolder {
        return SectioningAdapter.GhostHeaderViewHolder(View(parent.context).also { it.layoutParams = ViewGroup.LayoutParams(-1, -2) })
    }

    /**
     * The default view is inflated without attaching it to the parent, since the list attaches the
     * holder's view itself.
     */
    class IndoorStatHolder(parent: ViewGroup, view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.indoor_item, parent, false)
    ): SectioningAdapter.ItemViewHolder(view) {

        /**
         * The child views are looked up once per holder, so bind only sets values when a holder is
         * recycled.
         */
        private val date = view.findViewById<TextView>(R.id.indoorDate)
        private val connection = view.findViewById<ImageView>(R.id.indoorConnection)
        private val coverage = view.findViewById<ImageView>(R.id.indoorCoverage)
        private val mobility = view.findViewById<ImageView>(R.id.indoorMobility)
        private val location = view.findViewById<ImageView>(R.id.indoorLocation)
        private val screen = view.findViewById<ImageView>(R.id.indoorScreen)
        private val ringer = view.findViewById<ImageView>(R.id.indoorRinger)

        /**
         * Prints the instant as 24-hour time, so 2:05 pm becomes "14:05", in the formatter's
         * default time zone.
         */
        private fun formatAsHour(date: WeplanDate): String = DateTimeFormat.forPattern("HH:mm").print(date.millis)

        fun bind(indoorStat: IndoorStat) {
            date.text = formatAsHour(indoorStat.date)
            connection.setConnection(indoorStat.connection)
            coverage.setCoverage(indoorStat.coverage)
            mobility.setMobility(indoorStat.mobility)
            // The location icon shows only whether a location stat exists, not what it contains.
            location.setLocation(indoorStat.locationStat != null)
            screen.setScreenStatus(indoorStat.screenStat)
            ringer.setRingerMode(indoorStat.ringerModeStat)
        }
    }

}
