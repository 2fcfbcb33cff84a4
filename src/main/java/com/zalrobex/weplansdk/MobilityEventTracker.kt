/*
 * Turns activity-type and power-state events for one subscription into transitions and passes them
 * to registered listeners. Each transition joins lastEvent with a new event stamped now. That
 * event carries the location provider's current snapshot and the network detector's state for the
 * subscription, or defaults when the detector has none. lastEvent is replaced after listeners are
 * notified, so each transition starts where the previous one ended. Events are dropped while the
 * subscription is inactive. Listeners are called synchronously in the order they were added.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

class MobilityEventTracker(
    private val subscription: SdkSubscription,
    eventDetectorProvider: EventDetectorProvider
) : SdkJob<CellSubscription> {

    /**
     * Fetched from the provider on first use, not at construction.
     */
    private val detector: NetworkEventGetter<ConnectionStatus> by lazy { eventDetectorProvider.getNetworkStateDetector() }

    private val dataProvider: DataProvider<ProfiledLocation> by lazy { eventDetectorProvider.getLocationSettingsDetector() }

    /**
     * Must stay declared after dataProvider: this initializer calls getDataProvider(), and a
     * delegate declared below it would not yet exist. The first transition therefore starts from
     * UNINITIALIZED at construction time.
     */
    private var lastEvent: MobilityEvent =
        MobilityEvent(WeplanDateUtils.now(), ActivityType.UNINITIALIZED, getDataProvider().getCurrentData()?.snapshot)

    private val listeners = ArrayList<SdkJob.SnapshotListener2<CellSubscription>>()

    private fun setMobilityStatus(status: ActivityType) {
        val event = MobilityEvent(WeplanDateUtils.now(), status, getDataProvider().getCurrentData()?.snapshot)
        // Listeners are notified before lastEvent moves, so the transition's start is the previous
        // event.
        notifyListeners(MobilityTransition(lastEvent, event, getDetector().getData(subscription) ?: SimConnectionStatus.NetworkIdentityDefaults.instance))
        lastEvent = event
    }

    private fun recordStatus(status: ActivityType) {
        val event = MobilityEvent(WeplanDateUtils.now(), status, getDataProvider().getCurrentData()?.snapshot)
        notifyListeners(MobilityTransition(lastEvent, event, getDetector().getData(subscription) ?: SimConnectionStatus.NetworkIdentityDefaults.instance))
        lastEvent = event
    }

    private fun notifyListeners(cellSubscription: CellSubscription) {
        listeners.forEach { it.onSnapshot(cellSubscription, subscription) }
    }

    private fun handlePowerState(powerState: PowerState) {
        // Power on maps to UNKNOWN and power off to UNINITIALIZED. For example, power off then
        // power on sends an UNINITIALIZED to UNKNOWN transition.
        val status = when(powerState) {
            PowerState.PowerOn -> ActivityType.UNKNOWN
            PowerState.PowerOff -> ActivityType.UNINITIALIZED
        }

        recordStatus(status)
    }

    @JvmName("getDetectorValue")
    private fun getDetector(): NetworkEventGetter<ConnectionStatus> {
        return detector
    }

    @JvmName("getDataProviderValue")
    private fun getDataProvider(): DataProvider<ProfiledLocation> {
        return dataProvider
    }

    override fun addSnapshotListener(snapshotListener: SdkJob.SnapshotListener2<CellSubscription>) {
        // Uses equals, so adding a listener equal to one already present has no effect.
        if (snapshotListener !in listeners) {
            listeners.add(snapshotListener)
        }
    }

    /**
     * Null and values of any other type are ignored, as is every event while the subscription is
     * inactive.
     */
    override fun onEvent(value: Any?) {
        if (!subscription.isActive()) {
            return
        }
        when(value) {
            is ActivityType -> setMobilityStatus(value)
            is PowerState -> handlePowerState(value)
        }
    }

    /**
     * Start values come from the previous event and end values from the current one; the
     * connection status is the one read when the transition was made.
     */
    private class MobilityTransition(
        private val previous: MobilityEvent,
        private val current: MobilityEvent,
        private val simConnectionStatus: SimConnectionStatus
    ) : CellSubscription {

        override fun getEndMobility(): ActivityType {
            return current.mobilityStatus
        }

        override fun getStartMobility(): ActivityType {
            return previous.mobilityStatus
        }

        override fun getEndLocation(): LocationInfo? {
            return current.location
        }

        override fun getStartLocation(): LocationInfo? {
            return previous.location
        }

        override fun getEndDate(): WeplanDate {
            return current.date
        }

        override fun getStartDate(): WeplanDate {
            return previous.date
        }

        /**
         * The date is left to the shared helper rather than taken from either event here.
         */
        override fun getDate(): WeplanDate = CellSubscription.CellSubscriptionHelper.getDate(this)

        override fun getSdkSettings(): SimConnectionStatus {
            return simConnectionStatus
        }
    }

    /**
     * Location is null when the location provider has no current data.
     */
    private data class MobilityEvent(
        val date: WeplanDate,
        val mobilityStatus: ActivityType,
        val location: LocationInfo?
    )
}
