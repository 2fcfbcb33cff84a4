/*
 * Shows one ongoing notification per relation line plan id, describing that line's data and voice
 * coverage, radio technology, signal strength and carrier aggregation. Each notification is a
 * ServiceStateNotification, kept in the process-wide activeNotifications map. startNotification
 * creates the shared channel, posts the notification and registers stateListener on the network
 * detector, which refreshes only lines that are already shown. Each notification also listens to
 * telephony callbacks for its own subscription and re-posts itself on signal or cell changes.
 * hideNotification cancels the notification and unregisters the detector listener once the map is
 * empty.
 */
package com.zalrobex.sdk.core.view.notification

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.telephony.CellInfo
import android.telephony.PhoneStateListener
import android.telephony.ServiceState
import android.telephony.SignalStrength
import android.telephony.TelephonyManager
import com.zalrobex.sdk.core.R
import com.zalrobex.sdk.core.extension.toCell
import com.zalrobex.sdk.core.view.dashboard.cell.CellStatusActivity
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.Cell
import com.zalrobex.weplansdk.CellIdentityWrapper
import com.zalrobex.weplansdk.CellSnapshot3
import com.zalrobex.weplansdk.StatusResult
import com.zalrobex.weplansdk.EventSource2
import com.zalrobex.weplansdk.NamedConsumer
import com.zalrobex.weplansdk.Priority
import com.zalrobex.weplansdk.SignalInfo
import com.zalrobex.weplansdk.SnapshotSource
import com.zalrobex.weplansdk.getEventDetectorProvider
import com.zalrobex.weplansdk.getRepository
import com.zalrobex.weplansdk.toSnapshot

class ServiceStateNotifier(private val context: Context) {

