/*
 * Builds snapshots of device state and pushes them to registered listeners. Events arrive through
 * onEvent: an activity type or a DoActiveSnapshot request triggers a collection at once, while a
 * Wi-Fi scan result triggers one only after the configured ban time has passed since the last
 * accepted scan. Screen-state events only record timestamps, which later feed the screen usage
 * part. Each collection asks telephonyRepository for neighbour cells and, inside that callback,
 * reads the lazily resolved detectors and repositories, packs the values into a DeviceSnapshot and
 * hands it to every listener along with sdkSubscription.
 */
package com.zalrobex.weplansdk

import android.content.Context
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger

/**
 * Each instance serves one sdkSubscription, which is passed to the subscription-scoped detectors
 * and to every listener call.
 */
class DeviceSnapshotProvider(
    context: Context,
    private val sdkSubscription: SdkSubscription,
    private val telephonyRepository: TelephonyRepository,
    private val indoorSettingsRepository: CellSampleHolder
) : SdkJob<NetworkSnapshot2> {

    /**
     * Stays null until the first ACTIVE screen event, and until then snapshots carry a null
     * elapsedOn.
     */
    private var lastActiveDate: WeplanDate? = null
    private var lastInactiveDate: WeplanDate? = null
    /**
     * Starts at construction time, so the first Wi-Fi scan result is only accepted once the ban
     * time has passed since this provider was created.
     */
    private var lastWifiScanDate: WeplanDate = WeplanDateUtils.now()

    /**
     * addSnapshotListener keeps duplicates out, and nothing here removes entries.
     */
    private val snapshotListeners = ArrayList<SdkJob.SnapshotListener2<NetworkSnapshot2>>()

    /**
     * Every detector is resolved lazily through the context on first use, so nothing is looked up
     * until the first event needs it.
     */
    private val mobilityStatusProvider by lazy { context.getEventDetectorProvider().signalDetector }
    private val scanWifiProvider by lazy { context.getEventDetectorProvider().speedDetector }
    private val ringerModeProvider by lazy { context.getEventDetectorProvider().dataConnectivityDetector }
    private val connectionProvider by lazy { context.getEventDetectorProvider().alarmDetector }
    private val telephonyDataProvider by lazy { context.getEventDetectorProvider().locationSettingsDetector }
    private val batteryProvider by lazy { context.getEventDetectorProvider().coverageDetector }
    private val screenStateProvider by lazy { context.getEventDetectorProvider().throughputDetector }

    private val cellDataProvider by lazy { context.getEventDetectorProvider().remoteDetector }
    private val dataUsageProvider by lazy { context.getEventDetectorProvider().activityDetector }
    private val wifiDataProvider by lazy { context.getEventDetectorProvider().wifiDetector }
    
    // Detectors whose data is read for the current subscription
    private val networkProvider by lazy { context.getEventDetectorProvider().appDetector }
    private val simConnectionProvider by lazy { context.getEventDetectorProvider().networkStateDetector }
    private val sensorProvider by lazy { context.getEventDetectorProvider().networkDetector }

    private val serviceStateProvider by lazy { context.getRepository().getStorage() }
    private val snapshotConfigProvider by lazy { context.getRepository().getSimSource() }

    /**
     * The default arguments are evaluated only when the caller omits them, so a triggering event's
     * own value takes precedence over the detector's stored data. Missing data falls back to
     * UNKNOWN or to an empty scan list.
     */
    private fun collectAndNotify(
        mobilityStatus: ActivityType = mobilityStatusProvider.getData() ?: ActivityType.UNKNOWN,
        wifiScanSource: WifiScanSource = scanWifiProvider.getData() ?: EmptyWifiScanData
    ) {
        // Every other value is read inside this callback, so the snapshot reflects state when the
        // neighbour cells arrive, not when collectAndNotify was called.
        telephonyRepository.getNeighbourCells { secondaryCellList ->
            val sensorSettings = snapshotConfigProvider.getCellsFor(indoorSettingsRepository.getSettings().getSensorSettings())
            // The snapshot date is the current time, taken when the callback runs.
            val lastLocation = WeplanDateUtils.now().toLocalDate()
            val address = wifiScanSource.getWifiScans()
            val ringerMode = ringerModeProvider.getData() ?: RingerMode.Unknown
            val connection = connectionProvider.getData() ?: ConnectionType2.UNKNOWN
            val latitude = telephonyDataProvider.getData()?.snapshot
            val batteryInfo = batteryProvider.getCurrentData() ?: BatteryInfo.UnknownBatteryInfo.INSTANCE
            val network = networkProvider.getData(sdkSubscription)?.network ?: CoverageNetworkType.NETWORK_TYPE_UNKNOWN
            val simData = simConnectionProvider.getData(sdkSubscription) ?: SimConnectionStatus.NetworkIdentityDefaults.INSTANCE
            // Null when there is no primary cell; otherwise the cell is converted using
            // cellDataProvider's current data.
            val simLocalAddr = telephonyRepository.getPrimaryCell()?.let { currentCell ->
                currentCell.toCellDataReadable(cellDataProvider.getCurrentData())
            }
            val publicAddress = serviceStateProvider.getConnection()
            // A null result is kept here and replaced by UnknownServiceState in
            // DeviceSnapshot.getServiceState.
            val serviceState = sensorProvider.getData(sdkSubscription) as ServiceStateInfo?
            val screenUsageInfo = buildScreenUsageInfo()

            val signalStatus = wifiDataProvider.getCurrentData()
            val cellIdentity: DataConnectivityInfo? = dataUsageProvider.getData()

            val snapshot = DeviceSnapshot(lastLocation,
                ringerMode,
                connection,
                network,
                simLocalAddr,
                simData,
                publicAddress,
                latitude,
                batteryInfo,
                mobilityStatus,
                address,
                sensorSettings,
                screenUsageInfo,
                secondaryCellList,
                serviceState,
                signalStatus,
                cellIdentity)

            // Listeners are called in the order they were added.
            notifyListeners(snapshot)
        }
    }

    private fun notifyListeners(snapshot: NetworkSnapshot2) {
        snapshotListeners.forEach { it.onSnapshot(snapshot, sdkSubscription) }
    }

    private fun onWifiScanResult(wifiScanSource: WifiScanSource) {
        // The scan is accepted only when lastWifiScanDate plus the ban time lies in the past. For
        // example, with a 30000 ms ban and the last accepted scan at t=0, a result at t=20 s is
        // only logged, and one at t=31 s is collected. A rejected result does not restart the
        // timer.
        if (lastWifiScanDate.plusMillis(indoorSettingsRepository.getSettings().getIndoorSettings().getWifiScanBanTime().toInt()).isBeforeNow()) {
            // Updated before collecting, so the ban window runs from acceptance rather than from
            // when the snapshot is delivered.
            lastWifiScanDate = WeplanDateUtils.now()
            collectAndNotify(wifiScanSource = wifiScanSource)
        } else {
            Logger.info("Not saving indoor due to banTime limit")
        }
    }

    /**
     * Only records when the screen changed; no snapshot is produced. UNKNOWN leaves both
     * timestamps untouched.
     */
    private fun onScreenStateChanged(screenState: ScreenState) {
        when (screenState) {
            ScreenState.ACTIVE -> {
                lastActiveDate = WeplanDateUtils.now()
            }
            ScreenState.INACTIVE -> {
                lastInactiveDate = WeplanDateUtils.now()
            }
            ScreenState.UNKNOWN -> {
                /* NOP */
            }
        }
    }

    /**
     * The state comes from screenStateProvider, and each elapsed value is the current time minus
     * the matching timestamp in milliseconds. For example, with the screen going active at 5000
     * and a build at 12000, elapsedOn is 7000. Neither timestamp is ever cleared, so both can be
     * set at once.
     */
    private fun buildScreenUsageInfo(): ScreenUsageInfo {

        val calculatedEventState = screenStateProvider.getData() ?: ScreenState.UNKNOWN
        val calculatedElapsedOn = lastActiveDate?.let { lastActiveDate ->
            WeplanDateUtils.nowMillis() - lastActiveDate.millis
        }
        val calculatedElapsedOff = lastInactiveDate?.let { lastInactiveDate ->
            WeplanDateUtils.nowMillis() - lastInactiveDate.millis
        }

        // Values are captured when the object is built, so it does not change later. getStartTime
        // returns elapsedOn and getEndTime returns elapsedOff.
        return object: ScreenUsageInfo {
            val screenState: ScreenState = calculatedEventState
            val elapsedOn: Long? = calculatedElapsedOn
            val elapsedOff: Long? = calculatedElapsedOff
            override fun getState(): ScreenState = screenState
            override fun getStartTime(): Long? = elapsedOn
            override fun getEndTime(): Long? = elapsedOff
            override fun toJsonString(): String = ScreenUsageInfo.ScreenUsageInfoHelper.toJson(this)

            /**
             * Null elapsed values are left out, giving strings such as "ScreenState: ACTIVE,
             * elapsedOn: 7000".
             */
            override fun toString(): String {
                return buildString {
                    append("ScreenState: ${screenState.name}")
                    append(elapsedOn?.let { ", elapsedOn: $it" } ?: "")
                    append(elapsedOff?.let { ", elapsedOff: $it" } ?: "")
                }
            }
        }
    }

    override fun addSnapshotListener(snapshotListener: SdkJob.SnapshotListener2<NetworkSnapshot2>) {
        // The duplicate check uses equals, so a listener that is equal to an existing one is
        // ignored.
        if (!snapshotListeners.contains(snapshotListener)) snapshotListeners.add(
            snapshotListener
        )
    }

    /**
     * Checks run in order, and an event that matches none of them is ignored. Unlike Wi-Fi scans,
     * activity events have no ban time.
     */
    override fun onEvent(event: Any?) {
        when {
            event is ActivityType -> collectAndNotify(mobilityStatus = event)
            event is WifiScanSource -> onWifiScanResult(event)
            event is ScreenState -> onScreenStateChanged(event)
            event == SnapshotReason.DoActiveSnapshot -> collectAndNotify()
        }
    }

    /**
     * Used when scanWifiProvider has no data, which gives the snapshot an empty scan list.
     */
    private object EmptyWifiScanData: WifiScanSource {
        override fun getWifiScans(): List<WifiScanResult> = emptyList()
    }

    /**
     * An immutable holder of the collected values. getServiceState, getSignalStatus and
     * getCellIdentity replace null with default instances, while the other nullable getters return
     * null as they are.
     */
    private class DeviceSnapshot(
        private val dateValue: WeplanDate,
        private val ringerModeValue: RingerMode,
        private val connectionValue: ConnectionType2,
        private val networkValue: CoverageNetworkType,
        private val planInfoValue: JsonEntity?,
        private val simConnectionValue: SimConnectionStatus,
        private val wifiValue: WifiData?,
        private val locationValue: LocationInfo?,
        private val batteryValue: BatteryInfo,
        private val mobilityValue: ActivityType,
        private val wifiScanListValue: List<WifiScanResult>,
        private val sensorListValue: List<LocationSample>,
        private val screenUsageValue: ScreenUsageInfo,
        private val secondaryCellsValue: List<SecondaryCell<CellInfo3, CellSignal2>>,
        private val serviceStateValue: ServiceStateInfo?,
        private val signalStatusValue: SdkStatus?,
        private val dataConnectivityValue: DataConnectivityInfo?
    ) : NetworkSnapshot2 {

        override fun getDate(): WeplanDate = dateValue
        override fun getRingerMode(): RingerMode = ringerModeValue
        override fun getConnection(): ConnectionType2 = connectionValue
        override fun getNetwork(): CoverageNetworkType = networkValue
        override fun getPlanInfo(): JsonEntity? = planInfoValue
        override fun getSdkSettings(): SimConnectionStatus = simConnectionValue
        override fun getCellSetting(): WifiData? = wifiValue
        override fun getNetworkInfo(): LocationInfo? = locationValue
        override fun getPolicy(): BatteryInfo = batteryValue
        override fun getThroughput(): ActivityType = mobilityValue
        override fun getEventList(): List<WifiScanResult> = wifiScanListValue
        override fun getCellList(): List<LocationSample> = sensorListValue
        override fun getScreenUsageInfo(): ScreenUsageInfo = screenUsageValue
        override fun getPairList(): List<SecondaryCell<CellInfo3, CellSignal2>> = secondaryCellsValue
        override fun getServiceState(): ServiceStateInfo = serviceStateValue ?: ServiceStateInfo.UnknownServiceState.INSTANCE
        override fun getSignalStatus(): SdkStatus = signalStatusValue ?: SdkStatus.DefaultSdkStatus.INSTANCE
        override fun getCellIdentity(): DataConnectivityInfo = dataConnectivityValue ?: DataConnectivityInfo.UnknownDataConnectivity.INSTANCE
    }
}
