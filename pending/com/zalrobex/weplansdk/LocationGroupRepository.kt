package com.zalrobex.weplansdk

import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.date.WeplanDate

class LocationGroupRepository(
    private val locationGroupDataSource: GroupStore<CellTimeInfo>,
    private val locationGroupSettingsDataSource: DataHolder2<WifiGroupingConfig>
) : BaseKpiRepository<ScanSession, CellTimeInfo>(locationGroupDataSource), RepositorySource {

    /**
     * Stays null until the background load in init finishes, getSettings reads the store, or
     * updateSettings runs.
     */
    private var cachedSettings: WifiGroupingConfig? = null

    init {
        doAsync {
            setCachedSettings(locationGroupSettingsDataSource.get())
        }
    }

    override fun getSettings(): WifiGroupingConfig {
        // With no cached value this reads the store on the calling thread and caches the result,
        // so an early call can block.
        return cachedSettings ?: locationGroupSettingsDataSource.get().also { setCachedSettings(it) }
    }

    override fun findBetween(start: Long, end: Long): List<CellTimeInfo> {
        val settings = getSettings()
        // Readings are filtered again with the settings current at read time, so groups saved
        // under older settings are re-filtered by the newer ones.
        return super.findBetween(start, end).map { SettingsAwareLocationGroup(it, settings) }
    }

    override fun updateSettings(settings: WifiGroupingConfig) {
        // The cache changes at once while the store write runs in the background, so getSettings
        // returns the new value before it is persisted.
        doAsync { locationGroupSettingsDataSource.update(settings) }
        setCachedSettings(settings)
    }

    override fun saveSnapshot(snapshot: ScanSession, sdkSubscription: SdkSubscription) {
        // Readings are filtered with the current settings before storing, so the unfiltered scan
        // results are never saved.
        locationGroupDataSource.saveGroup(
            SettingsAwareSnapshot(
                snapshot,
                getSettings()
            ), sdkSubscription
        )
    }

    override fun saveAll(data: List<CellTimeInfo>) {
        locationGroupDataSource.deleteGroups(data.map { it.locationGroupId })
    }

    fun setCachedSettings(settings: WifiGroupingConfig) {
        this.cachedSettings = settings
    }

    /**
     * Filters the readings once, at construction; every other property reads through to the
     * wrapped group.
     */
    private class SettingsAwareLocationGroup(private val rawData: CellTimeInfo, settings: WifiGroupingConfig) : CellTimeInfo {

        private val processedCells = WifiScanFilter.filter(readings = rawData.readings, settings)

        override val locationGroupId: Int
            get() = rawData.locationGroupId
        override val startDate: WeplanDate
            get() = rawData.startDate
        override val endDate: WeplanDate
            get() = rawData.endDate
        override val readings: List<WifiScanResult>
            get() = processedCells
        override val accuracy2: Float
            get() = rawData.accuracy2
        override val location: ActivityType
            get() = rawData.location
        override val speed: Float
            get() = rawData.speed
        override val firstDate: WeplanDate
            get() = rawData.firstDate
        override val sessionId: Int
            get() = rawData.sessionId
        override val sampleCount: Int
            get() = rawData.sampleCount
        override val network: LocationInfo
            get() = rawData.network
        override val sdkVersionName: String
            get() = rawData.sdkVersionName
        override val sdkVersionCode: Int
            get() = rawData.sdkVersionCode
        override val sdkSettings: SimConnectionStatus
            get() = rawData.sdkSettings
        override val groupCode: Int
            get() = rawData.groupCode
    }

    /**
     * Like SettingsAwareLocationGroup: readings are filtered once when built, all else is
     * delegated to the raw snapshot.
     */
    private class SettingsAwareSnapshot(private val rawData: ScanSession, settings: WifiGroupingConfig) : ScanSession {

        private val processedCells = WifiScanFilter.filter(readings = rawData.readings, settings)

        override val startDate: WeplanDate
            get() = rawData.startDate
        override val endDate: WeplanDate
            get() = rawData.endDate
        override val readings: List<WifiScanResult>
            get() = processedCells
        override val accuracy2: Float
            get() = rawData.accuracy2
        override val location: ActivityType
            get() = rawData.location
        override val speed: Float
            get() = rawData.speed
        override val firstDate: WeplanDate
            get() = rawData.firstDate
        override val sessionId: Int
            get() = rawData.sessionId
        override val sampleCount: Int
            get() = rawData.sampleCount
        override val network: LocationInfo
            get() = rawData.network
        override val sdkVersionName: String
            get() = rawData.sdkVersionName
        override val sdkVersionCode: Int
            get() = rawData.sdkVersionCode
        override val sdkSettings: SimConnectionStatus
            get() = rawData.sdkSettings
    }
}
