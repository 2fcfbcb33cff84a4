package com.zalrobex.weplansdk

interface EventDetectorProvider : ConnectionSnapshot {
    val coverageDetector: CurrentDataGetter<BatteryInfo>
    val wifiDetector: CurrentDataGetter<DeviceSnapshot>
    val scanWifiDetector: CurrentDataGetter<AppEvent>
    val dataConnectivityDetector: CurrentDataGetter<RingerMode>
    val cellDetector: CurrentEventGetter<CellIdentityStat2>
    val schedulerDetector: CurrentDataGetter<DataTypeMarker>
    val networkDetector: CurrentEventGetter<CellSnapshot3>
    val trafficDetector: CurrentDataGetter<ConnectionStatus>
    val simDetector: CurrentDataGetter<SdkSimSubscription>
    val deviceDetector: EventRepository
    val pingDetector: CurrentDataGetter<IdleEvent>
    val speedDetector: CurrentDataGetter<ServiceState2>
    val appDetector: CurrentEventGetter<NetworkEvent>
    val sensorDetector: CurrentDataGetter<Throughput>
    val defaultDetector: CurrentDataGetter<ConnectionType>
    val neighbourDetector: RefreshTask
    val mobilityDetector: CurrentEventGetter<CellEventSource2>
    val signalDetector: CurrentDataGetter<ActivityType>
    val webDetector: CurrentDataGetter<WebSource>
    val locationSettingsDetector: CurrentDataGetter<ToggleState>
    val powerOnDetector: CurrentDataGetter<PowerOnEvent>
    val neighborCellDetector: CurrentDataGetter<ConnectionType2>
    val screenDetector: CurrentStateGetter<ScreenState>
    val batteryDetector: CurrentDataGetter<ActivityEventSource>
    val networkStateDetector: CurrentEventGetter<NetworkStatus>
    val workerDetector: CurrentDataGetter<WorkerStatus>
    val alarmDetector: CurrentDataGetter<AlarmEvent>
    val extendedSdkAccountDetector: CurrentDataGetter<SdkSubscriptionStatus>
    val locationDetector: LocationManager
    val supportDetector: AccountRegistrar
    val callStateDetector: CurrentEventGetter<KpiSettingsProvider>
    val sdkStatusDetector: CurrentDataGetter<PermissionState.UsageStatsPermissionState>
    val primaryDetector: RefreshTask
    val technologyDetector: RefreshTask

    /**
     * A default implementation; implementers may override it.
     */
    val accountDetector: CurrentDataGetter<SdkAccountState>
        get() = DefaultAccountDetector

    val activeDetector: RefreshTask

    val simStateDetector: CurrentDataGetter<SdkSimSubscription>
        get() = DefaultSimDetector

    /**
     * Maps each tracked event to its detector. The cast is unchecked: the compiler cannot verify
     * that a detector's data type matches Type, and some entries are declared as other interfaces
     * (RefreshTask, LocationManager, AccountRegistrar), so they must also implement
     * CurrentDataGetter. A mismatch surfaces only where a value is used, not here.
     */
    fun <Type> getDetector(event: TrackedEvent<Type>): CurrentDataGetter<Type> {
        @Suppress("UNCHECKED_CAST")
        return when (event) {
            // NoEvent gets a detector that never monitors anything.
            TrackedEvent.NoEvent -> NoOpEventDetector
            TrackedEvent.Sim -> simDetector
            TrackedEvent.SimState -> simStateDetector
            TrackedEvent.Wifi -> wifiDetector
            TrackedEvent.Coverage -> coverageDetector
            TrackedEvent.NeighborCell -> neighborCellDetector
            TrackedEvent.Alarm -> alarmDetector
            TrackedEvent.Traffic -> trafficDetector
            TrackedEvent.Scheduler -> schedulerDetector
            TrackedEvent.Battery -> batteryDetector
            TrackedEvent.Speed -> speedDetector
            TrackedEvent.Account -> accountDetector
            TrackedEvent.Support -> supportDetector
            TrackedEvent.Sensor -> sensorDetector
            TrackedEvent.Signal -> signalDetector
            TrackedEvent.LocationSettings -> locationSettingsDetector
            TrackedEvent.DataConnectivity -> dataConnectivityDetector
            TrackedEvent.Device -> deviceDetector
            TrackedEvent.Location -> locationDetector
            TrackedEvent.ScanWifi -> scanWifiDetector
            TrackedEvent.Worker -> workerDetector
            TrackedEvent.Web -> webDetector
            TrackedEvent.Default -> defaultDetector
            TrackedEvent.Network -> networkDetector
            TrackedEvent.CallState -> callStateDetector
            TrackedEvent.Cell -> cellDetector
            TrackedEvent.NetworkState -> networkStateDetector
            TrackedEvent.Mobility -> mobilityDetector
            TrackedEvent.App -> appDetector
            TrackedEvent.Screen -> screenDetector
            TrackedEvent.Ping -> pingDetector
            TrackedEvent.Retry -> retryDetector
            TrackedEvent.Clock -> clockDetector
            TrackedEvent.Timer -> timerDetector
            TrackedEvent.Refresh -> refreshDetector
            TrackedEvent.Active -> activeDetector
            TrackedEvent.Technology -> technologyDetector
            TrackedEvent.Primary -> primaryDetector
            TrackedEvent.Neighbour -> neighbourDetector
            TrackedEvent.SdkStatus -> sdkStatusDetector
        } as CurrentDataGetter<Type>
    }

    /**
     * The type is resolved at runtime, so the detector's data type is unknown and it is returned
     * star-projected.
     */
    fun getDetectorForType(type: SubscriptionKind): CurrentDataGetter<*> =
        getDetector(TrackedEvent.resolve(type))

    /**
     * Starting and stopping do nothing, so this source never emits.
     */
    private object NoOpEventDetector : BaseEventSource<Unit>() {

        override fun startMonitoring() {}
        override fun stopMonitoring() {}
    }
}
