package com.zalrobex.phonestats

import android.app.Activity
import android.os.Looper
import com.zalrobex.phonestats.ui.splash.SplashActivity
import com.zalrobex.phonestats.ui.welcome.WelcomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    /** The app starts from its manifest, and the launcher routes a first run to the welcome screen. */
    @Test
    fun launcherOpensWelcomeOnFirstRun() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is PhoneStatsApp)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        assertEquals(WelcomeActivity::class.java.name, nextStarted(splash))
        assertTrue(splash.isFinishing)
    }

    /** The presenter reads the mode off the main thread and routes back on it: wait for both. */
    private fun nextStarted(activity: Activity): String? {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(activity).nextStartedActivity?.let { return it.component?.className }
            Thread.sleep(50)
        }
        return null
    }
}
