/*
 * Turns app events into usage snapshots for registered listeners. onEvent passes only AppEvent
 * instances on, and onAppStatusChanged drops any event whose state is not among the event types of
 * the current sync status. For a tracked event it reads the current connection type and the
 * subscription's network from two detectors, stamps the current time, and hands one Snapshot to
 * each listener in registration order. Both detectors are fetched lazily from the event detector
 * provider on the first tracked event, so building this class does not touch them.
 */
package com.zalrobex.weplansdk

import android.content.Context
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

class AppStatusSnapshotter(
    context: Context,
    private val sdkSubscription: SdkSubscription,
    private val marketShareSettingsRepository: SyncDateHolder
) : SdkJob<AppUsageSnapshot> {

    private val connectionStatusLazy = lazy { getEventDetectorProvider(context).alarmDetector }
    private val networkStatusLazy = lazy { getEventDetectorProvider(context).appDetector }


    // Properties

    private val snapshotListeners = ArrayList<SdkJob.SnapshotListener2<AppUsageSnapshot>>()

    // privates

    private fun getConnectionData(): DataProvider<ConnectionType2> = connectionStatusLazy.value
    private fun getNetworkData(): SnapshotSource<NetworkStatus> = networkStatusLazy.value

    private fun notifyListeners(result: AppUsageSnapshot) {
        snapshotListeners.forEach {
            it.onSnapshot(result, sdkSubscription)
        }
    }

    private fun onAppStatusChanged(appStatus: AppEvent) {
        if (!isTracked(appStatus)) {
            return
        }
        // Missing detector data falls back to the UNKNOWN values, so a tracked event always
        // produces a snapshot.
        val connection = getConnectionData().getCurrentData() ?: ConnectionType2.UNKNOWN
        val network = getNetworkData().getData(sdkSubscription)?.getNetwork() ?: CoverageNetworkType.NETWORK_TYPE_UNKNOWN
        val date = WeplanDateUtils.now()
        notifyListeners(Snapshot(date, appStatus, connection, network))
    }

    // Privates

    private fun isTracked(appStatus: AppEvent): Boolean {
        // The sync status is read again on every event, so a change to the configured event types
        // applies from the next event.
        return appStatus.getState() in marketShareSettingsRepository.getSyncStatus().getEventTypes()
    }

    // Overrides

    override fun addSnapshotListener(snapshotListener: SdkJob.SnapshotListener2<AppUsageSnapshot>) {
        // Adding the same listener twice has no effect, so it is notified only once per snapshot.
        if (!snapshotListeners.contains(snapshotListener)) {
            snapshotListeners.add(snapshotListener)
        }
    }

    override fun onEvent(event: Any?) {
        if (event is AppEvent) {
            onAppStatusChanged(event)
        }
    }

    // Subclasses

    private class Snapshot(
        private val date: WeplanDate,
        private val appStatus: AppEvent,
        connection: ConnectionType2,
        network: CoverageNetworkType
    ) : AppUsageSnapshot {

        override fun getDate(): WeplanDate = date
        override fun getUsageStats(): PackageChangeType = appStatus.getState()
        override fun getPackageName(): String = appStatus.getPackageName()

        /**
         * The settings are always the shared defaults instance, whatever the event.
         */
        override fun getSdkSettings(): SimConnectionStatus = SimConnectionStatus.NetworkIdentityDefaults.INSTANCE
    }
}
