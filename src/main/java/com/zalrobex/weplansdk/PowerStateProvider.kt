/*
 * Maps PowerManager's screen state to ScreenState, asking isInteractive where AndroidVersion
 * reports it supported and the older isScreenOn otherwise; true becomes ACTIVE and false becomes
 * INACTIVE.
 */
package com.zalrobex.weplansdk

import android.content.Context
import android.os.PowerManager

class PowerStateProvider(context: Context) : ScreenStatusProvider {

    private val powerManager = context.getSystemService(Context.POWER_SERVICE) as PowerManager

    override fun getScreenStatus(): ScreenState {
        val isScreenOn = if (AndroidVersion.isInteractiveSupported()) {
            powerManager.isInteractive
        } else {
            powerManager.isScreenOn
        }

        return if (isScreenOn) ScreenState.ACTIVE else ScreenState.INACTIVE
    }
}
