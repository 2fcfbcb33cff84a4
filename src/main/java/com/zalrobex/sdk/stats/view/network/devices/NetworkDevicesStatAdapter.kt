package com.zalrobex.sdk.stats.view.network.devices

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.zalrobex.sdk.stats.R
import com.zalrobex.sdk.stats.domain.model.Aggregation
import com.zalrobex.sdk.stats.domain.network.devices.NetworkDevicesStat
import com.zalrobex.sdk.stats.view.SectionItem
import com.zalrobex.sdk.stats.view.utils.DateHeader
import com.zalrobex.sdk.stats.view.utils.setLocation
import com.zalrobex.utils.date.WeplanDate
import org.joda.time.format.DateTimeFormat
import org.zakariya.stickyheaders.SectioningAdapter

/**
 * Sticky-header list of Wi-Fi network device scans. Sections and items are shown in the order
 * given in data.
 */
class NetworkDevicesStatAdapter(private val aggregation: Aggregation,
                        private val data: List<SectionItem<WeplanDate, NetworkDevicesStat>>) : SectioningAdapter() {

    override fun getNumberOfSections(): Int = data.count()

    override fun getNumberOfItemsInSection(sectionIndex: Int): Int = data[sectionIndex].sectionItems.count()

    override fun doesSectionHaveHeader(sectionIndex: Int): Boolean = data[sectionIndex].hasHeader()

    override fun onCreateItemViewHolder(parent: ViewGroup, itemType: Int): SectioningAdapter.ItemViewHolder =
            NetworkDevicesHolder(parent)

    /**
     * The cast holds only because onCreateItemViewHolder always returns NetworkDevicesHolder. Any
     * other holder type would throw ClassCastException.
     */
    override fun onBindItemViewHolder(viewHolder: SectioningAdapter.ItemViewHolder, sectionIndex: Int, itemIndex: Int, itemType: Int) {
        (viewHolder as NetworkDevicesHolder).bind(data[sectionIndex].sectionItems[itemIndex] as NetworkDevicesStat)
    }

    /**
     * The header layout follows the aggregation: Daily gets the daily header, and Hourly and every
     * Custom get the hourly one. Because the when is used as an expression, a new Aggregation case
     * must be mapped here.
     */
    override fun onCreateHeaderViewHolder(parent: ViewGroup, headerType: Int): SectioningAdapter.HeaderViewHolder =
            when (aggregation) {
                Aggregation.Daily -> DateHeader.Daily(parent)
                Aggregation.Hourly, is Aggregation.Custom -> DateHeader.Hourly(parent)
            }

    override fun onBindHeaderViewHolder(viewHolder: SectioningAdapter.HeaderViewHolder, sectionIndex: Int, headerType: Int) {
        // A null header binds nothing, so the holder keeps whatever it showed before.
        data[sectionIndex].sectionHeader?.let {
            (viewHolder as DateHeader).bind(it)
        }
    }

    override fun onCreateGhostHeaderViewHolder(parent: ViewGroup): SectioningAdapter.GhostHeaderViewHolder {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the ghost header spans the full width
        // and wraps its height.
        return SectioningAdapter.GhostHeaderViewHolder(View(parent.context).also { it.layoutParams = ViewGroup.LayoutParams(-1, -2) })
    }

    /**
     * Inflated with attachToRoot false, because the RecyclerView attaches item views itself.
     */
    class NetworkDevicesHolder(parent: ViewGroup, view: View =
            LayoutInflater.from(parent.context).inflate(R.layout.network_devices_item, parent, false)
    ): SectioningAdapter.ItemViewHolder(view) {

        private val date = view.findViewById<TextView>(R.id.networkDevicesDate)
        private val location = view.findViewById<ImageView>(R.id.networkDevicesLocation)
        private val ssid = view.findViewById<TextView>(R.id.networkDevicesSsid)
        private val ip = view.findViewById<TextView>(R.id.networkDevicesIp)
        private val count = view.findViewById<TextView>(R.id.networkDevicesCount)

        private fun formatAsHour(date: WeplanDate): String = DateTimeFormat.forPattern("HH:mm").print(date.millis)

        fun bind(networkDevicesStat: NetworkDevicesStat) {
            date.text = formatAsHour(networkDevicesStat.date)
            location.setLocation(networkDevicesStat.locationStat != null)
            ssid.text = "${networkDevicesStat.ssid} (${networkDevicesStat.bssid})"
            ip.text = networkDevicesStat.ip
            count.text = "Devices: ${networkDevicesStat.connectedDevicesCount()}"
        }
    }

}
