package com.zalrobex.phonestats

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Intent
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.Spinner
import android.widget.TextView
import android.webkit.WebView
import androidx.preference.PreferenceFragmentCompat
import androidx.preference.PreferenceViewHolder
import androidx.recyclerview.widget.RecyclerView
import com.zalrobex.permissions.view.PermissionGranterActivity
import com.zalrobex.phonestats.alarms.AlarmCreator
import com.zalrobex.phonestats.alarms.AlarmDaily
import com.zalrobex.phonestats.broadcast_receivers.BootReceiver
import com.zalrobex.phonestats.commons.getAlertLimitRepository
import com.zalrobex.phonestats.commons.getAppModeRepository
import com.zalrobex.phonestats.commons.getCallDataRepository
import com.zalrobex.phonestats.commons.getFreeRepository
import com.zalrobex.phonestats.commons.getLimitRepository
import com.zalrobex.phonestats.commons.getPostpaidRepository
import com.zalrobex.phonestats.commons.getPrepaidRepository
import com.zalrobex.phonestats.commons.shared_preferences.AndroidPrefsManager
import com.zalrobex.phonestats.domain.DataType
import com.zalrobex.phonestats.domain.FreeData
import com.zalrobex.phonestats.domain.data.call.CallData
import com.zalrobex.phonestats.domain.data.call.CallType
import com.zalrobex.phonestats.domain.data.filter.DataFilter
import com.zalrobex.phonestats.domain.data.filter.DataFilterType
import com.zalrobex.phonestats.domain.limit.Limit
import com.zalrobex.phonestats.domain.mode.AppMode
import com.zalrobex.phonestats.domain.period.postpaid.PeriodicityType
import com.zalrobex.phonestats.repository.database.room.AppRoomDatabaseInstance
import com.zalrobex.phonestats.repository.database.room.entity.AppDataEntity
import com.zalrobex.phonestats.repository.database.room.entity.LimitEntity
import com.zalrobex.phonestats.ui.alert.AlertActivity
import com.zalrobex.phonestats.ui.alert.add.AddAlertDialog
import com.zalrobex.phonestats.ui.contact.ContactActivity
import com.zalrobex.phonestats.ui.quick_setting.StatsMeQuickSettingService
import com.zalrobex.phonestats.ui.splash.SplashActivity
import com.zalrobex.phonestats.ui.settings.SettingsActivity
import com.zalrobex.phonestats.ui.settings.SettingsPreferenceFragment
import com.zalrobex.phonestats.ui.settings.preference.app_mode.AppModePreference
import com.zalrobex.phonestats.ui.settings.preference.free_data.selection.FreeDataSelectionActivity
import com.zalrobex.phonestats.ui.stats.data.DataStatsActivity
import com.zalrobex.phonestats.ui.stats.data.fragment.DataStatsFragment
import com.zalrobex.phonestats.ui.stats.limit.LimitSelectionDialogFragment
import com.zalrobex.phonestats.ui.summary.SummaryActivity
import com.zalrobex.phonestats.ui.welcome.WelcomeActivity
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.date.WeplanInterval
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class AppJobsTest {

    private val app = RuntimeEnvironment.getApplication()

    /** Choosing prepaid, then accepting the terms, stores the mode and hands on to the permission screen. */
    @Test
    fun welcomePrepaidIsStoredAndLeadsToPermissions() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        try {
            welcome.findViewById<Button>(R.id.appModePrepaidButton).performClick()
            welcome.findViewById<Button>(R.id.continueButton).performClick()
            welcome.findViewById<CheckBox>(R.id.welcomeConfirmTacCheckbox).isChecked = true
            welcome.findViewById<Button>(R.id.confirmButton).performClick()
            val next = waitFor { shadowOf(welcome).nextStartedActivity }
            assertEquals(PermissionGranterActivity::class.java.name, next?.component?.className)
            assertTrue(app.getAppModeRepository().getCurrentAppMode().isPrepaid())
        } finally {
            // The Room database is one per process: leave no mode behind for a first-run test.
            app.getAppModeRepository().setAppMode(AppMode.Type.Unknown)
        }
    }

    /** The last tile of the summary grid opens the add-tile dialog; the tile picked there joins the grid. */
    @Test
    fun summaryAddsTheTilePicked() {
        val summary = Robolectric.buildActivity(SummaryActivity::class.java).setup().get()
        waitFor { summary.findViewById<View>(R.id.loadingTiles).takeIf { !it.isShown } }
        val grid = summary.findViewById<RecyclerView>(R.id.summaryTileGrid)
        val before = grid.adapter!!.itemCount
        clickRow(grid, before - 1)
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = summary.supportFragmentManager.findFragmentByTag("AddTile")!!
        val filters = dialog.requireView().findViewById<RecyclerView>(R.id.add_tile_recycler_view)
        waitFor { filters.adapter }
        clickRow(filters, 0)
        waitFor { grid.adapter!!.itemCount.takeIf { it > before } }
        assertEquals(before + 1, grid.adapter!!.itemCount)
    }

    /** A data stats page opens on its period, loads its data and ends on its list (the spinner goes). */
    @Test
    fun dataStatsPageShowsItsPeriod() {
        app.getAppModeRepository().setAppMode(AppMode.Type.Prepaid)
        app.getPrepaidRepository().addAllResets(WeplanDateUtils.now().withTimeAtStartOfDay())
        try {
            val stats = Robolectric.buildActivity(DataStatsActivity::class.java,
                DataStatsActivity.getIntent(app, DataFilterType.WifiData)).setup().get()
            val list = waitFor { stats.findViewById<RecyclerView>(R.id.stats_fragment_recycler_view)?.takeIf { it.adapter != null } }
            assertTrue(list != null && !stats.findViewById<View>(R.id.statsProgressBar).isShown)
            assertTrue(stats.findViewById<TextView>(R.id.stats_fragment_interval).text.contains(" - "))
            // The usage-time page is tracked under its own screen.
            Robolectric.buildActivity(DataStatsActivity::class.java,
                DataStatsActivity.getIntent(app, DataFilterType.UsageTime)).setup()
            assertTrue(waitFor { ShadowLog.getLogsForTag("FirebaseAnalytics").find { it.msg.endsWith("=s_usage_time") } } != null)
        } finally {
            app.getAppModeRepository().setAppMode(AppMode.Type.Unknown)
        }
    }

    /** App stats: roaming sums the roaming bytes of each generation; launches and usage time each read and keep their own figure. */
    @Test
    fun appStatsFiltersReadTheirOwnFigures() {
        val data = AppDataEntity().apply {
            setAppMobileIn3g(1_000)
            setAppMobileOut3g(2_000)
            setAppRoamingIn3g(100)
            setAppRoamingOut3g(200)
            setAppLaunches(3)
            setAppTimeUsage(60_000)
        }
        val page = DataStatsFragment.AppStatsFragment()
        assertEquals(100f, page.getBytesInSelector(data, DataFilter.RoamingData))
        assertEquals(200f, page.getBytesOutSelector(data, DataFilter.RoamingData))
        assertEquals(3f, page.getBytesInSelector(data, DataFilter.UsageLaunchesData))
        assertEquals(60_000f, page.getBytesOutSelector(data, DataFilter.UsageTimeData))
        val launchedOnly = AppDataEntity().apply { setAppLaunches(1) }
        assertTrue(DataFilter.UsageLaunchesData.apply(launchedOnly))
        assertFalse(DataFilter.UsageTimeData.apply(launchedOnly))
    }

    /** An alert added through the add dialog (type, then value) is stored and listed; a consumption already past it is notified. */
    @Test
    fun addedAlertIsListedAndNotified() {
        // A prepaid period from today, with an hour of outgoing calls: past the 30-minute alert added below.
        app.getAppModeRepository().setAppMode(AppMode.Type.Prepaid)
        app.getPrepaidRepository().addAllResets(WeplanDateUtils.now().withTimeAtStartOfDay())
        try {
            app.getCallDataRepository().addCall(object : CallData {
                override fun getNumber() = "600000000"
                override fun getName() = "Test"
                override fun getType() = CallType.OUTGOING
                override fun getDate() = WeplanDateUtils.now()
                override fun getDurationRealInSeconds() = 3600
            })
            val alerts = Robolectric.buildActivity(AlertActivity::class.java).setup().get()
            val grid = alerts.findViewById<RecyclerView>(R.id.alertGrid)
            val before = waitFor { grid.adapter }!!.itemCount
            var inserted = 0
            grid.adapter!!.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { inserted += itemCount }
            })
            alerts.findViewById<View>(R.id.alertAddFab).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val dialog = alerts.supportFragmentManager.findFragmentByTag("AddTile") as AddAlertDialog
            val types = dialog.requireView().findViewById<RecyclerView>(R.id.addAlertRecycler)
            waitFor { types.adapter }
            clickRow(types, 0)
            dialog.requireView().findViewById<EditText>(R.id.limitSelectionValue).setText("30")
            dialog.requireView().findViewById<Button>(R.id.limit_accept).performClick()
            waitFor { grid.adapter!!.itemCount.takeIf { it > before } }
            assertEquals(before + 1, grid.adapter!!.itemCount)
            assertEquals(1, inserted)
            val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
            assertTrue(waitFor { notifications.allNotifications.find { it.channelId == "alert_limit_channel" } } != null)
        } finally {
            app.getAppModeRepository().setAppMode(AppMode.Type.Unknown)
        }
    }

    /** A row bound again to another alert keeps showing that alert when the one it showed before changes. */
    @Test
    fun alertRowReboundShowsOnlyItsNewAlert() {
        app.getAppModeRepository().setAppMode(AppMode.Type.Prepaid)
        app.getPrepaidRepository().addAllResets(WeplanDateUtils.now().withTimeAtStartOfDay())
        app.getAlertLimitRepository().create(DataFilterType.OngoingCall, 1_800_000L)
        app.getAlertLimitRepository().create(DataFilterType.MobileData, 10_000_000L)
        try {
            val alerts = Robolectric.buildActivity(AlertActivity::class.java).setup().get()
            val grid = alerts.findViewById<RecyclerView>(R.id.alertGrid)
            waitFor { grid.adapter?.itemCount?.takeIf { it == 2 } }
            @Suppress("UNCHECKED_CAST")
            val adapter = grid.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
            val row = adapter.createViewHolder(grid, adapter.getItemViewType(0))
            val consumption = row.itemView.findViewById<TextView>(R.id.alertConsumptionProgress)
            adapter.bindViewHolder(row, 0)
            val first = waitFor { consumption.text.toString().takeIf { it != "..." } }
            adapter.bindViewHolder(row, 1)
            val second = waitFor { consumption.text.toString().takeIf { it != "..." && it != first } }

            // A limit changes, so the alerts' live data give their consumption again: the row shows the second alert's alone.
            val shown = mutableListOf<String>()
            consumption.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(text: Editable?) { shown.add(text.toString()) }
            })
            app.getLimitRepository().setLimit(DataFilterType.MobileData, 5_000L)
            waitFor { shown.takeIf { it.isNotEmpty() } }
            repeat(10) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
            assertEquals(setOf(second), shown.toSet())
        } finally {
            app.getAppModeRepository().setAppMode(AppMode.Type.Unknown)
        }
    }

    /** Boot re-arms the daily alarm; when it fires, the app versions from remote config are stored. */
    @Test
    fun bootArmsDailyAlarmThatStoresAppVersions() {
        val alarmManager = app.getSystemService(AlarmManager::class.java)
        val alarms = shadowOf(alarmManager)
        // The app arms it at start: drop that one to see the receiver arm it again.
        alarms.scheduledAlarms.mapNotNull { it.operation }.forEach(alarmManager::cancel)
        app.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setClass(app, BootReceiver::class.java))
        shadowOf(Looper.getMainLooper()).idle()
        val daily = alarms.scheduledAlarms.single {
            it.operation != null && shadowOf(it.operation).savedIntent.component?.className == AlarmDaily::class.java.name
        }
        assertEquals(AlarmManager.INTERVAL_DAY, daily.interval)

        val prefs = AndroidPrefsManager(app)
        prefs.setAppVersionRequired(99)
        alarms.fireAlarm(daily)
        // No remote value here: the check stores the default it falls back on.
        assertEquals(-1, waitFor { prefs.appVersionRequired.takeIf { it != 99 } })
        // Armed again later, as each app start does, it keeps its first trigger.
        Thread.sleep(10)
        AlarmCreator.withContext(app).initAlarms()
        assertEquals(daily.triggerAtTime, alarms.scheduledAlarms.single { it.operation == daily.operation }.triggerAtTime)
    }

    /** A postpaid plan with a custom cycle stores the mode and, for each data type, the cycle and its length. */
    @Test
    fun welcomePostpaidCustomCycleIsStored() {
        val welcome = Robolectric.buildActivity(WelcomeActivity::class.java).setup().get()
        try {
            welcome.findViewById<Button>(R.id.appModePostpaidButton).performClick()
            welcome.findViewById<Button>(R.id.billingCycleCustomButton).performClick()
            welcome.findViewById<Spinner>(R.id.billingCustomDurationSpinner).setSelection(13) // "14 days"
            welcome.findViewById<Button>(R.id.billingStartDateContinue).performClick()
            welcome.findViewById<CheckBox>(R.id.welcomeConfirmTacCheckbox).isChecked = true
            welcome.findViewById<Button>(R.id.confirmButton).performClick()
            waitFor { shadowOf(welcome).nextStartedActivity }
            assertTrue(app.getAppModeRepository().getCurrentAppMode().isPostpaid())
            for (dataType in listOf(DataType.Call, DataType.Sms, DataType.Internet)) {
                val cycle = app.getPostpaidRepository().getCurrentPeriodicity(dataType)
                assertEquals(PeriodicityType.CustomDays to 14, cycle.periodicityType to cycle.durationInDays)
            }
        } finally {
            app.getAppModeRepository().setAppMode(AppMode.Type.Unknown)
        }
    }

    /** A monthly cycle's periods follow each other: each ends the millisecond before the next starts. */
    @Test
    fun monthlyPeriodsLeaveNoGap() {
        val repository = app.getPostpaidRepository()
        repository.updatePeriodicity(DataType.Internet, PeriodicityType.Monthly, WeplanDate("2020-01-15T00:00:00Z"), 0)
        val periods = repository.getPeriods(DataType.Internet,
            WeplanInterval(WeplanDate("2020-03-10T00:00:00Z").millis, WeplanDate("2020-03-20T00:00:00Z").millis))
        assertEquals(2, periods.size)
        assertEquals(periods[0].interval.endMillis + 1, periods[1].interval.startMillis)
    }

    /** On a postpaid summary with no data limit, the limit dialog asks for one; the plan panel then shows it. */
    @Test
    fun summaryLimitDialogSetsThePlanLimitShown() {
        app.getAppModeRepository().setAppMode(AppMode.Type.Postpaid)
        try {
            val summary = Robolectric.buildActivity(SummaryActivity::class.java).setup().get()
            val dialog = summary.supportFragmentManager.findFragmentByTag("data") as LimitSelectionDialogFragment<*>
            val units = dialog.requireView().findViewById<Spinner>(R.id.limitSelectionUnitSpinner)
            waitFor { units.adapter }
            units.setSelection(2) // Unlimited, Mb, Gb
            dialog.requireView().findViewById<EditText>(R.id.limitSelectionValue).setText("3")
            dialog.requireView().findViewById<Button>(R.id.limit_accept).performClick()
            val limit = summary.findViewById<TextView>(R.id.summaryDataLimit)
            waitFor { limit.text.takeIf { it == "3" } }
            assertEquals("3 Gb", "${limit.text} ${summary.findViewById<TextView>(R.id.summaryDataLimitUnit).text}")
        } finally {
            app.getAppModeRepository().setAppMode(AppMode.Type.Unknown)
        }
    }

    /** A postpaid summary lists a card for a limit created unlimited and never edited; tapping it opens that limit's dialog. */
    @Test
    fun summaryCardsAskForTheLimitsNeverEdited() {
        app.getAppModeRepository().setAppMode(AppMode.Type.Postpaid)
        val dao = AppRoomDatabaseInstance.get(app).limitDao()
        val call = app.getLimitRepository().getLimit(DataFilterType.OngoingCall) as LimitEntity
        dao.update(call.apply { limitValue = Limit.UNLIMITED; updatedAt = createdAt })
        try {
            val summary = Robolectric.buildActivity(SummaryActivity::class.java).setup().get()
            val cards = summary.findViewById<RecyclerView>(R.id.summaryNotifications)
            waitFor { cards.adapter?.itemCount?.takeIf { it > 0 } }
            cards.measure(0, 0)
            cards.layout(0, 0, 480, 800)
            cards.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(summary.supportFragmentManager.findFragmentByTag("") is LimitSelectionDialogFragment.CallLimitSelectionDialogFragment)
        } finally {
            dao.update(call.apply { limitValue = Limit.UNKNOWN })
            app.getAppModeRepository().setAppMode(AppMode.Type.Unknown)
        }
    }

    /** In the general settings, picking the monthly plan stores the postpaid mode. */
    @Test
    fun settingsLineTypeChangesTheMode() {
        app.getAppModeRepository().setAppMode(AppMode.Type.Prepaid)
        try {
            val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
            waitFor { settings.findViewById<RadioButton>(R.id.appModePrepaidRadioButton)?.takeIf { it.isChecked } }
            settings.findViewById<RadioButton>(R.id.appModePostpaidRadioButton).performClick()
            assertTrue(waitFor { app.getAppModeRepository().getCurrentAppMode().isPostpaid().takeIf { it } } == true)
            // Bound again to another row, as the list recycles it, the line type shows on that row.
            val general = settings.supportFragmentManager.findFragmentById(R.id.settingsContainer) as PreferenceFragmentCompat
            val row = settings.layoutInflater.inflate(R.layout.app_mode_preference_view, null)
            general.findPreference<AppModePreference>("app_mode")!!.onBindViewHolder(PreferenceViewHolder.createInstanceForTests(row))
            assertTrue(waitFor { row.findViewById<RadioButton>(R.id.appModePostpaidRadioButton).isChecked.takeIf { it } } == true)
            // Opened for Sms, which has no tab, the screen keeps the Sms settings under the general tab.
            val sms = Robolectric.buildActivity(SettingsActivity::class.java, SettingsActivity.getIntent(app, DataType.Sms)).setup().get()
            shadowOf(Looper.getMainLooper()).idle()
            assertTrue(sms.supportFragmentManager.findFragmentById(R.id.settingsContainer) is SettingsPreferenceFragment.SmsPreferenceFragment)
        } finally {
            app.getAppModeRepository().setAppMode(AppMode.Type.Unknown)
        }
    }

    /** An app picked on the free-apps screen moves to the free row and is stored as free. */
    @Test
    fun freeAppPickedIsStored() {
        val screen = Robolectric.buildActivity(FreeDataSelectionActivity.FreeAppsSelectionActivity::class.java).setup().get()
        val all = screen.findViewById<RecyclerView>(R.id.allAppsRecycler)
        waitFor { all.adapter?.itemCount?.takeIf { it > 0 } }
        val freeApps = app.getFreeRepository(FreeData.App)
        try {
            clickRow(all, 0)
            assertEquals(1, screen.findViewById<RecyclerView>(R.id.freeAppsRecycler).adapter!!.itemCount)
            assertTrue(waitFor { freeApps.getFreeData().takeIf { it.isNotEmpty() } } != null)
        } finally {
            // The Room database is one per process: leave no free app behind for consumption tests.
            freeApps.getFreeData().forEach(freeApps::remove)
        }
    }

    /** The terms link on the contact screen opens the terms dialog on the app's own terms page. */
    @Test
    fun contactTermsOpenTheTermsDialog() {
        val contact = Robolectric.buildActivity(ContactActivity::class.java).setup().get()
        contact.findViewById<TextView>(R.id.txtTac).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        val page = dialog.findViewById<WebView>(R.id.webViewDisclaimer)
        assertEquals(contact.getString(R.string.disclaimer_url), shadowOf(page).lastLoadedUrl)
    }

    /** A tap on the quick-settings tile opens the app at its launcher. */
    @Test
    fun quickSettingsTileOpensTheApp() {
        val tile = Robolectric.buildService(StatsMeQuickSettingService::class.java).create().get()
        tile.onClick()
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity?.component?.className)
    }

    /** Taps a list row as the adapter builds and binds it. */
    private fun clickRow(list: RecyclerView, position: Int) {
        @Suppress("UNCHECKED_CAST")
        val adapter = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        val row = adapter.createViewHolder(list, adapter.getItemViewType(position))
        adapter.bindViewHolder(row, position)
        row.itemView.performClick()
    }

    /** The presenters read off the main thread and post back on it: wait for both. */
    private fun <T> waitFor(value: () -> T?): T? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            value()?.let { return it }
            Thread.sleep(50)
        }
        return null
    }
}
