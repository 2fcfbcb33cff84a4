/*
 * Keeps stored groups of Wi-Fi readings and a cached grouping config that every read and write
 * uses. Construction starts an async load of the stored config, and getSettings loads it on the
 * spot if a call comes first. Groups read by time range are wrapped so their readings are filtered
 * with the current config. New snapshots are filtered the same way before the data source saves
 * them. The cache is written only through the synchronized setCachedSettings, so the init block
 * and setSettings share one lock.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.date.WeplanDate

class LocationGroupRepository(
    private val locationGroupDataSource: GroupStore<CellTimeInfo>,
    private val locationGroupSettingsDataSource: DataHolder2<out WifiGroupingConfig>
) : BaseKpiRepository<ScanSession, CellTimeInfo>(locationGroupDataSource), ScanSessionRepository {

    override val storage: AppUsageResolver<ScanSession, CellTimeInfo> get() = ScanSessionRepository.DefaultImpls.getAppUsageResolver(this)
    override val filter: StorageLimits get() = ScanSessionRepository.DefaultImpls.getStorageLimits(this)
    override val source2: AggregationPolicy get() = ScanSessionRepository.DefaultImpls.getAggregationPolicy(this)

    /**
     * Marked volatile so a value set on the background thread or by setSettings is seen by other
     * threads. Null means the config has not been loaded or set yet.
     */
    @Volatile
    private var cachedSettings: WifiGroupingConfig? = null

    init {
        doAsync {
            val stored = locationGroupSettingsDataSource.get()
            // Locks the same monitor as setCachedSettings. The null check means a config passed to
            // setSettings before the async load finishes is not overwritten by the older stored
            // one.
            synchronized(this@LocationGroupRepository) {
                if (cachedSettings == null) setCachedSettings(stored)
            }
        }
    }

    override fun getSettings(): WifiGroupingConfig {
        // If the async load has not finished, this reads the data source on the calling thread and
        // fills the cache.
        return cachedSettings ?: locationGroupSettingsDataSource.get().also { setCachedSettings(it) }
    }

    override fun findBetween(start: Long, end: Long): List<CellTimeInfo> {
        // Reads the config once, so every group in one result is filtered with the same config
        // even if it changes during the mapping.
        val settings = getSettings()
        return super.findBetween(start, end).map { SettingsAwareLocationGroup(it, settings) }
    }

    override fun setSettings(settings: WifiGroupingConfig) {
        // The cache is updated right away and the store is written in the background, so
        // getSettings returns the new config before the write completes.
        doAsync { locationGroupSettingsDataSource.set(settings) }
        setCachedSettings(settings)
    }

    override fun addSnapshot(snapshot: ScanSession, sdkSubscription: SdkSubscription) {
        locationGroupDataSource.saveGroup(
            SettingsAwareSnapshot(
                snapshot,
                getSettings()
            ), sdkSubscription
        )
    }

    override fun saveAll(data: List<CellTimeInfo>) {
        locationGroupDataSource.deleteGroups(data.map { it.id })
    }

    @Synchronized
    fun setCachedSettings(settings: WifiGroupingConfig) {
        this.cachedSettings = settings
    }

    /**
     * Filters the readings once, when the wrapper is built. Every other getter passes straight
     * through to the stored group.
     */
    private class SettingsAwareLocationGroup(private val rawData: CellTimeInfo, settings: WifiGroupingConfig) : CellTimeInfo {

        private val processedCells = WifiScanFilter.filter(rawData.readings, settings)

        override fun getId(): Int = rawData.id
        override fun getStartDate(): WeplanDate = rawData.startDate
        override fun getEndDate(): WeplanDate = rawData.endDate
        override fun getReadings(): List<WifiScanResult> = processedCells
        override fun getAccuracy2(): Float = rawData.accuracy2
        override fun getLocation(): ActivityType = rawData.location
        override fun getSpeed(): Float = rawData.speed
        override fun getFirstDate(): WeplanDate = rawData.firstDate
        override fun getSessionId(): Int = rawData.sessionId
        override fun getSampleCount(): Int = rawData.sampleCount
        override fun getNetwork(): LocationInfo = rawData.network
        override fun getSdkVersionName(): String = rawData.sdkVersionName
        override fun getSdkVersionCode(): Int = rawData.sdkVersionCode
        override fun getSdkSettings(): SimConnectionStatus = rawData.sdkSettings
        override fun getIdRelationLinePlan(): Int = rawData.idRelationLinePlan
    }

    /**
     * Wraps a snapshot so only readings kept by WifiScanFilter under the current config are saved.
     * All other fields come from the raw snapshot.
     */
    private class SettingsAwareSnapshot(private val rawData: ScanSession, settings: WifiGroupingConfig) : ScanSession {

        private val processedCells = WifiScanFilter.filter(rawData.readings, settings)

        override fun getStartDate(): WeplanDate = rawData.startDate
        override fun getEndDate(): WeplanDate = rawData.endDate
        override fun getReadings(): List<WifiScanResult> = processedCells
        override fun getAccuracy2(): Float = rawData.accuracy2
        override fun getLocation(): ActivityType = rawData.location
        override fun getSpeed(): Float = rawData.speed
        override fun getFirstDate(): WeplanDate = rawData.firstDate
        override fun getSessionId(): Int = rawData.sessionId
        override fun getSampleCount(): Int = rawData.sampleCount
        override fun getNetwork(): LocationInfo = rawData.network
        override fun getSdkVersionName(): String = rawData.sdkVersionName
        override fun getSdkVersionCode(): Int = rawData.sdkVersionCode
        override fun getSdkSettings(): SimConnectionStatus = rawData.sdkSettings
    }
}
