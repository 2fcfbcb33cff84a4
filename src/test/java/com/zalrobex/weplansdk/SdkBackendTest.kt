package com.zalrobex.weplansdk

import android.Manifest
import android.app.AlarmManager
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.database.DatabaseUtils
import android.database.sqlite.SQLiteDatabase
import android.os.Looper
import android.telephony.SubscriptionManager
import android.telephony.TelephonyManager
import com.google.gson.JsonParser
import com.zalrobex.sdk.core.BuildConfig
import com.zalrobex.sdk.core.database.sdk.SdkDatabaseHelper
import com.zalrobex.sdk.core.service.BackService
import com.zalrobex.host.Backend
import com.zalrobex.sdk.core.service.StartSdkJobService
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.weplansdk.init.WeplanSdkException
import org.joda.time.DateTimeUtils
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSubscriptionManager
import java.io.File

// The SDK's first login to the backend and a KPI upload, against the stand-in in stubs/backend.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkBackendTest {

    private val context = RuntimeEnvironment.getApplication()
    private lateinit var backend: Backend
    private val events = mutableListOf<String>()

    @Before
    fun startBackend() {
        backend = Backend()
        assertEquals(backend.address, BuildConfig.API_URL)
    }

    @After
    fun stopBackend() {
        backend.stop()
        DateTimeUtils.setCurrentMillisSystem()
        Thread.setDefaultUncaughtExceptionHandler(null)
    }

    /**
     * On a fresh install the started SDK registers its account with the backend (POST 2.0/user)
     * and reports init ok to the host; a screen-usage KPI stored at the hourly interval alarm is
     * uploaded, as its serializer writes it, to the account's Firehose stream at an interval alarm seven hours later (the first
     * day's wait on mobile data is six).
     */
    @Test
    fun firstLoginThenStoredKpiIsUploaded() {
        // The run starts a minute into an hour, so the minutes that the polls below add keep the KPI in one hourly row.
        DateTimeUtils.setCurrentMillisOffset(3_600_000 - System.currentTimeMillis() % 3_600_000 + 60_000)
        phoneWithOneSim()
        WeplanSdk.withContext(context).withClientId("client-1").withClientSecret("secret-1").listening(callback).enable()
        waitUntil { SdkManager.isEnabled(context) }
        // The service runs in this process: binding it hands over its own binder.
        val service = Robolectric.buildService(BackService::class.java).create().get()
        shadowOf(context).setComponentNameAndServiceForBindService(ComponentName(context, BackService::class.java),
            service.onBind(Intent(context, BackService::class.java)))
        Robolectric.buildService(StartSdkJobService::class.java).create().get().onStartJob(null)

        waitUntil { events.isNotEmpty() }
        assertEquals(setOf("init"), events.toSet())
        val account = backend.state().getAsJsonObject("accounts").getAsJsonObject("1")
        assertEquals("client-1", account.get("client").asString)
        val slot = account.getAsJsonArray("slots").single().asJsonObject
        assertEquals(214, slot.get("mcc").asInt)
        assertEquals("Movistar", slot.get("carrierName").asString)

        // The KPIs start on the main thread a moment after init, so the interval alarm comes each second until one stores.
        var polls = 0
        waitUntil { if (polls++ % 20 == 0) fireAlarmsAfter(minutes = 1); storedScreenUsage() > 0 }
        fireAlarmsAfter(minutes = 7 * 60)
        val records = File(backend.data, "records/screen_usage.jsonl")
        waitUntil { records.exists() }
        val upload = JsonParser.parseString(records.readLines().first()).asJsonObject
        assertEquals("firehose", upload.get("route").asString)
        assertEquals(1, upload.get("account").asInt)
        assertEquals(1, upload.getAsJsonObject("record").get("wAccount").asInt)
        // The event goes out through the KPI's own serializer: its line plan and usage, not an empty object.
        val event = upload.getAsJsonObject("record").getAsJsonArray("events").single().asJsonObject
        assertEquals(1, event.get("idRelationLinePlan").asInt)
        assertEquals(true, event.has("totalDuration"))
    }

    private val callback = object : WeplanSdkCallback {
        override fun onSdkInit() {
            events.add("init")
        }

        override fun onSdkError(exception: WeplanSdkException) {
            events.add("error ${exception.code}")
        }
    }

    /** A phone on mobile data with one SIM, the SDK's permissions granted. */
    private fun phoneWithOneSim() {
        WeplanDateUtils.init(context)
        // Android's runtime always has a default handler, which the SDK's crash reporter wraps.
        Thread.setDefaultUncaughtExceptionHandler { _, e -> e.printStackTrace() }
        // The SDK database is process-wide: a test before this one may hold it on its own context.
        SdkDatabaseHelper.getInstance()?.close()
        SdkDatabaseHelper.factory.getOrCreate(context).writableDatabase
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
        val telephony = context.getSystemService(TelephonyManager::class.java)
        shadowOf(telephony).apply {
            setSimState(TelephonyManager.SIM_STATE_READY)
            setSimOperator("21407")
            setSimOperatorName("Movistar")
            setSimCountryIso("es")
            setNetworkOperator("21407")
            setNetworkOperatorName("Movistar")
            setNetworkCountryIso("es")
            setTelephonyManagerForSubscriptionId(1, telephony)
        }
        ShadowSubscriptionManager.setDefaultSubscriptionId(1)
        ShadowSubscriptionManager.setDefaultDataSubscriptionId(1)
        ShadowSubscriptionManager.setDefaultVoiceSubscriptionId(1)
        shadowOf(context.getSystemService(SubscriptionManager::class.java)).setActiveSubscriptionInfos(
            ShadowSubscriptionManager.SubscriptionInfoBuilder.newBuilder().setId(1).setSimSlotIndex(0)
                .setMcc("214").setMnc("07").setCarrierName("Movistar").setDisplayName("Movistar")
                .setCountryIso("es").setIccId("8934071234567890123").buildSubscriptionInfo())
    }

    /** Moves the SDK's clock on and fires its next alarm, the hourly interval one (two syncs at once would race to log in). */
    private fun fireAlarmsAfter(minutes: Long) {
        DateTimeUtils.setCurrentMillisOffset(DateTimeUtils.currentTimeMillis() - System.currentTimeMillis() + minutes * 60_000)
        val alarms = shadowOf(context.getSystemService(AlarmManager::class.java))
        alarms.fireAlarm(alarms.scheduledAlarms.minBy { it.triggerAtTime })
    }

    private fun storedScreenUsage(): Long =
        SQLiteDatabase.openDatabase(context.getDatabasePath("weplan_sdk.db").path, null, SQLiteDatabase.OPEN_READONLY)
            .use { DatabaseUtils.queryNumEntries(it, "screen_usage") }

    /** The SDK's work runs on background threads and posts back to the main thread; a busy machine gets a minute. */
    private fun waitUntil(done: () -> Boolean) {
        repeat(1200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("still waiting after a minute; alarms: " +
            shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms.map { it.triggerAtTime })
    }
}
