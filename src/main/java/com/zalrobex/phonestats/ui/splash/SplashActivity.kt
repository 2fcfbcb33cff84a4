/*
 * Startup screen that initializes SdkSettings and creates a SplashPresenter, which looks up the
 * app mode and calls back either goToWelcome or goToResumeScreen. The presenter is not stored in a
 * field; its init block starts the lookup. Both callbacks open the next screen and finish this
 * activity.
 */
package com.zalrobex.phonestats.ui.splash

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.zalrobex.permissions.model.SdkPermission
import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.commons.canGoToMainActivity
import com.zalrobex.phonestats.commons.enableSdk
import com.zalrobex.phonestats.commons.getAppModeRepository
import com.zalrobex.phonestats.commons.openActivity
import com.zalrobex.phonestats.ui.summary.SummaryActivity
import com.zalrobex.phonestats.ui.welcome.WelcomeActivity
import com.zalrobex.sdk.core.SdkSettings

class SplashActivity : AppCompatActivity(), SplashView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.welcome_activity)

        SdkSettings.INSTANCE.init(applicationContext)
        // Constructing the presenter is enough; its init block starts the background lookup.
        SplashPresenter(this, getAppModeRepository())
    }

    override fun goToWelcome() {
        openActivity(WelcomeActivity::class.java)
        finish()
    }

    override fun goToResumeScreen() {
        if(canGoToMainActivity()) {
            openActivity(SummaryActivity::class.java)
        } else {
            // Ask for the missing permissions and continue only once they are granted
            SdkPermission.request(this) {
                // The same check runs again inside the callback. If it still fails, the SDK is not
                // enabled and no screen is opened.
                if(this.canGoToMainActivity()) {
                    this.enableSdk()
                    this.openActivity(SummaryActivity::class.java)
                }
            }
        }

        // Runs in both branches. In the permission branch it runs right after the request starts,
        // before the callback fires.
        finish()
    }
}
