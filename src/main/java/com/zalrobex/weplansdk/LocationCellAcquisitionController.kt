/*
 * Builds network snapshots that pair an accepted location fix with the current cell and connection
 * state, and passes them to registered listeners. onEvent takes cell snapshots, which update the
 * stored service state and last cell identity, and profiled locations, which start a snapshot
 * build. A location is used only if it passes the freshness and accuracy limits in the
 * repository's scan settings and a service state has already arrived, so a location that comes
 * before any cell snapshot is dropped. The build runs inside the telephony repository's getCells
 * callback and gathers detector readings into a private CellSnapshot. Listeners receive that
 * snapshot only if it carries a signal or a fallback cell and the repository's canUpdate allows
 * it.
 */
package com.zalrobex.weplansdk

import com.zalrobex.sdk.core.extension.getNeighbours
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger

internal class LocationCellAcquisitionController(
        eventDetectorProvider: EventDetectorProvider,
        private val sdkSubscription: SdkSubscription,
        private val telephonyRepository: TelephonyRepository,
        private val locationCellKpiSettingsRepository: ScanRepository,
        private val wifiDataRepository: WifiDataGetter): SdkJob<NetworkSnapshot3> {

    /**
     * Updated only when data or voice coverage is fully on and an identity is present. It is used
     * as the latestCarrier fallback when there is no current cell and no coverage.
     */
    private var lastCellIdentity: CellIdentityWrapper? = null
    /**
     * Set on every cell snapshot, including snapshots without coverage, before any coverage check.
     */
    private var lastServiceState: CellSnapshot3? = null

    /**
     * These two detectors are resolved when the controller is built. The lazy ones below are
     * resolved the first time a snapshot is built.
     */
    private val connectionSource = eventDetectorProvider.getAlarmDetector()
    private val dataConnectionSource = eventDetectorProvider.getActivityDetector()

    private val mobilityDetector by lazy { eventDetectorProvider.getSignalDetector() }

    private val screenStateDetector by lazy { eventDetectorProvider.getThroughputDetector() }

    private val deviceDetector by lazy { eventDetectorProvider.getWifiDetector() }

    private val callStateDetector by lazy { eventDetectorProvider.getCallStateEventDetector() }

    private val simConnectionStatusDetector by lazy { eventDetectorProvider.getNetworkStateDetector() }

    private val snapshotListeners = mutableListOf<SdkJob.SnapshotListener2<NetworkSnapshot3>>()

    override fun addSnapshotListener(snapshotListener: SdkJob.SnapshotListener2<NetworkSnapshot3>) {
        // Duplicate registrations are ignored by equality, so each listener gets each snapshot
        // once.
        if(snapshotListeners.contains(snapshotListener).not()) {
            snapshotListeners.add(snapshotListener)
        }
    }

    override fun onEvent(subscriptor: Any?) {
        when (subscriptor) {
            is CellSnapshot3 -> onServiceStateChanged(subscriptor)
            is ProfiledLocation -> {
                // Settings are read again for every location event, so changed limits apply from
                // the next location. Event types other than these two are ignored.
                notifyLocation(subscriptor.snapshot, locationCellKpiSettingsRepository.getSettings())
            }
        }
    }

    /**
     * The sort is stable, so cells of equal priority keep their list order. The fallback takes the
     * last element of the unsorted list, or null when the list is empty.
     */
    private fun pickBestCell(list: List<Cell<CellIdentityWrapper, SignalInfo>>) =
            list.sortedByDescending {
                it.getType().code // Highest type priority first
            }.firstOrNull { // If none has a valid Cell Id, fall back to the last cell of the list
                // Example: with [A(code 2, invalid id), B(code 5, invalid id), C(code 3, valid
                // id)], the sorted order is B, C, A, and C is picked.
                it.hasValidCellId()
            } ?: list.lastOrNull()

    private fun findCellById(list: List<Cell<CellIdentityWrapper, SignalInfo>>, cellId: Long): Cell<CellIdentityWrapper, SignalInfo>? {
        // Returns the first cell with a matching id, or null when none matches or the list is
        // empty.
        return list.firstOrNull { it.getCellId() == cellId }
    }

    private fun onServiceStateChanged(serviceState: CellSnapshot3) {

        lastServiceState = serviceState

        // Unlike hasCoverage, this requires exactly COVERAGE_ON, so limited coverage keeps the
        // previous cell identity.
        if (serviceState.hasDataCoverageOn().not()) {
            return
        }

        // A null identity also leaves lastCellIdentity unchanged.
        val freshCellIdentity: CellIdentityWrapper = serviceState.getCellIdentity() ?: return
        Logger.info("Cell Event in LocationCellAcquisitionController: [${freshCellIdentity.getType()}] (${freshCellIdentity.getNonEncriptedCellId()})")
        lastCellIdentity = freshCellIdentity
    }

    private fun CellSnapshot3.hasCoverage(): Boolean {
        // COVERAGE_LIMITED counts here, so the latestCarrier fallback is used only when neither
        // voice nor data is on or limited.
        return voiceCoverageStatus.isCoverageOn()
                || dataCoverageStatus.isCoverageOn()
    }

    private fun CoverageState.isCoverageOn(): Boolean {
        return this == CoverageState.COVERAGE_ON
                || this == CoverageState.COVERAGE_LIMITED
    }

    private fun CellSnapshot3.hasDataCoverageOn(): Boolean {
        return dataCoverageStatus == CoverageState.COVERAGE_ON
                || voiceCoverageStatus == CoverageState.COVERAGE_ON
    }

    private fun isLocationAccurate(location: LocationInfo, settings: CellScanSettings): Boolean {
        // Both bounds are strict. Example: with a 60000 ms limit and accuracy limit 50, a 30 s old
        // fix with accuracy 20 passes, and one with accuracy 50 is rejected.
        return location.getElapsedTimeInMillis() < settings.getLocationMaxTimeElapsedMillis()
                && location.getAccuracy() < settings.getLocationMinAccuracy()
    }

    private fun isSnapshotValid(snapshot: NetworkSnapshot3, settings: CellScanSettings, subscription: SdkSubscription): Boolean {
        // The snapshot needs either a current cell that has a signal strength or a fallback
        // latestCarrier.
        val isSnapshotValid: Boolean = snapshot.currentCell()?.getSignalStrength() != null
                || snapshot.latestCarrier() != null

        if (isSnapshotValid.not()) {
            Logger.info("[${snapshot.getSimConnectionStatus().simOperatorName}] Discarded by missing cellInfo -> currentCellSignal: ${snapshot.currentCell()?.getSignalStrength()?.getDbm()}, latestCarrier: ${snapshot.latestCarrier()?.getCellId()}")
        }

        if (isSnapshotValid) {
            // The repository is asked only for snapshots that passed the cell check, and its
            // answer becomes the result.
            val canUpdate = locationCellKpiSettingsRepository.canUpdate(subscription, snapshot, settings)

            if (canUpdate.not()) {
                Logger.info("[${snapshot.getSimConnectionStatus().simOperatorName}] Discarded by settings (Ban Time)")
            }

            return canUpdate
        }

        return isSnapshotValid
    }

    private fun notifySnapshot(snapshot: NetworkSnapshot3) {
        snapshotListeners.forEach {
            // Every listener gets the same snapshot instance, together with this controller's
            // subscription.
            it.onSnapshot(snapshot, sdkSubscription)
        }
    }

    private fun notifyLocation(location: LocationInfo, settings: CellScanSettings) {

        // Rejected locations are dropped here, before any telephony query is made.
        if (isLocationAccurate(location, settings).not()) {
            Logger.info("Location event discarded by bad location [${location.getAccuracy()}](${location.getElapsedTimeInMillis()})")
            return
        }

        // The local copy is what the callback captures, so the snapshot uses the state held when
        // the location arrived.
        val serviceState = lastServiceState
        if (serviceState == null) {
            Logger.info("Location event discarded: Null ServiceState")
            return
        }

        telephonyRepository.getCells { cellList ->

            val cellIdentity = serviceState.getCellIdentity()
            // The coverage flag only records whether the service state holds a cell identity.
            val hasValidCellIdentity = (cellIdentity != null)
            val currentCell: Cell<CellIdentityWrapper, SignalInfo>? = if (cellIdentity != null) {
                // Lookup order: the scanned cell with the same id, then a cell built from the
                // identity with no signal, then the best scanned cell.
                findCellById(cellList, cellIdentity.getCellId())
                        ?: Cell.create(cellIdentity, null)
                        ?: pickBestCell(cellList)
            } else {
                pickBestCell(cellList)
            }

            // Uses the current reading, then the last stored one, and UNKNOWN when neither exists.
            val latestConnection = connectionSource.getCurrentData()
                    ?: connectionSource.getData()
                    ?: ConnectionType2.UNKNOWN

            // The date is taken when the callback runs, not when the location arrived.
            val timestamp = WeplanDateUtils.now().toLocalDate()

            // When the detector has no status for this subscription, a default instance is used.
            val simConnectionStatus = simConnectionStatusDetector.getData(sdkSubscription)
                    ?: SimConnectionStatus.NetworkIdentityDefaults.instance

            // Copied to a local so the null check also covers its use inside the snapshot.
            val lastCell = lastCellIdentity

            val snapshot = CellSnapshot(
                    date = timestamp,
                    simConnectionStatus = simConnectionStatus,
                    serviceSnapshot = serviceState,
                    coverage = hasValidCellIdentity,
                    currentCell = currentCell,
                    // Falls back to the last known cell only when there is no current cell and no coverage
                    latestCarrier = if (lastCell != null && currentCell == null && serviceState.hasCoverage().not()) {
                        Cell.create(lastCell, null)
                    } else {
                        null
                    },
                    location = location,
                    screenState = screenStateDetector.getData() ?: ScreenState.UNKNOWN,
                    mobilityStatus = mobilityDetector.getData() ?: ActivityType.UNKNOWN,
                    callStatus = callStateDetector.getData(sdkSubscription)?.getKpiSettings()?.getState() ?: CallStatus.Unknown,
                    locationGeohash = location.toGeoString(settings.getLocationGeohashLevel()),
                    secondaryCells = cellList.getNeighbours(),
                    connection = latestConnection,
                    wifiData = when (latestConnection) {
                        // Wi-Fi details are read only when the connection is Wi-Fi.
                        ConnectionType2.WIFI -> wifiDataRepository.getConnection()
                        else -> null
                    },
                    dataConnectivity = dataConnectionSource.getData()?.let {
                        // Cellular connectivity is kept only while data coverage is fully on.
                        // Example: a Cellular transport with COVERAGE_LIMITED gives null, while
                        // any other transport is kept.
                        if (it.transport != ConnectionType3.Cellular || serviceState.getDataCoverageStatus() == CoverageState.COVERAGE_ON) {
                            it
                        } else {
                            null
                        }
                    },
                    device = deviceDetector.getCurrentData()
            )

            // Validation runs after the full snapshot is built, because it reads the built
            // snapshot's cells.
            if (isSnapshotValid(snapshot, settings, sdkSubscription)) {
                notifySnapshot(snapshot)
            }
        }
    }

    /**
     * Holds the values gathered for one location event. Every getter returns its constructor value
     * unchanged.
     */
    private class CellSnapshot(private val date: WeplanDate,
                               private val simConnectionStatus: SimConnectionStatus,
                               private val serviceSnapshot: CellSnapshot3,
                               private val coverage: Boolean,
                               private val currentCell: Cell<CellIdentityWrapper, SignalInfo>?,
                               private val latestCarrier: Cell<CellIdentityWrapper, SignalInfo>?,
                               private val location: LocationInfo,
                               private val screenState: ScreenState,
                               private val mobilityStatus: ActivityType,
                               private val callStatus: CallStatus,
                               private val locationGeohash: String,
                               private val secondaryCells: List<SecondaryCell<CellInfo3, CellSignal2?>>,
                               private val connection: ConnectionType2,
                               private val wifiData: WifiData?,
                               private val dataConnectivity: DataConnectivityInfo?,
                               private val device: SdkStatus?) : NetworkSnapshot3 {

        override fun getEvents(): List<SecondaryCell<CellInfo3, CellSignal2?>> = secondaryCells

        fun getLocationGeohash(): String = locationGeohash

        override fun getCallStatus(): CallStatus = callStatus

        override fun getConnection(): ConnectionType2 = connection

        override fun getDate(): WeplanDate = date

        override fun getMobility(): ActivityType = mobilityStatus

        override fun getServiceState(): CellSnapshot3 = serviceSnapshot

        override fun getDevice(): SdkStatus? = device

        fun getLocation(): LocationInfo = location

        fun getSimConnectionStatus(): SimConnectionStatus = simConnectionStatus

        fun latestCarrier(): Cell<CellIdentityWrapper, SignalInfo>? = latestCarrier

        fun currentCell(): Cell<CellIdentityWrapper, SignalInfo>? = currentCell

        override fun getSignal(): ScreenState = screenState

        // NetworkSnapshot3 names these values by other names
        override fun hasUsageStatsPermission(): Boolean = coverage
        override fun getWifiData(): WifiData? = wifiData
        override fun getDataConnectivity(): DataConnectivityInfo? = dataConnectivity
        override fun getAppPackage(): String = getLocationGeohash()
        override fun getCoverage(): LocationInfo = getLocation()
        override fun getSdkSettings(): SimConnectionStatus = getSimConnectionStatus()
        /**
         * The fallback cell is exposed as traffic-in and the current cell as traffic-out, and the
         * extensions below read them back the same way.
         */
        override fun getTrafficIn(): Cell<CellIdentityWrapper, SignalInfo>? = latestCarrier()
        override fun getTrafficOut(): Cell<CellIdentityWrapper, SignalInfo>? = currentCell()
    }

    /**
     * These extensions let isSnapshotValid read any NetworkSnapshot3 through the same mapping
     * CellSnapshot uses, so the two must change together.
     */
    private fun NetworkSnapshot3.currentCell() = getTrafficOut()

    private fun NetworkSnapshot3.latestCarrier() = getTrafficIn()

    private fun NetworkSnapshot3.getSimConnectionStatus() = getSdkSettings()
}
