package com.zalrobex.weplansdk

import android.annotation.TargetApi
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.zalrobex.sdk.core.view.notification.getServiceNotificationController

/**
 * Reports the state of the SDK service notification's channel: its importance, and whether the
 * notification is shown above the minimum level. A change arrives when the user blocks or
 * unblocks the channel; starting also reports the current state.
 */
@TargetApi(Build.VERSION_CODES.O)
class ServiceStateDataSource(private val context: Context) : BaseEventSource<ServiceState2>() {

    private val notificationManager: NotificationManager by lazy {
        context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private val channelReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                notifyNewEvent(getCurrentData())
            }
        }
    }

    override fun getCurrentData(): ServiceState2 {
        val channel = notificationManager.getNotificationChannel(getServiceNotificationController(context).getChannelId())
            ?: return ServiceState2.UnknownServiceState.INSTANCE
        val importance = Priority.values().firstOrNull { it.value == channel.importance } ?: Priority.UNKNOWN
        return ChannelState(importance, channel.importance > NotificationManager.IMPORTANCE_MIN)
    }

    override fun startMonitoring() {
        if (AndroidVersion.isAtLeastPie()) {
            context.registerReceiver(channelReceiver, IntentFilter(NotificationManager.ACTION_NOTIFICATION_CHANNEL_BLOCK_STATE_CHANGED))
        }
        notifyNewEvent(getCurrentData())
    }

    override fun stopMonitoring() {
        if (AndroidVersion.isAtLeastPie()) {
            context.unregisterReceiver(channelReceiver)
        }
    }

    private class ChannelState(private val status: Priority, private val available: Boolean) : ServiceState2 {
        override fun getStatus(): Priority = status
        override fun isAvailable(): Boolean = available
        override fun toString(): String = "ServiceNotification: $status, visible: $available"
    }
}
