/*
 * Builds network snapshots for one subscription and hands them to registered listeners. Each
 * snapshot pairs a ping test result with the current cell, connection, wifi, mobility, screen,
 * call, SIM and service-state data. onEvent picks which incoming events trigger an update and
 * passes the triggering value to updatePingInfo, whose default arguments read the other values
 * from detectors. The data is collected and the snapshot built on a background task started by
 * doAsync. The listener list is shared between registration and that task, and every access to it
 * synchronizes on the list.
 */
package com.zalrobex.weplansdk

import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger

internal class PingSnapshotProvider(
    private val sdkSubscription: SdkSubscription,
    private val telephonyRepository: TelephonyRepository,
    eventDetectorProvider: EventDetectorProvider,
    repositoryProvider: SdkDependencies
) : SdkJob<NetworkSnapshot> {

    /**
     * Every source is resolved on first use, so creating this provider does not touch the
     * dependency or detector providers.
     */
    private val pingRepository: SnapshotProvider by lazy { repositoryProvider.loggerSource }
    private val pingConfig: WifiDataGetter by lazy { repositoryProvider.storage }
    private val cellDataSource: EventSource<ProfiledLocation> by lazy { eventDetectorProvider.locationSettingsDetector }
    private val connectionSource: EventSource<ConnectionType2> by lazy { eventDetectorProvider.alarmDetector }
    private val mobilitySource: EventSource<ActivityType> by lazy { eventDetectorProvider.signalDetector }
    private val screenSource: EventSource<ScreenState> by lazy { eventDetectorProvider.throughputDetector }
    private val serviceStateSource: EventSource<DataConnectivityInfo> by lazy { eventDetectorProvider.activityDetector }
    private val signalSource: EventSource<SdkStatus> by lazy { eventDetectorProvider.wifiDetector }

    private val callStatusSource: SnapshotSource<KpiSettingsProvider> by lazy { eventDetectorProvider.callStateEventDetector }
    private val simSource: SnapshotSource<ConnectionStatus> by lazy { eventDetectorProvider.networkStateDetector }
    private val networkSource: SnapshotSource<NetworkStatus> by lazy { eventDetectorProvider.appDetector }
    private val cellSignalSource: SnapshotSource<CellSnapshot3> by lazy { eventDetectorProvider.networkDetector }


    /**
     * Guarded by its own monitor, and each listener is held at most once.
     */
    private val snapshotListeners = ArrayList<SdkJob.SnapshotListener2<NetworkSnapshot>>()

    /**
     * Default arguments are evaluated on the calling thread, before the active/ready check. A
     * caller therefore overrides only the value it passes. For example, onEvent with an
     * ActivityType sets mobility, and screen, network and call state are read from their sources.
     */
    private fun updatePingInfo(
        mobility: ActivityType = mobilitySource.getCurrentData() ?: ActivityType.UNKNOWN,
        screenState: ScreenState = screenSource.getCurrentData() ?: ScreenState.UNKNOWN,
        network: CoverageNetworkType = networkSource.getData(sdkSubscription)?.network ?: CoverageNetworkType.NETWORK_TYPE_UNKNOWN,
        callStatus: PhoneCallState = callStatusSource.getData(sdkSubscription)?.kpiSettings ?: PhoneCallState.UnknownCallState.INSTANCE
    ) {
        // When the subscription is inactive or the ping repository is not ready, the method
        // returns without starting any background work.
        if(sdkSubscription.isActive.not() || pingRepository.isReady.not()) {
            return
        }
        doAsync {

            Logger.tag("Ping").info("Calculating Ping Info for Carrier ${sdkSubscription.carrierName}...")

            val date = WeplanDateUtils.now()
            // Null when there is no primary cell. The latest location snapshot is attached to the
            // readable cell data.
            val cellData = telephonyRepository.primaryCell?.toCellDataReadable(cellDataSource.getData()?.snapshot)
            val connection = connectionSource.getData() ?: ConnectionType2.UNKNOWN
            val wifi = pingConfig.connection
            val simConnectionStatus = simSource.getData(sdkSubscription) ?: SimConnectionStatus.NetworkIdentityDefaults.instance
            val cellEnvironment = serviceStateSource.getData()
            val serviceStatus = signalSource.getCurrentData()
            val serviceStateInfo = cellSignalSource.getData(sdkSubscription)
            // A ping snapshot is only requested when cell data exists, so a missing cell skips the
            // ping work entirely.
            val pingInfo = if (cellData != null) pingRepository.getSnapshot(pingRepository.settings) else null

            // The log records which of the three outcomes happened: no cell data, a usable result,
            // or a null ping result.
            Logger.tag("Ping").apply {
                if (cellData == null) {
                    info("Ping Skipped due to missing cellData")
                } else if (pingInfo != null) {
                    info("Notifying Ping Info")
                } else {
                    info("Null Ping Info")
                }
            }

            // A snapshot is emitted only when both cell data and a ping result exist.
            if (cellData == null || pingInfo == null) return@doAsync

            val ps = PingSnapshot(
                pingInfo = pingInfo,
                cellData= cellData,
                network= network,
                connection= connection,
                wifi= wifi,
                dateStart= date,
                mobilityStatus= mobility,
                callStatus= callStatus.state,
                screenState= screenState,
                simConnectionStatus = simConnectionStatus,
                cellEnvironment= cellEnvironment,
                signalStatus= serviceStatus,
                serviceStateInfo = serviceStateInfo
                )

            notifyListeners(ps)
        }
    }

    private fun notifyListeners(snapshot: NetworkSnapshot) {
        // The list is copied under the lock and iterated outside it. Callbacks therefore run
        // without holding the lock, and a listener added during notification cannot disturb the
        // iteration.
        val listeners = synchronized(snapshotListeners) { snapshotListeners.toList() }
        listeners.forEach {
            it.onSnapshot(snapshot, sdkSubscription)
        }
    }

    override fun addSnapshotListener(snapshotListener: SdkJob.SnapshotListener2<NetworkSnapshot>) {
        synchronized(snapshotListeners) {
            // Duplicates are detected with equals, so registering the same listener twice has no
            // effect.
            if (!snapshotListeners.contains(snapshotListener)) {
                snapshotListeners.add(snapshotListener)
            }
        }
    }

    /**
     * A ScreenState triggers an update only when it is ACTIVE, and a KpiSettingsProvider only when
     * its call state is off-hook. ActivityType and CoverageNetworkType pass their value on.
     * AlarmType refreshes with all defaults, and any other event is ignored.
     */
    override fun onEvent(some: Any?) {
        when (some) {
            is ScreenState -> {
                when(some) {
                    ScreenState.ACTIVE -> updatePingInfo(screenState = some)
                    else -> Unit
                }
            }
            is ActivityType -> updatePingInfo(mobility = some)
            is KpiSettingsProvider -> {
                 val callStatus = some.kpiSettings
                 // There is no else branch, so every other call state is dropped silently.
                 when(callStatus) {
                     is PhoneCallState.OffhookCallState -> updatePingInfo(callStatus = callStatus)
                 }

            }
            is CoverageNetworkType -> updatePingInfo(network = some)
            is AlarmType -> updatePingInfo()
            else -> Unit
        }
    }

    /**
     * Immutable holder for one ping result and its context. When a nullable environment value was
     * absent, its getter returns an Unknown or Default instance. Wifi data is the exception and
     * stays nullable.
     */
    private class PingSnapshot(
        private val pingInfo: PingTest,
        private val cellData: JsonEntity,
        private val network: CoverageNetworkType,
        private val connection: ConnectionType2,
        private val wifi: WifiData?,
        private val dateStart: WeplanDate,
        private val mobilityStatus: ActivityType,
        private val callStatus: CallStatus,
        private val screenState: ScreenState,
        private val simConnectionStatus: SimConnectionStatus,
        private val cellEnvironment: DataConnectivityInfo?,
        private val signalStatus: SdkStatus?,
        private val serviceStateInfo: ServiceStateInfo?
    ) : NetworkSnapshot {

        override fun getMobility(): ActivityType = mobilityStatus
        override fun getNetwork(): CoverageNetworkType = network
        override fun getConnection(): ConnectionType2 = connection
        override fun getWeplanDate(): WeplanDate = dateStart
        override fun getCallStatus(): CallStatus = callStatus
        override fun getSignalInfo(): ScreenState = screenState
        override fun getSdkSettings(): SimConnectionStatus = simConnectionStatus

        override fun getSimInfo(): DataConnectivityInfo = cellEnvironment
            ?: DataConnectivityInfo.UnknownDataConnectivity.INSTANCE

        override fun getSecondaryInfo(): PingTest = pingInfo

        override fun getCellInfo(): JsonEntity = cellData

        override fun getDataInfo(): WifiData? = wifi

        override fun getServiceState(): ServiceStateInfo = serviceStateInfo ?: ServiceStateInfo.UnknownServiceState.INSTANCE

        override fun getServiceInfo(): SdkStatus = signalStatus ?: SdkStatus.DefaultSdkStatus.INSTANCE
    }
}
