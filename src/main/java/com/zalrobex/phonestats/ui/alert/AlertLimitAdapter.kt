/*
 * Displays a list of alert limits in a RecyclerView, one row per AlertModel. Rows are appended by
 * addAlerts, wiped by clear and removed one at a time by onAlertSwiped, which first hands the
 * alert's raw data to removeListener. Each bound row draws static text from the model, then
 * observes the model's LiveData so that consumption text and icon tint update later. Toggling a
 * row's switch reports the alert and its new state to enableStatusListener.
 */
package com.zalrobex.phonestats.ui.alert

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView

import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.commons.getColorFromAttr
import com.zalrobex.phonestats.domain.limit.alert.AlertLimit
import com.zalrobex.phonestats.repository.limit.alert_limit.AlertModel
import com.zalrobex.phonestats.ui.util.animation.AdapterItemAnimation
import com.zalrobex.phonestats.ui.util.animation.CustomBottomToTopItemAnimation
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread

class AlertLimitAdapter(
    private val owner: LifecycleOwner,
    private val enableStatusListener: (alert: AlertLimit, enabled: Boolean) -> Unit = { _, _ -> },
    private val removeListener: (alert: AlertLimit) -> Unit = {},
    private val itemAnimator: AdapterItemAnimation = CustomBottomToTopItemAnimation()
) : RecyclerView.Adapter<AlertLimitAdapter.AlertHolder>() {

    init {
        // Stable ids require each row to have a distinct id; getItemId takes it from
        // AlertModel.id.
        this.setHasStableIds(true)
    }

    class AlertHolder(view: View, val listener: (alert: AlertLimit, enabled: Boolean) -> Unit) :
        RecyclerView.ViewHolder(view) {

        private val alertTypeIcon = view.findViewById<ImageView>(R.id.alertItemTypeIcon)
        private val alertIcon = view.findViewById<ImageView>(R.id.alertItemIcon)
        private val alertTypeTextView = view.findViewById<TextView>(R.id.alertNameType)
        private val alertConsumptionTextView =
            view.findViewById<TextView>(R.id.alertConsumptionProgress)
        private val alertPeriodTextView = view.findViewById<TextView>(R.id.alertPeriod)
        private val enabledSwitch = view.findViewById<Switch>(R.id.alertItemSwitch)
        /**
         * Holds the LiveData observed for the alert this row currently shows, so that the next
         * bind can detach it before observing another alert.
         */
        private var alertLiveData: LiveData<() -> AlertModel.AlertLiveData>? = null

        /**
         * Uses the accent color when the alert has been notified and the primary text color
         * otherwise, both resolved from the row's theme.
         */
        private val getNotificationTint: (Boolean) -> Int = { hasBeenNotified ->
            val colorId = if (hasBeenNotified) {
                R.attr.colorAccent
            } else {
                android.R.attr.textColorPrimary
            }
            view.context.getColorFromAttr(
                attrColor = colorId
            )

        }

        fun bind(
            owner: LifecycleOwner,
            alert: AlertModel
        ) {
            alertIcon.setColorFilter(getNotificationTint(alert.hasBeenNotified()))
            alertTypeIcon.setImageDrawable(alert.iconResource)
            alertTypeIcon.setColorFilter(alert.iconTint)
            alertTypeTextView.text = alert.title
            alertConsumptionTextView.text = alert.loadingConsumptionText
            alertPeriodTextView.text = alert.periodText
            enabledSwitch.isChecked = alert.isEnabled()
            // A click listener, not a checked-change listener, so setting isChecked above does not
            // fire it; isChecked is read inside the click, so it is the state after the toggle.
            enabledSwitch.setOnClickListener {
                listener.invoke(
                    alert.rawData,
                    enabledSwitch.isChecked
                )
            }

            // Refresh consumption text and notification tint whenever the alert data changes; the
            // alert that this row showed before is no longer observed
            alertLiveData?.removeObservers(owner)
            // removeObservers(owner) drops every observer this owner registered on that LiveData,
            // not just this row's.
            alert.getAlertLiveData().also { alertLiveData = it }.observe(
                owner,
                Observer {

                    // Each emitted value is a function; it is invoked in the background, and its
                    // result is applied to views only inside uiThread. A null emission or null
                    // result leaves the row unchanged.
                    doAsync {

                        val alertLiveData = it?.invoke()

                        uiThread {

                            if (alertLiveData != null) {
                                alertConsumptionTextView.text = alertLiveData.consumptionText
                                // The tint is only rewritten when notified is true; a false value
                                // keeps whatever tint the row already has.
                                alertIcon.takeIf {
                                    alertLiveData.notified
                                }?.apply {
                                    alertIcon.setColorFilter(
                                        getNotificationTint
                                            .invoke(alertLiveData.notified)
                                    )
                                }
                            }
                        }
                    }
                }
            )
        }
    }

    private val alertList = mutableListOf<AlertModel>()

    fun addAlerts(alertList: List<AlertModel>) {
        // New alerts go after the existing ones: with 3 rows and 2 new alerts, the range inserted
        // starts at position 3 and covers 2 items.
        val positionStart = this.alertList.size
        this.alertList.addAll(positionStart, alertList)
        notifyItemRangeInserted(positionStart, alertList.size)
    }

    fun clear() {
        alertList.clear()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = this.alertList.size

    override fun getItemId(position: Int): Long {
        return alertList[position].id.toLong()
    }

    fun onAlertSwiped(position: Int) {
        // A position outside the list, such as NO_POSITION, is ignored.
        if (position !in alertList.indices) return
        // removeListener runs before removal while the alert is still in the list; the row is then
        // removed and its position notified.
        removeListener.invoke(alertList[position].rawData)
        this.alertList.removeAt(position)
        notifyItemRemoved(position)
    }

    override fun onBindViewHolder(holder: AlertHolder, position: Int) {
        holder.bind(owner, alertList[position])
        // The animator runs on every bind, including rebinds of recycled rows, and receives the
        // adapter position.
        itemAnimator.animateItem(holder.itemView, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlertHolder {
        // Every holder shares the adapter's enableStatusListener; the view is inflated against
        // parent for layout params but not attached to it.
        return AlertHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.alert_item_view, parent, false),
            this.enableStatusListener
        )
    }
}
