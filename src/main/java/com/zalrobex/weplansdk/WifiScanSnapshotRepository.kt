/*
 * Stores Wi-Fi scan snapshots through a ScanCallback data source and filters them with the current
 * WifiScanSettings both when they are added and when they are read. The settings are cached in
 * memory after the first read. Updates replace the cache at once and are persisted asynchronously.
 * Incoming scans are filtered with CellSignalFilter and dropped if no result survives, and
 * snapshots returned by findBetween are filtered again with the settings in effect at read time.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.async.doAsync

class WifiScanSnapshotRepository(
    wifiScanSnapshotDataSource: ScanCallback<CellNetworkInfo>,
    private val scanWifiSettingsDataSource: DataHolder<WifiScanSettings>
) : SnapshotRepository,
    BaseKpiRepository<WifiScan, CellNetworkInfo>(wifiScanSnapshotDataSource) {

    override val storage: AppUsageResolver<WifiScan, CellNetworkInfo> get() = SnapshotRepository.Defaults.getDefaultDataSource(this)
    override val filter: StorageLimits get() = SnapshotRepository.Defaults.getDefaultState(this)
    override val source2: AggregationPolicy get() = SnapshotRepository.Defaults.getDefaultSnapshot(this)

    private var cachedSettings: WifiScanSettings? = null

    private val snapshotDataSource = wifiScanSnapshotDataSource

    @Synchronized
    override fun getSettings(): WifiScanSettings {
        // The first call, or any call while the cache is null, loads the settings from the data
        // holder and caches them.
        return cachedSettings ?: scanWifiSettingsDataSource.get().also { cachedSettings = it }
    }

    override fun findBetween(start: Long, end: Long): List<CellNetworkInfo> {
        // The settings are read once, so every snapshot in the range is filtered with the same
        // values.
        val settings = getSettings()
        return super.findBetween(start, end).map {
            ProcessedWifiScanSnapshot(it, settings)
        }
    }

    @Synchronized
    override fun setSettings(settings: WifiScanSettings) {
        cachedSettings = settings
        doAsync {
            scanWifiSettingsDataSource.set(settings)
        }
    }

    override fun addSnapshot(snapshot: WifiScan, sdkSubscription: SdkSubscription) {
        val settingsAwareSnapshot = SettingsAwareSnapshot(snapshot, getSettings())

        // A scan with no results left after filtering is not passed to the data source.
        if (settingsAwareSnapshot.getScanResults().isNotEmpty()) {
            snapshotDataSource.onScanResult(settingsAwareSnapshot, sdkSubscription)
        }
    }

    private class SettingsAwareSnapshot(
        private val scanWifiSnapshot: WifiScan,
        settings: WifiScanSettings
    ) : WifiScan by scanWifiSnapshot {
        /**
         * Filtered once, when the wrapper is built, so later settings changes do not affect this
         * snapshot.
         */
        private val scanResults = CellSignalFilter.filter(scanWifiSnapshot.getScanResults(), settings)
        override fun getScanResults(): List<WifiScanResult> = scanResults
    }

    override fun saveAll(data: List<CellNetworkInfo>) {
        // Only each item's coverage is passed on, through setChannels.
        this.snapshotDataSource.setChannels(data.map { it.getCoverage() })
    }

    private class ProcessedWifiScanSnapshot(
        private val scanWifiSnapshot: CellNetworkInfo,
        settings: WifiScanSettings
    ) : CellNetworkInfo by scanWifiSnapshot {
        /**
         * Filtered with the settings taken when findBetween ran, not with those in effect when the
         * snapshot was stored.
         */
        private val scanResults = CellSignalFilter.filter(scanWifiSnapshot.getScanResults(), settings)

        override fun getScanResults(): List<WifiScanResult> = scanResults
    }

}
