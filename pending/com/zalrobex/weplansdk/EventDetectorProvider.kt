package com.zalrobex.weplansdk

interface EventDetectorProvider : ConnectionSnapshot {
    val coverageDetector: EventSource<BatteryInfo>
    val wifiDetector: EventSource<DeviceSnapshot>
    val scanWifiDetector: EventSource<AppEvent>
    val dataConnectivityDetector: EventSource<RingerMode>
    val cellDetector: SnapshotSource<CellIdentityStat2>
    val schedulerDetector: EventSource<DataTypeMarker>
    val networkDetector: SnapshotSource<CellSnapshot3>
    val trafficDetector: EventSource<ConnectionStatus>
    val simDetector: EventSource<SdkSimSubscription>
    val deviceDetector: EventRepository
    val pingDetector: EventSource<IdleEvent>
    val speedDetector: EventSource<ServiceState2>
    val appDetector: SnapshotSource<NetworkEvent>
    val sensorDetector: EventSource<Throughput>
    val defaultDetector: EventSource<ConnectionType>
    val neighbourDetector: RefreshTask
    val mobilityDetector: SnapshotSource<CellEventSource2>
    val signalDetector: EventSource<ActivityType>
    val webDetector: EventSource<WebSource>
    val locationSettingsDetector: EventSource<ToggleState>
    val powerOnDetector: EventSource<PowerOnEvent>
    val neighborCellDetector: EventSource<ConnectionType2>
    val screenDetector: CurrentStateGetter<ScreenState>
    val batteryDetector: EventSource<ActivityEventSource>
    val networkStateDetector: SnapshotSource<NetworkStatus>
    val workerDetector: EventSource<WorkerStatus>
    val alarmDetector: EventSource<AlarmEvent>
    val extendedSdkAccountDetector: EventSource<SdkSubscriptionStatus>
    val locationDetector: LocationManager
    val supportDetector: AccountRegistrar
    val callStateDetector: SnapshotSource<KpiSettingsProvider>
    val sdkStatusDetector: EventSource<PermissionState.UsageStatsPermissionState>
    val primaryDetector: RefreshTask
    val technologyDetector: RefreshTask

    /**
     * A default implementation; implementers may override it.
     */
    val accountDetector: EventSource<SdkAccountState>
        get() = DefaultAccountDetector

    val activeDetector: RefreshTask

    val simStateDetector: EventSource<SdkSimSubscription>
        get() = DefaultSimDetector

    /**
     * Maps each tracked event to its detector. The cast is unchecked: the compiler cannot verify
     * that a detector's data type matches Type, and some entries are declared as other interfaces
     * (RefreshTask, LocationManager, AccountRegistrar), so they must also implement
     * EventSource. A mismatch surfaces only where a value is used, not here.
     */
    fun <Type> getDetector(event: TrackedEvent<Type>): EventSource<Type> {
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
        } as EventSource<Type>
    }

    /**
     * The type is resolved at runtime, so the detector's data type is unknown and it is returned
     * star-projected.
     */
    fun getDetectorForType(type: SubscriptionKind): EventSource<*> =
        getDetector(TrackedEvent.resolve(type))

    /**
     * Starting and stopping do nothing, so this source never emits.
     */
    private object NoOpEventDetector : BaseEventSource<Unit>() {

        override fun startMonitoring() {}
        override fun stopMonitoring() {}
    }
}
