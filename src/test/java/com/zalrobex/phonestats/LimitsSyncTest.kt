package com.zalrobex.phonestats

import android.os.Looper
import com.zalrobex.host.Backend
import com.zalrobex.phonestats.commons.getLimitRepository
import com.zalrobex.phonestats.domain.data.unit.DataConversion
import com.zalrobex.phonestats.domain.data.unit.TimeConversion
import com.zalrobex.sdk.core.BuildConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URI

@RunWith(RobolectricTestRunner::class)
class LimitsSyncTest {

    private val app = RuntimeEnvironment.getApplication()

    /**
     * While the server can't be reached the hourly job leaves the limits unsynced; the next run sends the
     * call and data limits to the server, and the repository then reads as synced.
     */
    @Test
    fun syncJobSendsTheLimitsOnceTheServerAnswers() {
        var backend = Backend()
        assertEquals(backend.address, BuildConfig.API_URL)
        val limits = app.getLimitRepository()
        limits.setNewCallLimit(200)
        limits.setNewDataLimit(800)
        limits.setSync(false)
        backend.stop()
        runSyncJob()
        assertFalse(limits.isSync())

        backend = Backend(URI(backend.address).port, backend.data)
        try {
            runSyncJob()
            assertTrue(limits.isSync())
            val sent = backend.state().getAsJsonArray("allowances").single().asJsonObject
            assertEquals(TimeConversion.Type.Minute.toMillis(200), sent.get("voiceAllowance").asLong)
            assertEquals(DataConversion.Type.Mb.toBytes(800), sent.get("dataAllowance").asLong)
        } finally {
            backend.stop()
        }
    }

    /** Runs the job and waits for the server's answer to reach the main thread. */
    private fun runSyncJob() {
        Robolectric.buildService(SyncJobService::class.java).create().get().onStartJob(null)
        repeat(40) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}
