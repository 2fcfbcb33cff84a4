/*
 * Turns Wi-Fi scan events into WifiScan snapshots and pushes them to registered listeners. onEvent
 * first checks that the subscription is active and the ban window has passed. Then, for
 * WifiScanSource events only, it builds a snapshot that pairs the scan results with the current
 * Wi-Fi connection, location, activity and SIM status, read from repositories and detectors at
 * that moment. Each snapshot is logged as JSON and passed to every listener in registration order,
 * together with the same sdkSubscription.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger

internal class ScanWifiSnapshotProvider(private val sdkSubscription: SdkSubscription,
                                         eventDetectorProvider: EventDetectorProvider,
                                         private val wifiDataRepository: WifiDataGetter,
                                         private val scanWifiKpiSettingsRepository: SettingsSource): SdkJob<WifiScan> {


    /**
     * Start of the ban window. At 0 the window ends shortly after the epoch, so scans pass the
     * time check from the first event.
     */
    private var lastBanDate = WeplanDate(0L)
    /**
     * These detectors are fetched from eventDetectorProvider when the first snapshot is built, not
     * at construction.
     */
    private val cellDataProvider by lazy { eventDetectorProvider.locationSettingsDetector }
    private val mobilityStatusProvider by lazy { eventDetectorProvider.signalDetector }
    private val simConnectionProvider by lazy { eventDetectorProvider.networkStateDetector }
    private val speedDetector by lazy { eventDetectorProvider.speedDetector }

    private val snapshotListeners = mutableListOf<SdkJob.SnapshotListener2<WifiScan>>()

    /**
     * An empty scan list returns null, and no listener is notified. A missing activity or SIM
     * status falls back to ActivityType.UNKNOWN or the network identity defaults, while the
     * connection and location may stay null.
     */
    private fun createSnapshot(wifiScanDataList: List<WifiScanResult>): WifiScan? {

        if (wifiScanDataList.isNotEmpty()) {
            return ScanWifiSnapshotData(
                date = WeplanDateUtils.now(),
                wifiData = wifiDataRepository.getConnection(),
                scanWifiDataList = wifiScanDataList,
                cellData = cellDataProvider.getData()?.snapshot,
                mobilityStatus = mobilityStatusProvider.getData() ?: ActivityType.UNKNOWN,
                simConnectionStatus = simConnectionProvider.getData(sdkSubscription) ?: SimConnectionStatus.NetworkIdentityDefaults.instance
            ).apply {
                Logger.tag("ScanWifiSnapshot").info(this.toJsonString())
            }
        }

        return null
    }

    private fun handleScanWifiEvent(event: WifiScanSource) {
        createSnapshot(event.getWifiScans())?.apply {
            notifyListeners(this)
        }
    }

    private fun notifyListeners(wifiScan: WifiScan) {
        snapshotListeners.forEach {
            it.onSnapshot(wifiScan, sdkSubscription)
        }
    }

    /**
     * Example: with a ban of 60000 ms, the check passes only once the current time is later than
     * lastBanDate plus 60 s. The ban time is narrowed to Int, so values above Int.MAX_VALUE
     * milliseconds do not keep their value.
     */
    private fun isScanAllowed(): Boolean {
        return sdkSubscription.isActive &&
            lastBanDate.plusMillis(scanWifiKpiSettingsRepository.settings.getBanTimeInMillis().toInt()).isBeforeNow()
    }

    override fun onEvent(event: Any?) {
        if (isScanAllowed()) {
            if (event is WifiScanSource) handleScanWifiEvent(event)
        }
    }

    /**
     * Listeners that are already in the list, as judged by equality, are not added again, so a
     * listener registered twice is still notified only once per snapshot.
     */
    override fun addSnapshotListener(snapshotListener: SdkJob.SnapshotListener2<WifiScan>) {
        if (snapshotListener !in snapshotListeners) {
            snapshotListeners.add(snapshotListener)
        }
    }

    private class ScanWifiSnapshotData(private val date: WeplanDate,
                                       private val wifiData: WifiData?,
                                       private val scanWifiDataList: List<WifiScanResult>,
                                       private val cellData: LocationInfo?,
                                       private val mobilityStatus: ActivityType,
                                       private val simConnectionStatus: SimConnectionStatus): WifiScan {

        override fun getDate(): WeplanDate = date

        override fun getWifiConnection(): WifiData? = wifiData

        override fun getLocation(): LocationInfo? = cellData

        override fun getMobilityStatus(): ActivityType = mobilityStatus

        override fun getScanResults(): List<WifiScanResult> {
            return scanWifiDataList
        }

        override fun getSdkSettings(): SimConnectionStatus {
            return simConnectionStatus
        }
    }

}