    private val telephonyManager: TelephonyManager by lazy {
        context.applicationContext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    private val notificationManager: NotificationManager by lazy {
        context.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    }

    /**
     * This consumer turns each detector event into a refresh of the latest snapshot.
     */
    private val stateListener by lazy {
        object : NamedConsumer<EventSource2<CellSnapshot3>> {
            override fun accept(event: EventSource2<CellSnapshot3>) {
                onStateUpdated(event.getLatestEvent())
            }

            /**
             * Errors from the detector are ignored, so the notification keeps its last content.
             */
            override fun accept(error: StatusResult) {
            }
        }
    }

    private val stateRepository: SnapshotSource<CellSnapshot3> by lazy {
        context.applicationContext.getEventDetectorProvider()
            .networkDetector
    }

    private fun onStateUpdated(state: CellSnapshot3) {
        refreshNotificationIfShown(state)
    }

    /**
     * The channel is created only once, so the priority passed here takes effect only on that
     * first creation. Sound and the badge are turned off on the channel.
     */
    @Synchronized
    private fun createChannel(priority: Priority) {
        if (!isChannelCreated()) {
            val channel = NotificationChannel(
                "ServiceStateChannelId",
                "Network Service State",
                priority.value
            )
            channel.setSound(null, null)
            channel.setShowBadge(false)
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun isChannelCreated() =
        notificationManager.getNotificationChannel("ServiceStateChannelId") != null

    private fun cancelNotification(state: CellSnapshot3) {
        // This removes the entry and stops its telephony listening in one step. It does nothing if
        // the line has no entry.
        activeNotifications.remove(state.getRelationLinePlanId())?.cancel()
    }

    private fun isNotificationShown(state: CellSnapshot3) =
        activeNotifications.containsKey(state.getRelationLinePlanId())

    /**
     * This gives the same answer as isNotificationShown and is the public way to ask it.
     */
    fun isShowing(state: CellSnapshot3): Boolean =
        activeNotifications.containsKey(state.getRelationLinePlanId())

    /**
     * This reuses the stored notification when there is one. Otherwise it creates a new one and
     * calls show() first, which starts telephony listening. Either way, updateState posts fresh
     * content and the entry is stored under the line plan id. It needs the repository to hold an
     * account for the subscription, because a null account throws.
     */
    private fun showNotification(state: CellSnapshot3) {

        Logger.Log.info("Showing notification of rlp ${state.getRelationLinePlanId()}")

        (activeNotifications[state.getRelationLinePlanId()] ?: ServiceStateNotification(context, state, notificationManager, telephonyManager)
            .apply { show() })
            .updateState(state)
            .also { activeNotifications[state.getRelationLinePlanId()] = it }
    }

    /**
     * A snapshot for a line with no active notification is dropped, so detector updates never open
     * a new notification.
     */
    private fun refreshNotificationIfShown(state: CellSnapshot3) {
        if (isNotificationShown(state)) {
            showNotification(state)
        }
    }

    /**
     * The detector listener is removed only when the last notification goes. Hiding one of two
     * lines keeps updates flowing to the other.
     */
    fun hideNotification(state: CellSnapshot3) {
        if (!isNotificationShown(state)) {
            return
        }

        cancelNotification(state)

        if (activeNotifications.isEmpty()) {
            stateRepository.unregisterListener(stateListener)
        }
    }

    /**
     * The DEFAULT priority applies only if the channel does not exist yet.
     */
    fun startNotification(initialState: CellSnapshot3) {

        if (isNotificationShown(initialState)) {
            return
        }

        createChannel(Priority.DEFAULT)

        showNotification(initialState)

        // showNotification always leaves an entry here, so this registers the listener on every
        // new start.
        if (activeNotifications.isNotEmpty()) {
            stateRepository.registerListener(stateListener)
        }

    }

    /**
     * Wraps one posted notification along with the telephony listener that keeps it current. The
     * notification id is the relation line plan id of the current state.
     */
    private class ServiceStateNotification(
        private val context: Context,
        private val originalState: CellSnapshot3,
        private val notificationManager: NotificationManager,
        rawTelephonyManager: TelephonyManager
    ) {
        /**
         * This is lazy because currentState is declared below. An eager initializer would read it
         * before it is assigned. The first access, in show(), ties the manager to the subscription
         * of the state at that moment.
         */
        private val telephonyManager: TelephonyManager by lazy {
            rawTelephonyManager.createForSubscriptionId(currentState.sdkSubscription.subscriptionId)
        }

        private var currentState = originalState

        /**
         * These callbacks rebuild the notification from the latest currentState, so a later
         * updateState changes what they show.
         */
        private val phoneStateListener = object : PhoneStateListener() {
            private var lastUpdate = 0L

            @Synchronized
            private fun updateFromSignalStrength() {
                val now = WeplanDateUtils.nowMillis()
                // Signal-strength updates are throttled to at most one per second. With lastUpdate
                // at 10000, a call at 10800 is skipped and a call at 11001 posts.
                if (now > lastUpdate + 1000) {

                    lastUpdate = now

                    Logger.Log.info("Updating notification through SignalStrength")

                    notificationManager.notify(
                        currentState.getRelationLinePlanId(),
                        buildNotification(
                            currentState,
                            context.getRepository().getAccountByKey(currentState.sdkSubscription)!!.getCells()
                        )
                    )

                    // The time is set again after the rebuild, so the one-second gap is counted
                    // from when posting ended.
                    lastUpdate = WeplanDateUtils.nowMillis()
                }
            }

            // Service-state changes are only logged. The notification text comes from the
            // snapshot, not from this ServiceState.
            override fun onServiceStateChanged(state: ServiceState?) {
                super.onServiceStateChanged(state)
                Logger.Log.info("Carrier Aggregation: ${state?.toSnapshot()?.isCarrierAggregated()}")
            }

            // The cells come from the callback's own list instead of the repository, and this path
            // is not throttled. A null list is ignored.
            override fun onCellInfoChanged(list: List<CellInfo>?) {
                list?.let { listNotNull ->
                    notificationManager.notify(
                        currentState.getRelationLinePlanId(),
                        buildNotification(currentState, listNotNull.map { it.toCell() })
                    )
                }
            }

            override fun onSignalStrengthsChanged(strength: SignalStrength?) {
                updateFromSignalStrength()
            }
        }

        /**
         * The summary reads "[slot+1] (carrier) type cellId", so slotIndex 0 shows as "[1]". The
         * cell part is empty when there is no cell identity.
         */
        private fun buildNotification(
            state: CellSnapshot3,
            list: List<Cell<CellIdentityWrapper, SignalInfo>>
        ): Notification {
            val subscription = state.sdkSubscription
            // Only the first cell with a valid id provides the dBm value. With no such cell, the
            // "SS:" field is left empty.
            val firstCell = list.firstOrNull { it.hasValidCellId() }

            val intent = Intent(context, CellStatusActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

            // Tapping the notification opens CellStatusActivity in a fresh task, clearing any
            // existing one.
            val pendingIntent =
                PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            return Notification.Builder(context, "ServiceStateChannelId")
                .setStyle(
                    Notification.BigTextStyle()
                        .setSummaryText(
                            "[${subscription.slotIndex + 1}] (${subscription.carrierName}) ${
                                state.cellIdentity?.let { identity ->
                                    "${identity.getType()} ${identity.nonEncriptedCellId}"
                                } ?: ""
                            }"
                        ).bigText(
                            "Data: ${state.getDataCoverageStatus().getLabel()} ${state.getDataRadioTechnology().getLabel()} ${state.getDataCoverage().getName()} | Voice: ${state.getVoiceCoverageStatus().getLabel()} ${state.getVoiceRadioTechnology().getLabel()} ${state.getVoiceCoverage().getName()} | SS: ${
                                firstCell?.signalStrength?.let { signalStrength ->
                                    "${signalStrength.dbm} dbm"
                                } ?: ""
                            }\nCA: ${state.isCarrierAggregated()}, NrState: ${state.nrState.name}"
                        )
                )
                .setSmallIcon(R.drawable.ic_sim_card)
                .setChannelId("ServiceStateChannelId")
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setCategory(Notification.CATEGORY_SERVICE)
                .setAutoCancel(false)
                .setOngoing(true)
                .setContentIntent(pendingIntent)
                .build()
        }

        /**
         * Listening stops before the notification is removed, so a late callback is less likely to
         * post it again.
         */
        fun cancel() {
            Logger.Log.info("Canceling notification (${currentState.sdkSubscription.carrierName}) ${currentState.getRelationLinePlanId()}")
            telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE)
            notificationManager.cancel(currentState.getRelationLinePlanId())
        }

        /**
         * This returns this instance, so showNotification can chain the call and store the result.
         */
        fun updateState(state: CellSnapshot3) = apply {
            currentState = state
            notificationManager.notify(
                state.getRelationLinePlanId(),
                buildNotification(
                    state,
                    context.getRepository().getAccountByKey(state.sdkSubscription)!!.getCells()
                )
            )
        }

        /**
         * Starts the three telephony callbacks. Each of them can re-post the notification until
         * cancel() is called.
         */
        fun show() {
            Logger.Log.info("Showing notification (${currentState.sdkSubscription.carrierName}) ${currentState.getRelationLinePlanId()}")
            telephonyManager.listen(
                phoneStateListener,
                PhoneStateListener.LISTEN_SIGNAL_STRENGTHS or
                        PhoneStateListener.LISTEN_CELL_INFO or
                        PhoneStateListener.LISTEN_SERVICE_STATE
            )
        }
    }

    companion object {
        /**
         * Because it sits in the companion object, every ServiceStateNotifier instance in the
         * process shares this map.
         */
        private val activeNotifications = hashMapOf<Int, ServiceStateNotification>()
    }
}
