/*
 * Builds and posts a system notification for an alert limit. The icon, title, body and channel
 * name all come from NotificationRepository. Unless another is passed in, that repository reads
 * from ContextResourcesDataSource over the same context. Tapping the notification opens
 * AlertActivity on a synthetic back stack. On Oreo and later, the channel is created on every call
 * before posting. The notification id is the alert id, so a repeat alert with the same id replaces
 * the earlier notification.
 */
package com.zalrobex.phonestats.ui.alert.notification

import android.annotation.SuppressLint
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.TaskStackBuilder
import com.zalrobex.phonestats.R
import com.zalrobex.phonestats.commons.OSVersionUtils
import com.zalrobex.phonestats.commons.getColorFromAttr
import com.zalrobex.phonestats.domain.limit.alert.AlertLimit
import com.zalrobex.phonestats.repository.limit.alert_limit.NotificationRepository
import com.zalrobex.phonestats.repository.resources.ContextResourcesDataSource
import com.zalrobex.phonestats.ui.alert.AlertActivity
import com.zalrobex.phonestats.ui.splash.SplashActivity

class AlertLimitNotificationManager(private val context: Context,
                                    private val notificationRepository: NotificationRepository
                                    = NotificationRepository(ContextResourcesDataSource(context))) {

    companion object {
        /**
         * One channel id is shared by every alert limit notification.
         */
        private var CHANNEL_ID = "alert_limit_channel"
    }

    @SuppressLint("NewApi")
    fun showNotification(alertLimit: AlertLimit) {
        // PRIORITY_HIGH takes effect below Oreo, where the channel importance set further down
        // applies instead. setAutoCancel removes the notification when it is tapped.
        val builder = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(notificationRepository.getIcon(alertLimit))
            .setContentTitle(notificationRepository.getTitle(alertLimit))
            .setContentText(notificationRepository.getBody(alertLimit))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setColor(context.getColorFromAttr(R.attr.colorAccent))
            .setAutoCancel(true)

        val resultIntent = Intent(context, AlertActivity::class.java)
        val stackBuilder = TaskStackBuilder.create(context)
        // This adds the parent chain declared for SplashActivity, then places AlertActivity on
        // top. Back navigation from the alert screen then goes through that chain.
        stackBuilder.addParentStack(SplashActivity::class.java)
        stackBuilder.addNextIntent(resultIntent)
        // Request code 0 with FLAG_UPDATE_CURRENT means all alerts share one PendingIntent, and
        // each call refreshes its extras.
        val resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT)
        builder.setContentIntent(resultPendingIntent)

        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Notification channels exist only from API 26. Creating a channel whose id already exists
        // keeps it and updates only its name.
        if(OSVersionUtils.isGreaterOrEqualThanOreo()) {
            notificationManager.createNotificationChannel(NotificationChannel(CHANNEL_ID, notificationRepository.channelReadable, NotificationManager.IMPORTANCE_HIGH))
        }
        notificationManager.notify(alertLimit.alertId, builder.build())
    }
}
