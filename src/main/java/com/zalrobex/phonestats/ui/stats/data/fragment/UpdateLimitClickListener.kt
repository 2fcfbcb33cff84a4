/*
 * Opens the limit selection dialog for the fragment's current filter when the update-limit view is
 * clicked, then logs a tracking event. It reaches the fragment through the observer that created
 * it.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment

import android.view.View
import com.zalrobex.phonestats.commons.trackEvent
import com.zalrobex.phonestats.tracking.TrackerConstants
import com.zalrobex.phonestats.ui.stats.limit.LimitSelectionDialogFragment

class UpdateLimitClickListener(
    private val observer: LimitPercentageObserver
) : View.OnClickListener {

    override fun onClick(view: View?) {
        val dialogFragment = LimitSelectionDialogFragment.get(observer.fragment.currentFilter)
        dialogFragment.show(observer.fragment.activity!!.supportFragmentManager, "")
        observer.fragment.trackEvent(TrackerConstants.Label.StatsScreen.UPDATE_LIMIT.INSTANCE)
    }

}
