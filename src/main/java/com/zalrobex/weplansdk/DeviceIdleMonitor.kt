/*
 * Reports the device's deep and light idle flags as IdleEvent values through the BaseEventSource
 * notification path. startMonitoring registers one receiver for both idle-mode change broadcasts
 * and pushes the current state right away. Each broadcast after that reads both flags again.
 * stopMonitoring unregisters that same receiver, so it must follow startMonitoring, because
 * Android throws when a receiver that was never registered is unregistered.
 */
package com.zalrobex.weplansdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import com.zalrobex.utils.date.WeplanDateUtils

/**
 * Monitors the device idle status. Idle flags are only read when AndroidVersion.h() holds.
 */
class DeviceIdleMonitor(private val context: Context): BaseEventSource<IdleEvent>() {

    private val powerManager by lazy {
        context.getSystemService(Context.POWER_SERVICE) as PowerManager
    }

    /**
     * Created once and reused, so stopMonitoring unregisters the exact instance that
     * startMonitoring registered.
     */
    private val idleReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // The intent is ignored and both flags are read fresh from PowerManager, so either
                // broadcast action yields a full snapshot.
                notifyIdleStatus()
            }

        }
    }

    // Light idle mode is only reachable through a hidden PowerManager method
    private fun isLightDeviceIdle(powerManager: PowerManager): Boolean {
        return try {
            // Looked up on the runtime class of the service object; a missing method, a failed
            // call or a null result is caught below and reported as not light idle.
            val method = powerManager.javaClass.getDeclaredMethod("isLightDeviceIdleMode")
            // Lifts access checks so invoke can reach the method even if it is not public.
            method.isAccessible = true
            method.invoke(powerManager) as Boolean
        } catch (e: Exception) {
            false
        }
    }

    private fun getIdleStatus(): IdleEvent {
        // When the version check fails, both flags fall back to false, giving IdleStatus(false,
        // false).
        val idle = if (AndroidVersion.h()) powerManager.isDeviceIdleMode else false
        val idleLight = if (AndroidVersion.h()) isLightDeviceIdle(powerManager) else false
        return IdleStatus(idle, idleLight)
    }

    private fun notifyIdleStatus() {
        notifyNewEvent(getIdleStatus())
    }

    override fun startMonitoring() {
        context.registerReceiver(idleReceiver, IntentFilter().apply {
            addAction("android.os.action.DEVICE_IDLE_MODE_CHANGED")
            addAction("android.os.action.LIGHT_DEVICE_IDLE_MODE_CHANGED")
        })
        // Emits the current status at once, since a broadcast only arrives on the next change.
        notifyIdleStatus()
    }

    override fun stopMonitoring() {
        context.unregisterReceiver(idleReceiver)
    }

    private class IdleStatus(override val isDeep: Boolean, override val isLight: Boolean) : IdleEvent {
        override fun toString(): String {
            // The timestamp is taken when toString runs, not when the flags were read.
            return "IdleStatus -> Deep: ${this.isDeep}, Light: ${this.isLight} at ${WeplanDateUtils.formatDateTime(WeplanDateUtils.now())}"
        }
    }
}
