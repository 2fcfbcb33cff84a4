/*
 * Turns two successive traffic snapshots into a consumption record for a listener. Each register
 * call builds a ConsumptionSnapshotData that captures byte counters, connection, network, cell,
 * call, SIM and tethering state at that moment. When hasNetworkType() allows, it subtracts the
 * snapshot held by the tracker from the new one and hands the result to the cell and general
 * notify methods. The new snapshot is then written to lastDataManager, the store that later
 * trackers and the next snapshot's cell data fallback read from.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

class ConsumptionTracker(private val sdkSubscription: SdkSubscription,
                         private val trafficUsage: DataTrafficSource,
                         private val eventDetectorProvider: EventDetectorProvider,
                         private val tetheringRepository: TetheringSnapshot,
                         private val lastDataManager: LastValueHolder<ConsumptionSnapshot>): ConsumptionTracker2 {

    override val cellStatus: ConsumptionSnapshot
        get() = lastSnapshot

    /**
     * Read once from the store when the tracker is built. Later register calls write to
     * lastDataManager but leave this value, and so cellStatus, unchanged.
     */
    private val lastSnapshot: ConsumptionSnapshot = lastDataManager.get()

    // Notifies the consumption since the stored snapshot and stores the current one
    override fun register(consumptionListener: ConsumptionTracker2.ConsumptionListener) {
        val currentSnapshot = ConsumptionSnapshotData(
                sdkSubscription = sdkSubscription,
                trafficUsage = trafficUsage,
                dataConnectionIdentifier = eventDetectorProvider.alarmDetector,
                wifiIdentifier = eventDetectorProvider.deviceDetector,
                locationEventGetter = eventDetectorProvider.remoteDetector,
                networkEventGetter = eventDetectorProvider.appDetector,
                cellSnapshotEventGetter = eventDetectorProvider.mobilityDetector,
                callStateEventGetter = eventDetectorProvider.callStateEventDetector,
                simConnectionStatusEventGetter = eventDetectorProvider.networkStateDetector,
                networkServiceEventGetter = eventDetectorProvider.networkDetector,
                tetheringRepository = tetheringRepository,
                lastDataManager = lastDataManager
        )
        // When the check fails, no listener is called, but the current snapshot is still stored
        // below.
        if (hasNetworkType()) {
            val internetData = calculateDelta(currentSnapshot)
            notifyCellConsumption(consumptionListener, internetData)
            notifyConsumption(consumptionListener, internetData)
        }
        // Runs after the new snapshot was built, so that snapshot's cellData fallback read the
        // previous stored value. Storing it lets later snapshots fall back to this one.
        lastDataManager.set(currentSnapshot)
    }

    /**
     * Byte figures are current minus stored; e.g. 1500 in now and 1000 before give 500. Every
     * other field, including connection, network, NR state and roaming, comes from the stored
     * snapshot, so the traffic is filed under the state held at the start of the interval.
     */
    private fun calculateDelta(snapshot: ConsumptionSnapshot): TimedSnapshot {
        val totalBytesIn = snapshot.getBytesIn() - this.cellStatus.getBytesIn()
        val totalBytesOut = snapshot.getBytesOut() - this.cellStatus.getBytesOut()

        val snapshotBuilder = ConnectionSnapshot2.Builder()
            .setRange(totalBytesIn, totalBytesOut)
            .setDate(WeplanDateUtils.now())
            .setConnection(cellStatus.connection)
            .setNetwork(cellStatus.networkTypeValue)
            .setNrState(this.cellStatus.nrState)
            .setElapsedMillis(this.getElapsedSinceCell())
            .setRoaming(cellStatus.getDataStatus())

        // Wi-Fi traffic carries the stored Wi-Fi descriptor as its subscription. For other
        // connections, a valid tethering status replaces the connection type with TETHERING.
        if (cellStatus.connection == ConnectionType2.WIFI) {
            snapshotBuilder.setSubscription(cellStatus.dataState)
        } else if (cellStatus.getTetheringStatus().isValid()) {
            snapshotBuilder.setConnection(ConnectionType2.TETHERING)
        }

        return snapshotBuilder.build()
    }

    /**
     * A captured device state that adds byte counters, tethering and roaming to the cell status.
     */
    interface ConsumptionSnapshot : ConsumptionTracker2.CellStatus {
        fun getBytesIn(): Long
        fun getBytesOut(): Long
        fun getTetheringStatus(): TetheringType
        fun getDataStatus(): RoamingType

        /**
         * Fallback values are zero bytes, Unknown roaming and DISABLED tethering, with the rest
         * delegated to the CellStatus defaults.
         */
        object ConsumptionSnapshotDefaults {
            fun defaultBytesIn(snapshot: ConsumptionSnapshot): Long = 0L
            fun defaultBytesOut(snapshot: ConsumptionSnapshot): Long = 0L
            fun defaultDataStatus(snapshot: ConsumptionSnapshot): RoamingType = RoamingType.Unknown
            fun defaultTetheringStatus(snapshot: ConsumptionSnapshot): TetheringType = TetheringType.DISABLED

            fun defaultCellData(snapshot: ConsumptionSnapshot): JsonEntity? =
                ConsumptionTracker2.CellStatus.CellStatusDefaults.getDefaultCellData(snapshot)

            fun defaultConnection(snapshot: ConsumptionSnapshot): ConnectionType2 =
                ConsumptionTracker2.CellStatus.CellStatusDefaults.getDefaultConnection(snapshot)

            fun defaultCallStatus(snapshot: ConsumptionSnapshot): CallStatus =
                ConsumptionTracker2.CellStatus.CellStatusDefaults.getDefaultCallStatus(snapshot)

            fun defaultNrState(snapshot: ConsumptionSnapshot): RestrictionState =
                ConsumptionTracker2.CellStatus.CellStatusDefaults.getDefaultNrState(snapshot)

            fun defaultNetwork(snapshot: ConsumptionSnapshot): CoverageNetworkType =
                ConsumptionTracker2.CellStatus.CellStatusDefaults.getDefaultNetworkType(snapshot)

            fun defaultDataState(snapshot: ConsumptionSnapshot): AppDescriptor? =
                ConsumptionTracker2.CellStatus.CellStatusDefaults.getDefaultDataState(snapshot)

            fun defaultSimStatus(snapshot: ConsumptionSnapshot): SimConnectionStatus =
                ConsumptionTracker2.CellStatus.CellStatusDefaults.getDefaultSimConnectionStatus(snapshot)

            fun defaultSnapshotTime(snapshot: ConsumptionSnapshot): WeplanDate =
                ConsumptionTracker2.CellStatus.CellStatusDefaults.getDefaultDate(snapshot)
        }
    }

    /**
     * Every value is read from its source once, when the object is constructed, so the instance is
     * a fixed picture of that moment. Missing data falls back to UNASSIGNED, UNKNOWN, Unknown,
     * None or the default SIM status.
     */
    class ConsumptionSnapshotData(sdkSubscription: SdkSubscription,
                                  trafficUsage: DataTrafficSource,
                                  dataConnectionIdentifier: DataProvider<ConnectionType2>,
                                  wifiIdentifier: DataProvider<AppDescriptor>,
                                  locationEventGetter: DataProvider<LocationInfo>,
                                  networkEventGetter: NetworkEventGetter<NetworkStatus>,
                                  cellSnapshotEventGetter: SnapshotSource<CellEventSource2>,
                                  callStateEventGetter: SnapshotSource<KpiSettingsProvider>,
                                  simConnectionStatusEventGetter: NetworkEventGetter<ConnectionStatus>,
                                  networkServiceEventGetter: NetworkEventGetter<CellSnapshot3>,
                                  tetheringRepository: TetheringSnapshot,
                                  lastDataManager: LastValueHolder<ConsumptionSnapshot>): ConsumptionSnapshot {

        /**
         * Kept as epoch millis; lastUpdate wraps it in a new WeplanDate on each access.
         */
        private val snapshotTime = WeplanDateUtils.nowMillis()
        private val network = networkEventGetter.getData(sdkSubscription)?.getNetwork() ?: CoverageNetworkType.NETWORK_TYPE_UNASSIGNED
        private val dataStatus = dataConnectionIdentifier.getCurrentData()?.isRoaming()
        /**
         * Taken from the current data connection and set to UNKNOWN when none is reported;
         * calculateDelta checks it for WIFI.
         */
        override val connection: ConnectionType2 = dataConnectionIdentifier.getCurrentData() ?: ConnectionType2.UNKNOWN
        /**
         * Prefers the current cell stats and falls back to the stored snapshot's cell data. The
         * result is null when neither has one.
         */
        override val cellData: JsonEntity? = cellSnapshotEventGetter.getData(sdkSubscription)?.getCellStats()?.getPrimary()
            ?.toCellDataReadable(locationEventGetter.getCurrentData()) ?: lastDataManager.get().cellData
        /**
         * These counters are read now; the tracker derives consumption only from differences
         * between two such readings.
         */
        private val bytesIn = trafficUsage.getBytesIn()
        private val bytesOut = trafficUsage.getBytesOut()
        override val callStatus: CallStatus = callStateEventGetter.getData(sdkSubscription)?.getKpiSettings()?.getState() ?: CallStatus.Unknown
        private val wifi = wifiIdentifier.getCurrentData()
        private val tetheringStatus = tetheringRepository.getTetheringStatus()
        /**
         * Data roaming type from the network service source; this is what getDataStatus reports
         * and what the tracker sets as roaming.
         */
        private val roamingType = networkServiceEventGetter.getData(sdkSubscription)?.getDataRoamingType() ?: RoamingType.Unknown
        override val simConnectionStatus: SimConnectionStatus = simConnectionStatusEventGetter.getData(sdkSubscription) ?: SimConnectionStatus.NetworkIdentityDefaults.instance
        override val nrState: RestrictionState = networkServiceEventGetter.getData(sdkSubscription)?.getNrState() ?: RestrictionState.None

        override val lastUpdate: WeplanDate get() = WeplanDate(snapshotTime)
        override val networkTypeValue: CoverageNetworkType get() = network
        override fun getBytesIn(): Long = bytesIn
        override fun getBytesOut(): Long = bytesOut
        override fun getTetheringStatus(): TetheringType = tetheringStatus
        override fun getDataStatus(): RoamingType = roamingType
        override val dataState: AppDescriptor? get() = wifi
    }
}
