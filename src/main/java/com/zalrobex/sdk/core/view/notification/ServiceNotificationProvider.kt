/*
 * Keeps one foreground-service notification channel and builds the low-key notification posted on
 * it. The channel id is "init_me_now" while the persisted counter is 0 and "init_me_now_<counter>"
 * after that, and it is cached in channelId until the counter moves. recreateChannel deletes the
 * current channel and creates it again with the same id; replicateChannel and setImportance also
 * bump the counter, so the new channel gets a fresh id. The visibility and modifiability checks
 * are handed on to the injected ServiceVisibilityConfig.
 */
package com.zalrobex.sdk.core.view.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import com.zalrobex.sdk.core.R
import com.zalrobex.sdk.core.broadcast.receiver.NotificationRemoveReceiver
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.PreferenceStore
import com.zalrobex.weplansdk.Priority
import com.zalrobex.weplansdk.ProviderFactory

class ServiceNotificationProvider(
    private val context: Context,
    private val notificationSettingsRepository: ServiceVisibilityConfig
) : ServiceNotificationController<Notification>, ServiceVisibilityConfig {

    private val notificationManager: NotificationManager by lazy {
        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    private val preferences: PreferenceStore by lazy {
        ProviderFactory.createProvider(context)
    }

    /**
     * The id is cached at once only when the stored counter is 0; otherwise getChannelId builds it
     * on first use.
     */
    private var channelId: String? = if (getChannelIdCounter() == 0L) INITIAL_CHANNEL_ID else null

    /**
     * Callers must call getChannelId only after the counter has moved, because the new id is built
     * from the updated counter. The lock is reentrant, so the synchronized public methods can call
     * this method.
     */
    @Synchronized
    private fun recreateChannel(priority: Priority, deleteCounter: Boolean) {
        try {

            // Short pause before recreating the channel
            Thread.sleep(25)

            val tempChannelId = getChannelId()

            Logger.tag("Notification")
                .info("ChannelCreated [$tempChannelId]: ${notificationManager.getNotificationChannel(tempChannelId) != null}")

            notificationManager.deleteNotificationChannel(tempChannelId)

            Logger.tag("Notification")
                .info("ChannelDestroyed [$tempChannelId]: ${notificationManager.getNotificationChannel(tempChannelId) ==null}")

            // Incrementing after the delete means the next getChannelId returns the next id, for
            // example "init_me_now_1" becomes "init_me_now_2".
            if (deleteCounter) {
                incrementChannelIdCounter()
            }
        } catch (e: Exception) {
            Logger.tag("Notification").error(e, "Error recreating notification Channel")
        }
        // This runs even when the delete step threw. If the old channel is still there,
        // createChannel only logs that it already exists.
        createChannel(priority)
    }

    private fun channelExists(channelId: String): Boolean =
        notificationManager.getNotificationChannel(channelId) != null

    /**
     * The counter is kept in the preference store, so the same channel id is used again after the
     * process restarts.
     */
    private fun getChannelIdCounter() = preferences.getLongPreference(
        CURRENT_CHANNEL_ID_COUNTER,
        0L
    )

    /**
     * The cache is cleared first so that the next getChannelId reads the new stored value rather
     * than the old id.
     */
    private fun incrementChannelIdCounter() {
        channelId = null
        preferences.setLongPreference(
            CURRENT_CHANNEL_ID_COUNTER,
            getChannelIdCounter() + 1L
        )
    }

    override fun isVisibilityModifiable(): Boolean =
        notificationSettingsRepository.isVisibilityModifiable()

    @Synchronized
    override fun getChannelId(): String {
        // If the counter is 3 and nothing is cached, this returns "init_me_now_3" and keeps it in
        // channelId.
        return channelId ?: "$INITIAL_CHANNEL_ID${"_${getChannelIdCounter()}"}".also { channelId = it }
    }

    @Synchronized
    override fun recreateChannel(importance: Priority) {
        return recreateChannel(importance, deleteCounter = false)
    }

    @Synchronized
    override fun replicateChannel(importance: Priority) {
        return recreateChannel(importance, deleteCounter = true)
    }

    @Synchronized
    override fun createChannel(importance: Priority) {
        val tempChannelId = getChannelId()
        // The importance is applied only when the channel is first created. If the channel already
        // exists, it keeps the importance it was created with, which is why a change of importance
        // goes through a new id.
        if (!channelExists(tempChannelId)) {
            NotificationChannel(
                tempChannelId,
                "General",
                importance.value
            ).apply {
                setShowBadge(false)

                Logger.tag("Notification").info("Creating Channel  [$tempChannelId] with importance $importance")
                notificationManager.createNotificationChannel(this)
                notificationManager.getNotificationChannel(tempChannelId)?.let {
                    Logger.tag("Notification").info(
                        "Channel  [$tempChannelId] created with importance: ${Priority.Companion.fromValue(
                            it.importance
                        )}"
                    )
                }
            }
        } else {
            Logger.tag("Notification").info("Channel  [$tempChannelId] already created")
        }
    }

    override fun isChannelModifiable(): Boolean {
        return notificationSettingsRepository.isChannelModifiable()
    }

    /**
     * The notification is always built on the current channel id, so it should be built after any
     * create or replicate call. Tapping it broadcasts the remove intent from
     * NotificationRemoveReceiver.
     */
    override fun getNotification(): Notification = getChannelId().let { chId ->
        Notification.Builder(context, chId)
            .setStyle(
                Notification.InboxStyle()
                    .setSummaryText("is running in background")
            ).setSmallIcon(R.drawable.sdk_notification_white_logo)
            .setChannelId(chId)
            .setVisibility(-1)
            .setCategory(Notification.CATEGORY_SERVICE)
            .setPriority(-2)
            .setChannelId(chId)
            .setContentIntent(
                PendingIntent.getBroadcast(
                    context,
                    1987,
                    NotificationRemoveReceiver.Actions.createRemoveIntent(context),
                    0
                )
            )
            .build()
    }

    /**
     * This works like replicateChannel: it deletes the channel, moves to the next id and creates a
     * new channel with the given importance.
     */
    @Synchronized
    override fun setImportance(importance: Priority) {
        recreateChannel(importance, deleteCounter = true)
    }

    companion object {
        const val INITIAL_CHANNEL_ID = "init_me_now"
        private const val CURRENT_CHANNEL_ID_COUNTER = "CurrentChannelIdCounter"
    }
}
