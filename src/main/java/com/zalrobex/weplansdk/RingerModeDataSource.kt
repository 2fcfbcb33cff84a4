/*
 * Reports the device ringer mode as a RingerMode event, once when monitoring starts and again on
 * each ringer change broadcast. stopMonitoring unregisters the receiver that startMonitoring
 * registered, so it has to come after it.
 */
package com.zalrobex.weplansdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager

class RingerModeDataSource(
    private val context: Context
) : BaseEventSource<RingerMode>() {

    private val audioManager: AudioManager by lazy {
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    }

    /**
     * Lazy, so registration and unregistration use the same receiver instance.
     */
    private val ringerReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent) {
                if (intent.action != AudioManager.RINGER_MODE_CHANGED_ACTION) {
                    return
                }

                notifyNewEvent(getCurrentData())
            }
        }
    }

    override fun startMonitoring() {
        val filter = IntentFilter().apply {
            addAction(AudioManager.RINGER_MODE_CHANGED_ACTION)
        }

        context.registerReceiver(ringerReceiver, filter)

        // Emits the current mode at once, so listeners have a value before any change occurs.
        notifyNewEvent(getCurrentData())
    }

    override fun stopMonitoring() {
        context.unregisterReceiver(ringerReceiver)
    }

    override fun getCurrentData(): RingerMode {
        return when (audioManager.ringerMode) {
            AudioManager.RINGER_MODE_VIBRATE -> RingerMode.Vibrate
            AudioManager.RINGER_MODE_NORMAL -> RingerMode.Normal
            AudioManager.RINGER_MODE_SILENT -> RingerMode.Silent
            else -> RingerMode.Unknown
        }
    }
}
