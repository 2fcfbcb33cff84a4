/*
 * Posts an ongoing, high-importance notification that opens SplashActivity when the context
 * reports the notification permission as required but not granted. check is the entry point: it
 * asks shouldShowPermissionNotification, then creates the channel and posts, in that order,
 * because a notification sent to a channel ID that does not exist yet is not shown. The
 * notification cannot be swiped away, so cancelNotification with the same NOTIFICATION_ID is how
 * it gets removed.
 */
package com.zalrobex.phonestats.ui.permission

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.ui.splash.SplashActivity
import com.zalrobex.sdk.core.extension.isNotificationPermissionGranted
import com.zalrobex.sdk.core.extension.isNotificationPermissionRequired

class PermissionGranterNotificationManager(
    private val context: Context
) {

    companion object {
        /**
         * Shared by notify and cancel; posting again with this ID replaces the earlier
         * notification instead of adding a second one.
         */
        const val NOTIFICATION_ID = 278707
        const val CHANNEL_READABLE = "Notification Permission Granter"
        const val CHANNEL_ID = "notificationGranter"
    }

    private val notificationManager: NotificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
    }

    private fun createChannel() {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE)
                as NotificationManager
        val mChannel = NotificationChannel(
                CHANNEL_ID,
                CHANNEL_READABLE,
                NotificationManager.IMPORTANCE_HIGH
        )

        mChannel.setShowBadge(false)
        notificationManager.createNotificationChannel(mChannel)
    }

    private fun shouldShowPermissionNotification(): Boolean {
        val isOreoOrHigher = context.isNotificationPermissionRequired()
        val isPermissionGranted = context.isNotificationPermissionGranted()

        return isOreoOrHigher && !isPermissionGranted
    }

    private fun showNotification() {
        val notification = Notification.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.app_icon)
                .setContentText(context.getString(R.string.permission_granter))
                .setOngoing(true)
                .build()

        val destinationIntent = Intent(context, SplashActivity::class.java)
        notification.contentIntent = PendingIntent.getActivity(context, 0, destinationIntent, 0)
        notificationManager.notify(NOTIFICATION_ID, notification)
    }

    fun cancelNotification() {
        notificationManager.cancel(NOTIFICATION_ID)
    }

    /**
     * Lint's NewApi warning is silenced here; the channel and builder calls below run only when
     * shouldShowPermissionNotification returns true.
     */
    @SuppressLint("NewApi")
    fun check() {
        if (shouldShowPermissionNotification()) {
            createChannel()
            showNotification()
        }
    }

}
