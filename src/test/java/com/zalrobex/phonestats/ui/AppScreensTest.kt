package com.zalrobex.phonestats.ui

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.commons.getAppModeRepository
import com.zalrobex.phonestats.commons.getPrepaidRepository
import com.zalrobex.phonestats.domain.data.filter.DataFilterType
import com.zalrobex.phonestats.domain.mode.AppMode
import com.zalrobex.phonestats.ui.alert.AlertActivity
import com.zalrobex.phonestats.ui.contact.ContactActivity
import com.zalrobex.phonestats.ui.settings.SettingsActivity
import com.zalrobex.phonestats.ui.settings.preference.free_data.selection.FreeDataSelectionActivity
import com.zalrobex.phonestats.ui.stats.data.DataStatsActivity
import com.zalrobex.phonestats.ui.summary.SummaryActivity
import com.zalrobex.phonestats.ui.welcome.WelcomeActivity
import com.zalrobex.utils.date.WeplanDateUtils
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppScreensTest {

    /** Each app screen opens from its manifest entry and fills the view its code binds. */
    @Test
    fun eachAppScreenOpensAndShowsItsContent() {
        val app = RuntimeEnvironment.getApplication()
        // As after the welcome screen: a prepaid mode, whose periods start at the reset it records.
        app.getAppModeRepository().setAppMode(AppMode.Type.Prepaid)
        app.getPrepaidRepository().addAllResets(WeplanDateUtils.now().withTimeAtStartOfDay())
        try {
            openEach(app)
        } finally {
            // The Room database is one per process: leave no mode behind for a first-run test.
            app.getAppModeRepository().setAppMode(AppMode.Type.Unknown)
        }
    }

    private fun openEach(app: Application) {
        val screens = listOf(
            Intent(app, WelcomeActivity::class.java) to R.id.container,
            Intent(app, SummaryActivity::class.java) to R.id.summaryTileGrid,
            DataStatsActivity.getIntent(app, DataFilterType.WifiData) to R.id.statsPager,
            Intent(app, AlertActivity::class.java) to R.id.alertAddFab,
            Intent(app, SettingsActivity::class.java) to R.id.settingsContainer,
            Intent(app, FreeDataSelectionActivity.FreeAppsSelectionActivity::class.java) to R.id.allAppsRecycler,
            Intent(app, FreeDataSelectionActivity.FreeCallsContactsSelectionActivity::class.java) to R.id.freeAppsToolbar,
            Intent(app, FreeDataSelectionActivity.FreeSmsContactsSelectionActivity::class.java) to R.id.freeAppsToolbar,
            Intent(app, ContactActivity::class.java) to R.id.txtTac,
            Intent(app, OssLicensesMenuActivity::class.java) to android.R.id.content
        )
        for ((intent, viewId) in screens) {
            val screen = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            val activity: Activity = Robolectric.buildActivity(screen, intent).setup().get()
            val content = activity.findViewById<View>(viewId)
            val filled = { content.isShown && (content !is ViewGroup || content.childCount > 0) }
            waitUntil(filled)
            assertTrue("${screen.simpleName} shows no content", filled())
        }
    }

    /** The screens load their data on background threads and post the result back. */
    private fun waitUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }
}
