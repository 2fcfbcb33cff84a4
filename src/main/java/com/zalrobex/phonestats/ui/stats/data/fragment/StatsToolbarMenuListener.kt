/*
 * Handles toolbar menu taps on a stats screen. The settings item opens the settings activity for
 * the data type of the fragment's current filter and then logs a tracking event.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.commons.openSettingsActivity
import com.zalrobex.phonestats.commons.trackEvent
import com.zalrobex.phonestats.tracking.TrackerConstants

class StatsToolbarMenuListener(
    private val toolbar: Toolbar,
    private val fragment: DataStatsFragment<*, *>,
    private val title: String
) : Toolbar.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.summary_toolbar_settings) {
            toolbar.context.openSettingsActivity(fragment.currentFilter.type.dataType)
            fragment.trackEvent(TrackerConstants.Label.StatsScreen.OPEN_SETTINGS.INSTANCE)
        }

        // Every item is reported as handled, including items other than settings, which do
        // nothing.
        return true
    }

}
