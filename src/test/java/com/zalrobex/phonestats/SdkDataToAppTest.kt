package com.zalrobex.phonestats

import android.app.ActivityManager
import android.app.NotificationManager
import android.os.Looper
import android.os.Process
import com.zalrobex.phonestats.commons.getAlertLimitRepository
import com.zalrobex.phonestats.commons.getAppDataRepository
import com.zalrobex.phonestats.commons.getAppModeRepository
import com.zalrobex.phonestats.commons.getPrepaidRepository
import com.zalrobex.phonestats.domain.data.filter.DataFilterType
import com.zalrobex.phonestats.domain.mode.AppMode
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.date.WeplanInterval
import com.zalrobex.weplansdk.CallStatus
import com.zalrobex.weplansdk.CellAppSnapshot
import com.zalrobex.weplansdk.ConnectionType2
import com.zalrobex.weplansdk.CoverageNetworkType
import com.zalrobex.weplansdk.DataUsage
import com.zalrobex.weplansdk.JsonEntity
import com.zalrobex.weplansdk.RestrictionState
import com.zalrobex.weplansdk.RoamingType
import com.zalrobex.weplansdk.SdkStatsManager
import com.zalrobex.weplansdk.TrafficStats2
import com.zalrobex.weplansdk.WifiRangeInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SdkDataToAppTest {

    /**
     * In the SDK process, an app-usage snapshot the SDK records reaches the listener the
     * app registers at start and lands in the app's Room database, counted as 4G traffic; the
     * usage-time alert it passes is notified.
     */
    @Test
    fun appUsageSnapshotFromSdkIsStoredInAppDatabase() {
        val context = RuntimeEnvironment.getApplication() as PhoneStatsApp
        // The SDK process starts: its name ends with the service name, and the app registers its listeners.
        shadowOf(context.getSystemService(ActivityManager::class.java)).setProcesses(listOf(
            ActivityManager.RunningAppProcessInfo().apply {
                pid = Process.myPid()
                processName = context.packageName + context.getString(R.string.service_name)
            }))
        context.onCreate()
        WeplanDateUtils.init(context)
        val now = WeplanDateUtils.now()

        // A usage-time alert below the minute of use the snapshot brings, in a prepaid period from today.
        context.getAppModeRepository().setAppMode(AppMode.Type.Prepaid)
        context.getPrepaidRepository().addAllResets(now.withTimeAtStartOfDay())
        context.getAlertLimitRepository().create(DataFilterType.UsageTime, 1_000L)

        SdkStatsManager.addData(CellAppSnapshot(cellOn4g(now), usage))

        val interval = WeplanInterval(now.minusMinutes(120), now.plusMinutes(120))
        var stored = context.getAppDataRepository().getDataFromInterval(interval)
        repeat(50) {
            if (stored.isNotEmpty()) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
            stored = context.getAppDataRepository().getDataFromInterval(interval)
        }
        val app = stored.single()
        assertEquals("com.example.maps", app.packageName)
        assertEquals(4_096L, app.get4gMobileBytesIn())
        // The new usage time is checked against the Time alerts, and the one passed is notified.
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        repeat(50) {
            if (notifications.allNotifications.any { it.channelId == "alert_limit_channel" }) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
        assertTrue(notifications.allNotifications.any { it.channelId == "alert_limit_channel" })
        context.getAppModeRepository().setAppMode(AppMode.Type.Unknown)
    }

    private val usage = object : DataUsage {
        override fun getAppName() = "Maps"
        override fun getDurationMillis() = 60_000L
        override fun getPackageName() = "com.example.maps"
        override fun getPid() = 1
        override fun getUid() = 10_123
        override fun getFirstSeenMillis() = 0L
        override fun isForeground() = true
        override fun isScreenOn() = true
        override fun isDataEnabled() = true
        override fun isActive() = true
        override fun getLastUpdateMillis() = 60_000L
        override fun getWifiRxBytes() = 4_096L
        override fun getWifiTxBytes() = 1_024L
        override fun getMobileRxBytes() = 0L
        override fun getMobileTxBytes() = 0L
        override fun getRoamingRxBytes() = 0L
        override fun getRoamingTxBytes() = 0L
    }

    private fun cellOn4g(date: WeplanDate) = object : TrafficStats2 {
        override fun getServiceState() = ConnectionType2.MOBILE
        override fun getCellEnvironment() = CoverageNetworkType.NETWORK_TYPE_LTE
        override fun getMobilityState(): CallStatus? = null
        override fun getSignalInfo(): RoamingType? = null
        override fun getNrState(): RestrictionState? = null
        override fun getConnectionInfo(): JsonEntity? = null
        override fun getNetworkInfo(): WifiRangeInfo? = null
        override fun getDurationMillis() = 60_000L
        override fun getBytesIn() = 4_096L
        override fun getBytesOut() = 1_024L
        override fun getStartDate() = date.minusMinutes(1)
        override fun getDate() = date
        override fun getHint(): String? = null
    }
}
