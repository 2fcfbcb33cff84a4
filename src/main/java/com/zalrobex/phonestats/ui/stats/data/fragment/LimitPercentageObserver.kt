/*
 * Refreshes the limit section of a stats fragment's view each time a pair of limit and percentage
 * is published. It writes the percentage into a progress bar and a text, builds a readable limit
 * label chosen by the limit's filter type, and attaches a click listener that opens the limit
 * dialog. Each view lookup goes through fragment.view with safe calls, so a missing view skips
 * that update.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Observer
import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.commons.getDataResources
import com.zalrobex.phonestats.commons.parseToComplexReadableTimeFromMillis
import com.zalrobex.phonestats.commons.parseToReadableDataConsumption
import com.zalrobex.phonestats.domain.data.filter.DataFilterType
import com.zalrobex.phonestats.domain.limit.Limit

class LimitPercentageObserver(
    val fragment: DataStatsFragment<*, *>
) : Observer<Pair<Limit, Int>> {

    override fun onChanged(limitPercentagePair: Pair<Limit, Int>?) {

        val limit = limitPercentagePair!!.first
        val percentage = limitPercentagePair.second

        fragment.view?.findViewById<ProgressBar>(R.id.stats_fragment_limit_progress)
            ?.progress = percentage

        fragment.view?.findViewById<TextView>(R.id.stats_fragment_limit_progress_text)?.let {
            it.text = "$percentage%"

            // The percentage text is hidden for unlimited limits, while the progress bar above is
            // still updated.
            if (limit.isUnlimited) {
                it.visibility = View.GONE
            } else {
                it.visibility = View.VISIBLE
            }
        }

        // Unlimited wins first, then an unset limit. Otherwise the value is formatted by type: for
        // example, a WifiData limit becomes a data-size string, an OngoingCall limit a duration
        // read as millis, and a MissedCall limit its plain count.
        val rawLimit = when {
            limit.isUnlimited -> fragment.context!!.getString(R.string.unlimited)
            !limit.isSet -> fragment.context!!.getString(R.string.set_limit)
            else -> when (limit.dataFilterType) {
                DataFilterType.MobileData, DataFilterType.RoamingData, DataFilterType.WifiData,
                DataFilterType.Mobile2GData, DataFilterType.Mobile3GData, DataFilterType.Mobile4GData -> limit.value.parseToReadableDataConsumption(fragment.context!!.getDataResources())
                DataFilterType.OngoingCall, DataFilterType.IncomingCall, DataFilterType.UsageTime -> limit.value.parseToComplexReadableTimeFromMillis(fragment.context!!.getDataResources())
                DataFilterType.MissedCall, DataFilterType.OutgoingSms, DataFilterType.IncomingSms, DataFilterType.UsageLaunches -> limit.value.toString()
                else -> "TODO"
            }
        }

        fragment.view?.findViewById<TextView>(R.id.stats_fragment_raw_limit)?.text = rawLimit

        // A fresh listener is attached on every emission, replacing the previous one; it reaches
        // the fragment back through this observer.
        fragment.view?.findViewById<View>(R.id.stats_fragment_update_limit)
            ?.setOnClickListener(UpdateLimitClickListener(this))

    }

}
