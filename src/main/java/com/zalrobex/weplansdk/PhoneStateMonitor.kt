package com.zalrobex.weplansdk

import android.content.Context
import com.zalrobex.sdk.core.permissions.model.SdkPermission
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.logger.Logger
import com.zalrobex.utils.date.WeplanDateUtils

/**
 * Keeps one telephony listener per active subscription and publishes a snapshot of all stored
 * statuses on every change. Subscription status events from eventDetector rebuild the set of
 * listeners.
 */
abstract class PhoneStateMonitor<T : SubscriptionInfo2>(
    private val context: Context,
    private val eventDetector: EventSource<SdkSubscriptionStatus>
): BaseEventSource<EventSource2<T>>(), SnapshotSource<T>, DataRepository2<T> {

    private class ActiveListener(val telephonyRepository: TelephonyRepository, val listener:SdkStateListener)

    /**
     * Snapshot handed to observers: events holds every stored status at notification time, and
     * latestEvent is the status that triggered it.
     */
    private class MonitoringSnapshot<T : SubscriptionInfo2> (
        private val events: List<T>,
        private val latestEvent: T
    ) : EventSource2<T>{

        override fun getEvents(): List<T> = events

        override fun getLatestEvent(): T = latestEvent

        override fun getEventBySubscription(sdkSubscription: SdkSubscription): T? =
            EventSource2.EventSourceHelper.getEventFor(this, sdkSubscription)

        override fun toString(): String {
            val sb = StringBuilder()
            sb.append("Monitoring ").append(if (this.events.size == 1) "Sim" else "Sims").append(":\n")
            for (event in this.events) {
                sb.append("Date: ")
                    .append(WeplanDateUtils.formatDateTime(event.date))
                    .append(", RLP: ").append(event.sdkSubscription.getRelationLinePlanId())
                    .append(", iccId: ").append(event.sdkSubscription.getSimId())
                    .append(", carrier: ").append(event.sdkSubscription.getCarrierName())
                    .append("\n")
            }

            sb.append("Latest: ").append(this.latestEvent)

            return sb.toString()
        }
    }

    private val accountRepository: SdkService by lazy { context.getRepository().getSdkAccountRepository() }

    /**
     * Listeners are matched by SIM id when starting and stopping, but by subscription id in
     * lookups.
     */
    private val listenersBySubscription: MutableMap<SdkSubscription, ActiveListener> = HashMap()
    private val statusBySubscription: MutableMap<SdkSubscription, T> = HashMap()

    abstract fun getPhoneStateListeners(): List<PhoneStateListenerType>
    abstract fun createStatus(sdkSubscription: SdkSubscription) : T
    abstract fun createStateListener(telephonyRepository: TelephonyRepository, sdkSubscription: SdkSubscription) : SdkStateListener

    private fun refreshSubscription(subscriptionId: Int) {
        Logger.info("Try Refreshing ${this::class.java} for $subscriptionId")
        // Only a subscription that already has a stored status can be refreshed; otherwise nothing
        // happens.
        statusBySubscription.filter { it.key.getSubscriptionId() == subscriptionId }.entries.firstOrNull()?.let {
            Logger.info("Refreshing ${this::class.java} for $subscriptionId")
            updateStatus(it.value)
        }
    }

    private fun restartListeners(subscriptionStatus: SdkSubscriptionStatus?) {
        Logger.info("Restarting ${this::class.java.simpleName}")
        doAsync {
            // The account is read off the UI thread. A null status falls back to the account's
            // current active list.
            val subscriptionList = subscriptionStatus?.activeSdkSubscriptionList ?: accountRepository.getSdkAccount().activeSdkSubscriptionList
            uiThread {
                // Stop drops listeners whose SIM left the list and start adds those that joined; a
                // subscription present in both keeps its listener.
                stopListeners(subscriptionList)
                startListeners(subscriptionList)
            }
        }
    }

    private fun startListeners(list: List<SdkSubscription> = accountRepository.getSdkAccount().activeSdkSubscriptionList) {
        val listening = listenersBySubscription.map { it.key.getSimId() }
        // SIM ids already being listened to are skipped, so repeated calls don't register twice.
        list.filterNot { listening.contains(it.getSimId()) }.forEach { sdkSubscription ->
            if (canListen(sdkSubscription)) {
                val telephonyRepository = createTelephonyRepository(sdkSubscription)
                val listener = createStateListener(telephonyRepository, sdkSubscription)
                val activeListener = ActiveListener(telephonyRepository, listener)
                listenersBySubscription[sdkSubscription] = activeListener
                Logger.info("Start Listening RLP: ${sdkSubscription.getRelationLinePlanId()}, SimId: ${sdkSubscription.getSimId()}, MNC: ${sdkSubscription.getMnc()}")
                activeListener.telephonyRepository.addListener(listener, getPhoneStateListeners())
            }
        }
    }

    private fun stopListeners(list: List<SdkSubscription> = accountRepository.getSdkAccount().activeSdkSubscriptionList) {
        val listeningSubscriptions = ArrayList<String>()
        list.forEach { sdkSubscription ->
            listeningSubscriptions.add(sdkSubscription.getSimId())
        }
        // Only listeners whose SIM id is absent from list are stopped. filterNot returns a copy,
        // so removing entries inside this loop does not disturb the iteration.
        listenersBySubscription.filterNot { listeningSubscriptions.contains(it.key.getSimId()) }.forEach { entry ->
            val status = createStatus(entry.key)
            statusBySubscription[entry.key] = status
            notifyNewEvent(createMonitoring(statusBySubscription.values.toList(), status))
            Logger.info("Stop Listening RLP: ${entry.key.getRelationLinePlanId()}, SubscriberId: ${entry.key.getSimId()}, MNC: ${entry.key.getMnc()}")
            listenersBySubscription[entry.key]?.let { it.telephonyRepository.removeListener(it.listener) }
            listenersBySubscription.remove(entry.key)
            statusBySubscription.remove(entry.key)
        }
    }

    private fun createTelephonyRepository(simSubscription: SdkSubscription) : TelephonyRepository = context.getRepository().getAccountByKey(simSubscription)!!

    // A subscription without SIM id is only listened to when READ_PHONE_STATE is not granted
    private fun canListen(sdkSubscription: SdkSubscription) : Boolean = sdkSubscription.isValid && (sdkSubscription.getSimId().isNotEmpty() || !PermissionChecker.isPermissionGranted(context, SdkPermission.READ_PHONE_STATE))

    private fun createMonitoring(activeSubscriptions: List<T>, latestEvent: T) : EventSource2<T> = MonitoringSnapshot(activeSubscriptions, latestEvent)

    /**
     * Returns null when no listener is active for this subscription id, even if a status is still
     * stored.
     */
    final override fun getCurrentSubscriptionInfo(sdkSubscription: SdkSubscription): T? {
        return listenersBySubscription.filter { it.key.getSubscriptionId() == sdkSubscription.getSubscriptionId() }
            .entries.firstOrNull()?.let { entry ->
            getStatusFor(sdkSubscription, entry.value.telephonyRepository)
        }
    }

    /**
     * By default this answers from the stored status; subclasses may override it to query the
     * repository.
     */
    open fun getStatusFor(sdkSubscription: SdkSubscription, telephonyRepository: TelephonyRepository) : T? {
        return getDefaultSubscriptionInfo(sdkSubscription)
    }

    override fun startMonitoring() {
        eventDetector.registerListener(eventListener)
        startListeners()
    }

    override fun stopMonitoring() {
        eventDetector.unregisterListener(eventListener)
        stopListeners(emptyList())
    }

    /**
     * Replaces any status for this subscription and notifies a full snapshot with newStatus as the
     * latest event.
     */
    protected fun updateStatus(newStatus: T) {
        statusBySubscription[newStatus.sdkSubscription] = newStatus
        notifyNewEvent(createMonitoring(statusBySubscription.values.toList(), newStatus))
    }

    override fun refresh(sdkSubscription: SdkSubscription) {
        refreshSubscription(sdkSubscription.getSubscriptionId())
    }

    /**
     * Matches by subscription id rather than key equality and returns the first hit.
     */
    final override fun getDefaultSubscriptionInfo(sdkSubscription: SdkSubscription): T? {
        return statusBySubscription.filter { it.key.getSubscriptionId() == sdkSubscription.getSubscriptionId() }
            .entries.firstOrNull()?.value
    }

    /**
     * Republishes each stored status, which gives one notification per subscription.
     */
    override fun refresh() {
        statusBySubscription.keys.forEach { sdkSubscription ->
            refreshSubscription(sdkSubscription.getSubscriptionId())
        }
    }

    private val eventListener: NamedConsumer<SdkSubscriptionStatus> by lazy {
        object: NamedConsumer<SdkSubscriptionStatus> {
            override fun accept(event: SdkSubscriptionStatus) {
                restartListeners(event)
            }

            override fun accept(error: StatusResult) {
                // Errors from the detector are ignored
            }
        }
    }

}
