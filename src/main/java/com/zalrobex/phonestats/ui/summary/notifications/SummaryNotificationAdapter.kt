/*
 * Shows a dismissable list of summary notifications in a RecyclerView. Single notifications are
 * inserted at the top and batches are appended at the bottom. Each row's view type comes from the
 * notification's type value, and the holder factory picks an app usage row for the APP_USAGE value
 * and a limit row for any other. Dismissal goes through onNotificationSwiped, which both the
 * adapter's row click and the app usage accept button call after passing an item to
 * notificationListener.
 */
package com.zalrobex.phonestats.ui.summary.notifications

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.ui.summary.notifications.SummaryNotificationData.APP_USAGE
import com.zalrobex.phonestats.ui.summary.notifications.SummaryNotificationData.LIMIT

class SummaryNotificationAdapter(
    private val notificationListener: (SummaryNotificationData) -> Unit = {}
) : RecyclerView.Adapter<SummaryNotificationAdapter.SummaryNotificationHolder<*>>(), SummaryNotificationsListener {

    // Backing list in display order; every change is followed by the matching notify call so
    // RecyclerView positions stay in step with it.
    private val summaryNotificationList: MutableList<SummaryNotificationData> = mutableListOf()

    fun addNotification(summaryNotification: SummaryNotificationData) {
        summaryNotificationList.add(0, summaryNotification)
        notifyItemInserted(0)
    }

    fun addNotifications(summaryNotifications: List<SummaryNotificationData>) {
        // The size is read before addAll so the inserted range starts at the old end: with 2
        // existing rows and 3 new ones, positions 2 to 4 are notified.
        val currentSize = summaryNotificationList.size
        summaryNotificationList.addAll(summaryNotifications)
        notifyItemRangeInserted(currentSize, summaryNotifications.size)
    }

    override fun getItemCount(): Int {
        return summaryNotificationList.size
    }

    override fun getItemViewType(position: Int): Int {
        return summaryNotificationList[position].type.value
    }

    override fun onBindViewHolder(holder: SummaryNotificationHolder<*>, position: Int) {
        // The listener reads holder.adapterPosition at click time rather than the bound position,
        // which can be stale after earlier rows are removed; the row is reported and then removed.
        holder.itemView.setOnClickListener {
            if (holder.adapterPosition !in summaryNotificationList.indices) return@setOnClickListener
            notificationListener(summaryNotificationList[holder.adapterPosition])
            onNotificationSwiped(holder.adapterPosition)
        }
        val summaryNotification = summaryNotificationList[position]

        // The casts rely on the view type, since an AppUsageHolder is only created for rows whose
        // type value equals APP_USAGE's. For app usage rows, update then replaces the click
        // listener set above.
        when (holder) {
            is SummaryNotificationHolder.AppUsageHolder -> {
                val appUsageSummary = summaryNotification as APP_USAGE
                holder.update(appUsageSummary)
            }
            is SummaryNotificationHolder.LimitHolder -> {
                val limitSummary = summaryNotification as LIMIT
                holder.update(limitSummary)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaryNotificationHolder<*> {
        return SummaryNotificationHolder.get(this, notificationListener, viewType, parent)
    }

    override fun onNotificationSwiped(position: Int) {
        // A position outside the list, such as NO_POSITION, is ignored.
        if (position !in summaryNotificationList.indices) return
        summaryNotificationList.removeAt(position)
        notifyItemRemoved(position)
    }

    sealed class SummaryNotificationHolder<SUMMARY>(view: View) : RecyclerView.ViewHolder(view) {

        class AppUsageHolder(private val listener: SummaryNotificationsListener,
                             private val notificationListener: (SummaryNotificationData) -> Unit = {},
                             view: View) : SummaryNotificationHolder<APP_USAGE>(view) {

            private val acceptButton: Button = itemView.findViewById(R.id.summary_notification_app_usage_accept)

            override fun update(summaryNotification: APP_USAGE) {
                // Clicks on the item itself do nothing; only the accept button reacts
                itemView.setOnClickListener {  }
                acceptButton.setOnClickListener {
                    notificationListener(APP_USAGE.INSTANCE)
                    // Here the listener is the adapter, passed as this from onCreateViewHolder, so
                    // the row is removed from its list.
                    listener.onNotificationSwiped(adapterPosition)
                }
            }
        }

        class LimitHolder(view: View) : SummaryNotificationHolder<LIMIT>(view) {

            private val text = itemView.findViewById<TextView>(R.id.stats_app_item_name)

            override fun update(summaryNotification: LIMIT) {
                text.text = ("LIMIT of type: ${summaryNotification.dataFilterType.name}")
            }
        }

        companion object {

            /**
             * attachToRoot is false because RecyclerView attaches the row itself; the parent is
             * still passed so the layout params are built for it.
             */
            private fun inflateView(group: ViewGroup, resourceId: Int): View {
                return LayoutInflater
                    .from(group.context)
                    .inflate(resourceId, group, false)
            }

            fun get(listener: SummaryNotificationsListener,
                    notificationListener: (SummaryNotificationData) -> Unit,
                    viewType: Int,
                    parent: ViewGroup): SummaryNotificationHolder<*> {
                // Any view type other than APP_USAGE's value, including unknown ones, yields a
                // LimitHolder.
                return if (viewType == SummaryNotification.APP_USAGE.value) {
                    AppUsageHolder(listener, notificationListener, inflateView(parent, R.layout.summary_notification_app_usage))
                } else LimitHolder(inflateView(parent, R.layout.stats_default_item))
            }
        }

        abstract fun update(summaryNotification: SUMMARY)
    }
}
