/*
 * Displays phone-usage statistics (app data traffic, app time, calls or SMS) as a list grouped
 * into date sections with sticky headers. The adapter reads sections of StatsItemView rows, one
 * date header per section. It picks a single StatsHolder subclass from the Data kind given at
 * construction. Each item bind passes the shared DataFilter down to that holder. Every bound view,
 * header or item, is then handed to the item animator with its adapter position.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.commons.getFormattedDate
import com.zalrobex.phonestats.commons.getFormattedTime
import com.zalrobex.phonestats.commons.gone
import com.zalrobex.phonestats.domain.Data
import com.zalrobex.phonestats.domain.data.call.CallData
import com.zalrobex.phonestats.domain.data.filter.DataFilter
import com.zalrobex.phonestats.domain.data.filter.DataFilterType
import com.zalrobex.phonestats.domain.data.internet.AppData
import com.zalrobex.phonestats.domain.data.sms.SmsData
import com.zalrobex.phonestats.ui.stats.data.fragment.model.StatsItemView
import com.zalrobex.phonestats.ui.util.animation.AdapterItemAnimation
import com.zalrobex.phonestats.ui.util.animation.BottomToTopItemAnimation
import com.zalrobex.utils.date.WeplanDate
import org.zakariya.stickyheaders.SectioningAdapter

class DataStatsAdapter<HEADER, RAW>(private val sectionList: List<Section<HEADER, StatsItemView<RAW>>>,
                                    private val data: Data<RAW>,
                                    private val dataFilter: DataFilter<in RAW>,
                                    private val itemAnimator: AdapterItemAnimation = BottomToTopItemAnimation()) : SectioningAdapter() {

    /**
     * The ghost header is a bare View, as wide as the parent and wrapping its height.
     */
    override fun onCreateGhostHeaderViewHolder(parent: ViewGroup): SectioningAdapter.GhostHeaderViewHolder = View(parent.context).apply {
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }.run { SectioningAdapter.GhostHeaderViewHolder(this) }

    override fun getNumberOfSections(): Int = sectionList.size

    /**
     * Whether a section shows a header is left to each Section; no section ever has a footer.
     */
    override fun doesSectionHaveHeader(section: Int): Boolean = sectionList[section].hasHeader()

    override fun doesSectionHaveFooter(section: Int): Boolean = false

    override fun getNumberOfItemsInSection(section: Int): Int = sectionList[section].sectionItems.size

    override fun onCreateHeaderViewHolder(parent: ViewGroup, headerType: Int): DateHeaderViewHolder =
            DateHeaderViewHolder(
                    LayoutInflater.from(parent.context)
                            .inflate(R.layout.item_header, parent, false))

    /**
     * itemType is ignored, so every row in the adapter uses the one holder kind chosen by `data`.
     * All sections must therefore hold StatsItemView subtypes that match that kind.
     */
    override fun onCreateItemViewHolder(parent: ViewGroup, itemType: Int): DataStatsAdapter.StatsHolder<StatsItemView<out RAW>, RAW> =
            StatsHolder.get(parent, data)

    /**
     * The section header is cast to WeplanDate whatever HEADER is declared as. A header of another
     * type throws ClassCastException here, so HEADER must be WeplanDate at runtime.
     */
    override fun onBindHeaderViewHolder(view: SectioningAdapter.HeaderViewHolder?, section: Int, headerType: Int) =
            super.onBindHeaderViewHolder(view, section, headerType).also {
                (view as DateHeaderViewHolder?)?.update(sectionList[section].sectionHeader as WeplanDate)
            }

    override fun onBindItemViewHolder(view: SectioningAdapter.ItemViewHolder, section: Int, index: Int, itemType: Int) {
        super.onBindItemViewHolder(view, section, index, itemType)
        // Binding resolves the row by section and index, so `index` must be below that section's
        // item count. It forwards the adapter-wide filter unchanged.
        view.let { getRealHolder(view) }.update(sectionList[section].sectionItems[index], dataFilter)
    }

    /**
     * The unchecked cast holds because every item holder comes from onCreateItemViewHolder, which
     * builds it through StatsHolder.get.
     */
    @Suppress("UNCHECKED_CAST")
    private fun getRealHolder(view: SectioningAdapter.ItemViewHolder?) = view as StatsHolder<StatsItemView<out RAW>, RAW>

    /**
     * This RecyclerView-level bind runs for every position, headers included. The animation
     * therefore plays on header rows as well as items, keyed by the flat adapter position.
     */
    override fun onBindViewHolder(baseHolder: SectioningAdapter.ViewHolder, position: Int) {
        super.onBindViewHolder(baseHolder, position)
        itemAnimator.animateItem(baseHolder.itemView, position)
    }

    /**
     * Shows a section's date, formatted through the context's date formatter, in the inflated
     * item_header layout.
     */
    class DateHeaderViewHolder(view: View) : SectioningAdapter.HeaderViewHolder(view) {
        private val title = view.findViewById<TextView>(R.id.header_title)

        fun update(date: WeplanDate) {
            title.text = itemView.context.getFormattedDate(date)
        }
    }

    sealed class StatsHolder<in T : StatsItemView<out RAW>, RAW>(group: ViewGroup, layoutId: Int) : SectioningAdapter.ItemViewHolder(getView(group, layoutId)) {

        companion object {

            private fun getView(parent: ViewGroup, layoutId: Int): View =
                    LayoutInflater.from(parent.context).inflate(layoutId, parent, false)

            /**
             * Data.Internet and Data.Time both work on AppData but need different holders, since
             * their rows are different StatsItemView types. The final cast widens the concrete
             * holder to the generic type the adapter expects.
             */
            fun <RAW> get(parent: ViewGroup, data: Data<RAW>): StatsHolder<StatsItemView<out RAW>, RAW> =
                    when (data) {
                        Data.Internet -> AppStatsHolder(parent)
                        Data.Time -> AppTimeStatsHolder(parent)
                        Data.Call -> CallStatsHolder(parent)
                        Data.Sms -> SmsStatsHolder(parent)
                    }.run { this as StatsHolder<StatsItemView<out RAW>, RAW> }
        }

        abstract fun update(item: @UnsafeVariance T, dataFilter: DataFilter<in @UnsafeVariance RAW>)

        /**
         * Plays the slide_in_bottom animation on the whole row, overriding its duration with the
         * value passed in, in milliseconds.
         */
        fun animate(duration: Long) {
            val slide_animation = AnimationUtils.loadAnimation(itemView.context, R.anim.slide_in_bottom)
            slide_animation.duration = duration
            itemView.startAnimation(slide_animation)
        }

        class CallStatsHolder(parent: ViewGroup) : StatsHolder<StatsItemView.CallStatsViewItem, CallData>(parent, R.layout.stats_call_item) {
            private val contactName = itemView.findViewById<TextView>(R.id.stats_item_contact_name)
            private val contactIcon = itemView.findViewById<ImageView>(R.id.stats_item_contact_icon)
            private val callDuration = itemView.findViewById<TextView>(R.id.stats_item_call_duration)
            private val subtitle = itemView.findViewById<TextView>(R.id.stats_item_contact_subtitle)
            private val time = itemView.findViewById<TextView>(R.id.stats_item_time)
            /**
             * Each holder loads its fallback icon once at construction. The `!!` throws if the
             * drawable resource cannot be resolved.
             */
            private val defaultIcon: Drawable = itemView.context.getDrawable(R.drawable.ic_contacts_black_24px)!!

            override fun update(data: StatsItemView.CallStatsViewItem, dataFilter: DataFilter<in CallData>) {
                contactName.text = data.name
                // When the contact URI is null or yields no image, the ImageView is left without a
                // drawable, so the generic contact icon is shown instead.
                contactIcon.setImageURI(data.contactUri)
                if (contactIcon.drawable == null) {
                    contactIcon.setImageDrawable(defaultIcon)
                }
                callDuration.text = data.consumptionText
                subtitle.text = data.phoneNumber
                time.text = itemView.context.getFormattedTime(data.date)

                // For a missed-call filter the duration text is hidden through gone(), since such
                // calls carry no talk time.
                if (dataFilter.type == DataFilterType.MissedCall) {
                    callDuration.gone()
                }
            }
        }

        /**
         * Reuses the call row layout. The call-duration slot becomes `extra`, which is always
         * hidden on bind because an SMS has no duration.
         */
        class SmsStatsHolder(parent: ViewGroup) : StatsHolder<StatsItemView.SmsStatsViewItem, SmsData>(parent, R.layout.stats_call_item) {
            private val contactName = itemView.findViewById<TextView>(R.id.stats_item_contact_name)
            private val contactIcon = itemView.findViewById<ImageView>(R.id.stats_item_contact_icon)
            private val extra = itemView.findViewById<TextView>(R.id.stats_item_call_duration)
            private val subtitle = itemView.findViewById<TextView>(R.id.stats_item_contact_subtitle)
            private val time = itemView.findViewById<TextView>(R.id.stats_item_time)
            private val defaultIcon: Drawable = itemView.context.getDrawable(R.drawable.ic_contacts_black_24px)!!

            override fun update(data: StatsItemView.SmsStatsViewItem, dataFilter: DataFilter<in SmsData>) {
                contactName.text = data.name
                contactIcon.setImageURI(data.contactUri)
                if (contactIcon.drawable == null) {
                    contactIcon.setImageDrawable(defaultIcon)
                }
                subtitle.text = data.phoneNumber
                time.text = itemView.context.getFormattedTime(data.date)
                extra.visibility = View.GONE
            }
        }

        class AppStatsHolder(parent: ViewGroup) : StatsHolder<StatsItemView.AppStatsViewItem, AppData>(parent, R.layout.stats_app_item) {
            private val appName = itemView.findViewById<TextView>(R.id.stats_app_item_name)
            private val icon = itemView.findViewById<ImageView>(R.id.app_item_icon)
            private val consumption = itemView.findViewById<TextView>(R.id.stats_app_item_consumption)
            private val progress = itemView.findViewById<ProgressBar>(R.id.stats_app_item_progress)
            private val defaultIcon: Drawable = itemView.context.getDrawable(R.drawable.ic_android_black_24px)!!

            /**
             * The icon falls back to the Android default when the row has none. `percentage`
             * drives the progress bar, which clamps values outside its range. For example, 150 on
             * a bar of max 100 shows full.
             */
            override fun update(data: StatsItemView.AppStatsViewItem, dataFilter: DataFilter<in AppData>) {
                appName.text = data.name
                icon.setImageDrawable(data.icon ?: defaultIcon)
                progress.progress = data.percentage
                consumption.text = data.consumptionText
            }
        }

        /**
         * Same layout and binding as AppStatsHolder, but fed TimeStatsViewItem rows. Usage time
         * rather than traffic fills the consumption text and the bar.
         */
        class AppTimeStatsHolder(parent: ViewGroup) : StatsHolder<StatsItemView.TimeStatsViewItem, AppData>(parent, R.layout.stats_app_item) {
            private val appName = itemView.findViewById<TextView>(R.id.stats_app_item_name)
            private val icon = itemView.findViewById<ImageView>(R.id.app_item_icon)
            private val consumption = itemView.findViewById<TextView>(R.id.stats_app_item_consumption)
            private val progress = itemView.findViewById<ProgressBar>(R.id.stats_app_item_progress)
            private val defaultIcon: Drawable = itemView.context.getDrawable(R.drawable.ic_android_black_24px)!!

            override fun update(data: StatsItemView.TimeStatsViewItem, dataFilter: DataFilter<in AppData>) {
                appName.text = data.name
                icon.setImageDrawable(data.icon ?: defaultIcon)
                progress.progress = data.percentage
                consumption.text = data.consumptionText
            }
        }
    }
}
