package com.zalrobex.sdk.core

import android.Manifest
import android.app.Application
import android.app.job.JobScheduler
import android.content.ComponentName
import android.content.Context
import android.os.Binder
import android.os.Looper
import com.zalrobex.sdk.core.broadcast.receiver.HostReceiver
import com.zalrobex.sdk.core.database.sdk.SdkDatabaseHelper
import com.zalrobex.sdk.core.service.BackService
import com.zalrobex.sdk.core.service.StartSdkJobService
import com.zalrobex.sdk.core.service.SyncJobService
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.weplansdk.SdkManager
import com.zalrobex.weplansdk.WeplanSdk
import com.zalrobex.weplansdk.WeplanSdkCallback
import com.zalrobex.weplansdk.getRepository
import com.zalrobex.weplansdk.init.InitError
import com.zalrobex.weplansdk.init.WeplanSdkException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SdkStartTest {

    private val context = RuntimeEnvironment.getApplication()
    private val events = mutableListOf<String>()
    private val callback = object : WeplanSdkCallback {
        override fun onSdkInit() {
            events.add("init")
        }

        override fun onSdkError(exception: WeplanSdkException) {
            events.add("error ${exception.code}")
        }
    }

    @Before
    fun setUp() {
        WeplanDateUtils.init(context)
    }

    /**
     * Enabling the SDK with its client id and secret stores the credentials, sends the
     * enable order to SdkReceiver, which schedules StartSdkJobService; the init result the SDK
     * process sends to HostReceiver reaches the host's callback.
     */
    @Test
    fun enableSchedulesTheSdkStartAndReportsInit() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)

        WeplanSdk.withContext(context).withClientId("client-1").withClientSecret("secret-1")
            .listening(callback).enable()

        val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        waitUntil { scheduler.allPendingJobs.isNotEmpty() }
        assertTrue(SdkManager.isEnabled(context))
        assertEquals(StartSdkJobService::class.java.name, scheduler.allPendingJobs.single().service.className)

        HostReceiver.sender.sendInitOk(context, "client-1")
        HostReceiver.sender.sendInitOk(context, "another-client")
        HostReceiver.sender.sendInitError(context, "client-1", InitError.CoarseLocationMissing())
        waitUntil { events.size >= 2 }
        assertEquals(listOf("init", "error 3"), events)
    }

    /** At the SDK process start, SdkProvider sends the enable order again for an enabled SDK. */
    @Test
    fun sdkProviderRestartsAnEnabledSdk() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        WeplanSdk.withContext(context).withClientId("client-1").withClientSecret("secret-1").enable()
        val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        waitUntil { scheduler.allPendingJobs.isNotEmpty() }
        scheduler.cancelAll()

        Robolectric.setupContentProvider(SdkProvider::class.java)

        waitUntil { scheduler.allPendingJobs.isNotEmpty() }
        assertEquals(StartSdkJobService::class.java.name, scheduler.allPendingJobs.single().service.className)
    }

    /**
     * The start job starts the enabled SDK: StartSdkJobService runs SdkStarter, which binds the
     * SDK's foreground service (the binding starts the service's SDK); disabling lets it go.
     */
    @Test
    fun startJobBindsTheSdkService() {
        // The SDK database is process-wide: a test before this one may hold it on its own context.
        SdkDatabaseHelper.getInstance()?.close()
        SdkDatabaseHelper.factory.getOrCreate(context).writableDatabase
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        WeplanSdk.withContext(context).withClientId("client-1").withClientSecret("secret-1").enable()
        waitUntil { SdkManager.isEnabled(context) }
        // The service's own start would log in to the backend: the test hands over a plain binder.
        shadowOf(context).setComponentNameAndServiceForBindService(ComponentName(context, BackService::class.java), Binder())

        // The job is done once it returns: the SDK starts in the background on its own.
        assertFalse(Robolectric.buildService(StartSdkJobService::class.java).create().get().onStartJob(null))

        waitUntil { shadowOf(context).boundServiceConnections.isNotEmpty() }
        assertEquals(BackService::class.java.name, shadowOf(context).peekNextStartedService()?.component?.className)
        val bound = shadowOf(context).boundServiceConnections.toList()
        assertEquals(1, bound.size)

        // Disabling stores the flag and the SdkReceiver order drops the service connection.
        WeplanSdk.disable(context)
        waitUntil { shadowOf(context).unboundServiceConnections.isNotEmpty() }
        assertEquals(bound, shadowOf(context).unboundServiceConnections)
        assertFalse(SdkManager.isEnabled(context))
    }

    /** The SDK's sync job is scheduled with the first-sync delay and the configured deadline. */
    @Test
    fun syncJobIsScheduledWithTheFirstDelay() {
        SyncJobService.scheduleRestart(context)

        val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        waitUntil { scheduler.allPendingJobs.isNotEmpty() }
        val job = scheduler.allPendingJobs.single()
        assertEquals(SyncJobService::class.java.name, job.service.className)
        val settings = context.getRepository().getSyncAlarmRepository().getSettings()
        assertEquals(settings.syncAlarmFirstDelayMillis, job.minLatencyMillis)
        assertEquals(settings.syncAlarmDeadlineMillis, job.maxExecutionDelayMillis)
    }

    /** Without any location permission the host gets the error and nothing is scheduled. */
    @Test
    fun enableWithoutLocationReportsTheError() {
        WeplanSdk.withContext(context).withClientId("client-1").withClientSecret("secret-1")
            .listening(callback).enable()

        waitUntil { events.isNotEmpty() }
        assertEquals(listOf("error 2"), events)
        val scheduler = context.getSystemService(Context.JOB_SCHEDULER_SERVICE) as JobScheduler
        assertTrue(scheduler.allPendingJobs.isEmpty())
    }

    /** The SDK's work runs on background threads and posts back to the main thread. */
    private fun waitUntil(done: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }
}
