package com.zalrobex.sdk.stats.view

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.ViewGroup
import com.zalrobex.sdk.stats.R
import com.zalrobex.sdk.stats.view.call.CallActivity
import com.zalrobex.sdk.stats.view.cell.data.CellDataActivity
import com.zalrobex.sdk.stats.view.cell.snapshot.NetworkCellActivity
import com.zalrobex.sdk.stats.view.coverage.CoverageTimeActivity
import com.zalrobex.sdk.stats.view.dashboard.DashboardStatsActivity
import com.zalrobex.sdk.stats.view.indoor.IndoorActivity
import com.zalrobex.sdk.stats.view.location.cell.LocationCellActivity
import com.zalrobex.sdk.stats.view.network.devices.NetworkDevicesActivity
import com.zalrobex.sdk.stats.view.overlay.activity.ThroughputOverlayActivity
import com.zalrobex.sdk.stats.view.ping.PingActivity
import com.zalrobex.sdk.stats.view.route.CellStatusRouteActivity
import com.zalrobex.sdk.stats.view.route.DeviceStatusRouteActivity
import com.zalrobex.sdk.stats.view.throughput.app.AppThroughputActivity
import com.zalrobex.sdk.stats.view.throughput.global.GlobalThroughputActivity
import com.zalrobex.sdk.stats.view.throughput.legacy.LegacyAppThroughputActivity
import com.zalrobex.utils.date.WeplanDateUtils
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkScreensTest {

    /** Each SDK stats screen opens and fills the view its code binds (pages of days, tiles, apps). */
    @Test
    fun eachStatsScreenOpensAndShowsItsContent() {
        val context = RuntimeEnvironment.getApplication()
        WeplanDateUtils.init(context)
        // The overlay screen lists installed apps with their icons; this one is the only app here.
        shadowOf(context.packageManager).setApplicationIcon(context.packageName, ColorDrawable(Color.BLUE))
        val screens = listOf(
            DashboardStatsActivity::class.java to R.id.dashboardView,
            CallActivity::class.java to R.id.statViewPager,
            CellDataActivity::class.java to R.id.statViewPager,
            NetworkCellActivity::class.java to R.id.statViewPager,
            CoverageTimeActivity::class.java to R.id.statViewPager,
            IndoorActivity::class.java to R.id.statViewPager,
            PingActivity::class.java to R.id.statViewPager,
            AppThroughputActivity::class.java to R.id.statViewPager,
            GlobalThroughputActivity::class.java to R.id.statViewPager,
            LegacyAppThroughputActivity::class.java to R.id.statViewPager,
            NetworkDevicesActivity::class.java to R.id.statViewPager,
            LocationCellActivity::class.java to R.id.statViewPager,
            ThroughputOverlayActivity::class.java to R.id.appsOverlayRecyclerView
        )
        for ((screen, viewId) in screens) {
            val activity: Activity = Robolectric.buildActivity(screen).setup().get()
            val content = activity.findViewById<ViewGroup>(viewId)
            waitUntil { content.childCount > 0 }
            assertTrue("${screen.simpleName} shows no content", content.isShown && content.childCount > 0)
        }
        // The route screens hand over to the SDK's status screens and close.
        for (route in listOf(CellStatusRouteActivity::class.java, DeviceStatusRouteActivity::class.java)) {
            val activity = Robolectric.buildActivity(route).setup().get()
            assertTrue(route.simpleName, activity.isFinishing && shadowOf(activity).nextStartedActivity != null)
        }
    }

    /** The screens load their days and data on background threads and post the result back. */
    private fun waitUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }
}
