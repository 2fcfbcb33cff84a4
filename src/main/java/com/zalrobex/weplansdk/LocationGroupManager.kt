/*
 * Groups consecutive location fixes into one group, either because they stay near the group's
 * first fix or because they share the strongest wifi access point. Each finished group is handed
 * as a ScanSession to every registered listener. onEvent routes ProfiledLocation events through
 * processLocation and caches one WifiScanSource scan per group. An accurate fix either extends the
 * open group through updateGroup or closes it with splitGroup and opens a new one with startGroup,
 * while a null fix only closes it. The open group lives in mutable fields that resetGroup and
 * startGroup clear together, and buildSnapshot reads them, so a snapshot must be built before a
 * reset.
 */
package com.zalrobex.weplansdk

import com.zalrobex.sdk.core.extension.getDistance
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger

internal class LocationGroupManager(private val sdkSubscription: SdkSubscription,
                                    eventDetectorProvider: EventDetectorProvider,
                                    private val locationGroupKpiSettingsRepository: AcStore): SdkJob<ScanSession> {

    /**
     * The three repositories are fetched once here and queried only while a location fix is
     * processed.
     */
    private val wifiScanRepository = eventDetectorProvider.speedDetector
    private val mobilityRepository = eventDetectorProvider.signalDetector
    private val simRepository = eventDetectorProvider.networkStateDetector

    private var firstGroup: LocationGroup? = null
    private var sampleGroup: LocationGroup? = null
    private var lastGroup: LocationGroup? = null
    private var updateCount: Int = 0
    private var maxDistance: Float = 0F
    /**
     * minDistance starts at Float.MAX_VALUE and maxDistance at 0, so the first measured distance
     * replaces both; resetGroup and startGroup restore these starting values.
     */
    private var minDistance: Float = Float.MAX_VALUE
    private var wifiSnapshot: WifiScanSnapshot? = null
    /**
     * Reloaded from the store on every location event, so a changed threshold applies from the
     * next fix.
     */
    private var settings: WifiGroupingConfig = WifiGroupingConfig.DefaultWifiGroupingConfig.INSTANCE
    private var mobilityStatus: ActivityType = ActivityType.UNKNOWN
    /**
     * resetGroup does not clear this; it is refreshed only when a more accurate fix becomes the
     * sample, so a new group carries the previous group's value until then.
     */
    private var simConnectionStatus: SimConnectionStatus = SimConnectionStatus.NetworkIdentityDefaults.instance

    private val snapshotListeners = mutableListOf<SdkJob.SnapshotListener2<ScanSession>>()

    /**
     * Returns null while no group is open. The cached wifi scan replaces the sample fix's wifi
     * list and date only when its date lies between the group's first fix and 20 s after its
     * latest fix; otherwise the sample's own list and date are used.
     */
    private fun buildSnapshot(): ScanSession? {
        return wifiSnapshot.let { wifi ->
            val canUseWifi = wifi?.isWifiSnapshotValid() ?: false
            Logger.info("Can Use WifiData in LocationGroup? $canUseWifi. Wifi null: ${wifi == null}")

            sampleGroup?.let {
                LocationGroupSnapshot(
                    startDate = this.firstGroup?.date ?: it.date,
                    firstDate = if (canUseWifi) wifi?.date ?: it.date else it.date,
                    endDate = lastGroup?.date ?: it.date,
                    network = it.location,
                    readings = if (canUseWifi) wifi?.wifiList ?: it.wifiList else it.wifiList,
                    sessionId = updateCount,
                    sampleCount = settings.groupDistanceLimit,
                    speed = minDistance,
                    accuracy = maxDistance,
                    location = mobilityStatus,
                    sdkSettings = simConnectionStatus
                )
            }
        }
    }

    private fun recordEvent(nowLocation: LocationInfo?,
                            eventType: LocationEvent,
                            snapshot: ScanSession?) {
    }

    /**
     * Lower accuracy values are better, and ties return false, so an equally accurate fix never
     * displaces the current sample.
     */
    private fun LocationInfo.isMoreAccurate(other: LocationInfo): Boolean {
        return this.accuracy < other.accuracy
    }

    /**
     * Runs after the property initializers above it, so buildSnapshot sees an empty group and
     * returns null here.
     */
    init {
        recordEvent(
            null,
            LocationEvent.Init,
            buildSnapshot()
        )
    }

    /**
     * Duplicate registrations are ignored, so a listener receives each finished group once.
     */
    override fun addSnapshotListener(snapshotListener: SdkJob.SnapshotListener2<ScanSession>) {
        if (snapshotListeners.contains(snapshotListener).not()) {
            snapshotListeners.add(snapshotListener)
        }
    }

    /**
     * While the subscription is inactive every event is dropped, wifi scans included, so nothing
     * is cached.
     */
    override fun onEvent(event: Any?) {
        if (sdkSubscription.isActive.not()) {
            return
        }
        when (event) {
            is ProfiledLocation -> onLocationEvent(event)
            is WifiScanSource -> onWifiScan(event)
            else -> return
        }
    }

    private fun onLocationEvent(profiledLocation: ProfiledLocation) {
        settings = locationGroupKpiSettingsRepository.getSettings()
        val location = profiledLocation.snapshot
        location.processLocation()
    }

    private fun onWifiScan(event: WifiScanSource) {
        Logger.info("Scan Wifi detected on LocationGroup")
        // Only the first scan after a group starts is cached, and later scans are ignored until
        // resetGroup or startGroup clears wifiSnapshot. Its date is taken when the event is
        // handled.
        if (wifiSnapshot == null) {
            Logger.info("Scan Wifi updated in cache")
            wifiSnapshot = WifiScanSnapshot(event.wifiScans)
            recordEvent(null,
                LocationEvent.UpdateWifi,
                buildSnapshot()
            )
        }
    }

    /**
     * Adds the location to the current group or starts a new one; a null location splits the group
     * and a location with bad accuracy is ignored.
     */
    private fun LocationInfo?.processLocation() {
        // A missing fix closes the open group and notifies listeners; because both match checks
        // then fail, the next accepted fix starts a new group.
        if (this == null) {
            recordEvent(
                null,
                LocationEvent.NullLocation,
                buildSnapshot()
            )
            splitGroup(null)
            return
        }

        // The comparison is strict: with maxAccuracy 50, a fix of accuracy 50 is ignored and the
        // open group stays as it is.
        if (this.accuracy < settings.maxAccuracy) {
            // With no open group both checks return false, so the first accepted fix starts a
            // group.
            if (matchesGroup(this)) {
                updateGroup(this)
                if (shouldRequestWifi()) {
                    requestWifiScan()
                }
            } else {
                startGroup(this)
            }
        } else {
            recordEvent(
                this,
                LocationEvent.BadAccuracy,
                buildSnapshot()
            )
            Logger.tag("LocationGroup").info("Ignoring location due to bad accuracy")
        }
    }

    private fun requestWifiScan() {
        recordEvent(
            null,
            LocationEvent.RequestWifi,
            buildSnapshot()
        )
        this.wifiScanRepository.refresh()
    }

    /**
     * True while a group is open, no scan is cached and the first fix is older than
     * minTimeTriggerWifiScan. Example: with 60000 ms and a first fix at 10:00:00, a fix processed
     * at 10:01:05 triggers a refresh, and every later fix does too until a scan event fills the
     * cache.
     */
    private fun shouldRequestWifi(): Boolean {
        return sampleGroup != null && wifiSnapshot == null &&
                firstGroup?.date?.plusMillis(settings.minTimeTriggerWifiScan.toInt())?.isBeforeNow() == true
    }

    private fun matchesGroup(nowLocation: LocationInfo): Boolean {
        return isNearGroup(nowLocation) || matchesWifiScan(nowLocation)
    }

    /**
     * Distance is measured to the group's first fix, not to the sample, and must be strictly below
     * groupDistanceLimit.
     */
    private fun isNearGroup(nowLocation: LocationInfo): Boolean {
        return firstGroup?.let {
            val distance = getDistance(it.location, nowLocation)
            distance < settings.groupDistanceLimit
        } ?: false
    }

    /**
     * Matches when the strongest current access point, after filtering by rssi and age and sorting
     * strongest first, also appears in the sample group's wifi list after the same filtering and
     * sorting. A match can join a fix to the group even when it is far from the first fix.
     */
    private fun matchesWifiScan(nowLocation: LocationInfo): Boolean {

        fun filterAndLimitWifi(wifiList: List<WifiScanResult>): List<WifiScanResult> {

            return ListExtensionsKt.limit(wifiList.filter {
                it.rssi >= settings.minWifiRssi
                &&
                it.elapsedTimeInMillis < settings.maxTimeToGroupByWifiScan
            }.sortedWith(RssiComparator()), settings.wifiLimit)
        }

        return wifiScanRepository.getLatestStatus()?.let {
            // Solo utiliza wifiScan de hasta X minutos antes
            if(it.getElapsedTimeInMillis() < settings.maxTimeToGroupByWifiScan) {
                // Filtra por rssi mínimo
                val maxWifi = filterAndLimitWifi(it.status.wifiScans).firstOrNull()
                val groupMaxWifi = if (maxWifi != null) this.sampleGroup?.wifiList?.run {
                    filterAndLimitWifi(this).firstOrNull { it.bssid == maxWifi.bssid }
                } else null
                if (groupMaxWifi != null) {
                    recordEvent(
                        nowLocation,
                        LocationEvent.GroupByWifi,
                        buildSnapshot()
                    )
                    // Returns from matchesWifiScan itself, not only from the let lambda.
                    return true
                }
            }
            false
        } ?: false
    }

    private fun splitGroup(nowLocation: LocationInfo?) {
        Logger.tag("LocationGroup").info("Split Location Group")
        recordEvent(
            nowLocation,
            LocationEvent.SplitGroup,
            buildSnapshot()
        )

        // Built before resetGroup, because the reset clears sampleGroup and later snapshots would
        // be null; with no open group no listener is called.
        val currentSnapshot = buildSnapshot()

        if (currentSnapshot != null) {
            Logger.tag("LocationGroup").info("Notify Location Group")
            snapshotListeners.forEach {
                it.onSnapshot(currentSnapshot, sdkSubscription)
            }
            recordEvent(
                nowLocation,
                LocationEvent.NotifyGroup,
                currentSnapshot
            )
        }

        resetGroup()
        recordEvent(
            nowLocation,
            LocationEvent.ResetGroup,
            buildSnapshot()
        )
    }

    /**
     * Clears group state but keeps settings, mobilityStatus and simConnectionStatus.
     */
    private fun resetGroup() {
        Logger.tag("LocationGroup").info("Reset Location Group")
        firstGroup = null
        sampleGroup = null
        lastGroup = null
        updateCount = 0
        minDistance = Float.MAX_VALUE
        maxDistance = 0F
        wifiSnapshot = null
    }

    /**
     * Listeners receive the previous group through splitGroup before these fields are overwritten
     * with a new one-fix group.
     */
    private fun startGroup(nowLocation: LocationInfo) {
        // split current group before init one
        splitGroup(nowLocation)

        Logger.tag("LocationGroup").info("Start Location Group")
        // The repository's current scan list, or an empty list when it has none, becomes the
        // group's wifi list used later by matchesWifiScan.
        wifiScanRepository.getData().let {
            val locationGroup = LocationGroup(
                rawLocation = nowLocation, scanWifiList = it?.wifiScans ?: emptyList()
            )
            firstGroup = locationGroup
            sampleGroup = locationGroup
            lastGroup = locationGroup
            updateCount = 1
            minDistance = Float.MAX_VALUE
            maxDistance = 0F
            wifiSnapshot = null
            // Mobility status is read once, when the group starts.
            mobilityStatus = mobilityRepository.getData() ?: ActivityType.UNKNOWN
            recordEvent(
                nowLocation,
                LocationEvent.StartGroup,
                buildSnapshot()
            )
        }
    }

    /**
     * Check minor distance and more accurate method in one place
     */
    private fun updateGroup(nowLocation: LocationInfo) {
        Logger.tag("LocationGroup").info("Update Current Location Group")
        wifiScanRepository.getData().let {
            val locationGroup = LocationGroup(
                rawLocation = nowLocation, scanWifiList = it?.wifiScans ?: emptyList()
            )

            lastGroup = locationGroup
            // Counts every fix in the group, starting at 1 from startGroup.
            updateCount++
            recordEvent(
                nowLocation,
                LocationEvent.UpdateGroup,
                buildSnapshot()
            )
            sampleGroup?.let {
                // Captured before the sample may be replaced, so the distance below is measured to
                // the previous sample: if this fix becomes the sample, its distance is to the fix
                // it displaced.
                val sampleLocation = it.location

                if (nowLocation.isMoreAccurate(sampleLocation)) {
                    sampleGroup = lastGroup
                    // SIM status is refreshed only when the sample changes, which ties it to the
                    // most accurate fix.
                    simConnectionStatus = simRepository.getData(sdkSubscription) ?: SimConnectionStatus.NetworkIdentityDefaults.instance
                    recordEvent(
                        nowLocation,
                        LocationEvent.UpdateSampleLocation,
                        buildSnapshot()
                    )
                }

                val distance = getDistance(nowLocation, sampleLocation)

                // Example: distances of 12 m and then 30 m leave minDistance at 12 and maxDistance
                // at 30.
                if (distance < minDistance) {
                    minDistance = distance
                    recordEvent(
                        nowLocation,
                        LocationEvent.UpdateMinDistance,
                        buildSnapshot()
                    )
                }
                if (distance > maxDistance) {
                    maxDistance = distance
                    recordEvent(
                        nowLocation,
                        LocationEvent.UpdateMaxDistance,
                        buildSnapshot()
                    )
                }
            }
        }
    }

    private class WifiScanSnapshot(scanWifiList: List<WifiScanResult>) {
        val wifiList: List<WifiScanResult> = scanWifiList
        val date = WeplanDateUtils.now()
    }

    /**
     * The window runs from the first fix to 20 s after the latest fix. Example: with fixes at 100
     * s and 160 s, a scan at 175 s is accepted and one at 185 s is not.
     */
    private fun WifiScanSnapshot.isWifiSnapshotValid(): Boolean {
        val wifiSnapshot = this
        val firstTime = firstGroup?.date?.millis ?: WeplanDateUtils.nowMillis()
        val lastTime = (lastGroup?.date?.millis ?: 0) + WIFI_GROUP_LIMIT_MILLIS
        return wifiSnapshot.date.millis in firstTime..lastTime
    }

    private class LocationGroup(rawLocation: LocationInfo,
                                        scanWifiList: List<WifiScanResult>) {
        val wifiList: List<WifiScanResult> = scanWifiList
        /**
         * Back-dated by the fix's age: a fix that is 5000 ms old gets a date 5 s before now.
         */
        val date: WeplanDate = WeplanDateUtils.now().minusMillis(rawLocation.elapsedTimeInMillis)
        val location: LocationInfo = LocationWrapper(rawLocation)

    }

    /**
     * Reports zero elapsed time and the wrapped fix's own date, and forwards everything else to
     * the wrapped fix.
     */
    private class LocationWrapper(private val location: LocationInfo): LocationInfo by location {
        override fun getDate(): WeplanDate = location.date

        override fun getElapsedTimeInMillis(): Long = 0L

        // Validation and JSON use the interface defaults on this wrapper, so they see the zero elapsed time
        override fun isValid(): Boolean = super<LocationInfo>.isValid()

        override fun toJsonString(): String = super<LocationInfo>.toJsonString()

    }

    private class LocationGroupSnapshot(
        private val startDate: WeplanDate,
        private val firstDate: WeplanDate,
        private val endDate: WeplanDate,
        private val network: LocationInfo,
        private val readings: List<WifiScanResult>,
        private val sessionId: Int,
        private val sampleCount: Int,
        private val speed: Float,
        private val accuracy: Float,
        private val location: ActivityType,
        private val sdkSettings: SimConnectionStatus
    ): ScanSession {
        override fun getStartDate(): WeplanDate = startDate
        override fun getFirstDate(): WeplanDate = firstDate
        override fun getEndDate(): WeplanDate = endDate
        override fun getNetwork(): LocationInfo = network
        override fun getReadings(): List<WifiScanResult> = readings
        override fun getSessionId(): Int = sessionId
        override fun getSampleCount(): Int = sampleCount
        override fun getSpeed(): Float = speed
        override fun getAccuracy2(): Float = accuracy
        override fun getLocation(): ActivityType = location
        override fun getSdkSettings(): SimConnectionStatus = sdkSettings
    }

}

/**
 * Grace period after the latest fix during which a cached wifi scan still counts for the group.
 */
private const val WIFI_GROUP_LIMIT_MILLIS = 20_000L
