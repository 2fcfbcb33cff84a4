/*
 * Reports the device's power-save mode as a ToggleState, and returns Unknown on Android versions
 * below Lollipop.
 */
package com.zalrobex.weplansdk

import android.content.Context
import android.os.BatteryManager
import android.os.PowerManager

class PowerSaveChecker(
    private val context: Context
) : StatsSource2 {

    private val powerManager:  PowerManager by lazy {
        context.getSystemService(Context.POWER_SERVICE) as PowerManager
    }

    @Suppress("unused")
    private val batteryManager by lazy {
        context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
    }

    /**
     * PowerManager.isPowerSaveMode needs API 21, hence the version check before it is touched.
     */
    override fun getState(): ToggleState = if (AndroidVersion.isLollipopOrAbove()) {
        ToggleState.fromBoolean(powerManager.isPowerSaveMode)
    } else ToggleState.Unknown
}
