/*
 * Declares the detectors a provider must supply, each a typed event or snapshot source, and offers
 * one lookup that picks a detector from a data-type marker. wifiScanDetector and callStateDetector
 * have default getters that route through companion functions to process-wide singletons instead
 * of provider state. getDetector and getDetectorForType both delegate to the companion, and the
 * latter first turns a subscription kind into its marker. An unmapped marker yields a shared no-op
 * source, so the lookup never returns null.
 */
package com.zalrobex.weplansdk

interface EventDetectorProvider : ConnectionSnapshot {
    val coverageDetector: EventSource<BatteryInfo>
    val wifiDetector: EventSource<SdkStatus>
    val scanWifiDetector: EventSource<AppEvent>
    val dataConnectivityDetector: EventSource<RingerMode>
    val cellDetector: SnapshotSource<CellIdentityStat2>
    val schedulerDetector: ConfigSyncManager
    val networkDetector: SnapshotSource<CellSnapshot3>
    val trafficDetector: EventSource<IdleEvent>
    val simDetector: EventSource<PowerState>
    val deviceDetector: EventSource<AppDescriptor>
    val pingDetector: EventSource<ActivityEvent>
    val speedDetector: EventSource<WifiScanSource>
    val appDetector: SnapshotSource<NetworkStatus>
    val sensorDetector: EventSource<NetworkTraffic>
    val defaultDetector: RefreshTask
    val timerDetector: RefreshTask
    val retryDetector: RefreshTask
    val clockDetector: RefreshTask
    val mobilityDetector: SnapshotSource<CellEventSource2>
    val signalDetector: EventSource<ActivityType>
    val webDetector: EventSource<ChannelInfo>
    val locationDetector: EventSource<ToggleState>
    val locationSettingsDetector: EventSource<ProfiledLocation>
    val neighborCellDetector: EventSource<ServiceState2>
    val screenDetector: SensorWindowMonitor<ActivityEventSource>
    val batteryDetector: EventSource<TetheringType>
    val networkStateDetector: SnapshotSource<ConnectionStatus>
    val workerDetector: EventSource<SimSlotSource>
    val alarmDetector: EventSource<ConnectionType2>
    val accountDetector: EventSource<SdkSubscriptionStatus>
    val remoteDetector: LocationManager
    val callStateEventDetector: SnapshotSource<KpiSettingsProvider>
    val sdkStatusDetector: EventSource<PermissionState.UsageStatsPermissionState>
    val activityDetector: EventSource<DataConnectivityInfo>
    val throughputDetector: EventSource<ScreenState>

    /**
     * The provider argument is unused, so every provider gets the same registrar unless an
     * implementation overrides this property.
     */
    val wifiScanDetector: EventSource<SdkAccountState>
        get() = getSupportDetector(this)

    /**
     * Shares its element type with simDetector, so only the marker passed to resolveDetector tells
     * the two apart.
     */
    val callStateDetector: EventSource<PowerState>
        get() = getFallbackDetector(this)

    /**
     * The type parameter ties the marker to the source's element type, but that link is only as
     * sound as the unchecked cast in resolveDetector.
     */
    fun <Type> getDetector(event: DataTypeMarker<Type>): EventSource<Type> = resolveDetector(this, event)

    /**
     * Star-projected because a subscription kind carries no static element type, so callers must
     * cast before using typed values.
     */
    fun getDetectorForType(type: SubscriptionKind): EventSource<*> = resolveDetectorForType(this, type)

    companion object {
        /** Account states arrive only through the process-wide registrar. */
        fun getSupportDetector(provider: EventDetectorProvider): EventSource<SdkAccountState> = AccountRegistrar.INSTANCE

        /** Power-on events arrive only through the process-wide trigger. */
        fun getFallbackDetector(provider: EventDetectorProvider): EventSource<PowerState> = PowerOnEventTrigger.INSTANCE

        /**
         * Maps each tracked event to its detector by the event's data type. The cast is unchecked:
         * some entries are declared as other interfaces (SensorWindowMonitor, Toggleable), so they
         * must also implement EventSource. A mismatch surfaces only where a value is used, not here.
         */
        fun <Type> resolveDetector(provider: EventDetectorProvider, event: DataTypeMarker<Type>): EventSource<Type> = with(provider) {
            // Needed because the branches yield sources of many element types and the whole when
            // result is cast once to EventSource<Type>.
            @Suppress("UNCHECKED_CAST")
            when (event) {
                // Both EventPayload markers map to PowerState sources, simDetector here and the
                // singleton trigger next, so swapping these two lines would still compile.
                DataTypeMarker.EventPayloadFirst.INSTANCE -> simDetector
                DataTypeMarker.EventPayloadSecond.INSTANCE -> callStateDetector
                DataTypeMarker.UnitFirst.INSTANCE -> wifiScanDetector
                DataTypeMarker.UnitSecond.INSTANCE -> schedulerDetector
                DataTypeMarker.ExternalSourceType.INSTANCE -> workerDetector
                DataTypeMarker.AppDescriptorType.INSTANCE -> deviceDetector
                DataTypeMarker.BatteryInfoType.INSTANCE -> coverageDetector
                DataTypeMarker.ServiceState2Type.INSTANCE -> neighborCellDetector
                DataTypeMarker.Connection.INSTANCE -> alarmDetector
                DataTypeMarker.Tethering.INSTANCE -> batteryDetector
                DataTypeMarker.WifiScanSourceType.INSTANCE -> speedDetector
                DataTypeMarker.NetworkTrafficType.INSTANCE -> sensorDetector
                DataTypeMarker.MobilityType.INSTANCE -> signalDetector
                DataTypeMarker.ActivityEventType.INSTANCE -> pingDetector
                DataTypeMarker.ActivityEventSourceType.INSTANCE -> screenDetector
                DataTypeMarker.LocationProviderType.INSTANCE -> locationSettingsDetector
                DataTypeMarker.LocationInfoType.INSTANCE -> remoteDetector
                DataTypeMarker.EnabledType.INSTANCE -> locationDetector
                DataTypeMarker.RingerModeType.INSTANCE -> dataConnectivityDetector
                DataTypeMarker.DeviceType.INSTANCE -> wifiDetector
                DataTypeMarker.AppEventType.INSTANCE -> scanWifiDetector
                DataTypeMarker.ChannelInfoType.INSTANCE -> webDetector
                DataTypeMarker.DataConnectivityType.INSTANCE -> activityDetector
                DataTypeMarker.ScreenStateType.INSTANCE -> throughputDetector
                // callStateEventDetector, not callStateDetector, is the source of the KPI-settings
                // call events; the two names carry different element types.
                DataTypeMarker.KpiSettingsProviderType.INSTANCE -> callStateEventDetector
                DataTypeMarker.CellIdentityStatType.INSTANCE -> cellDetector
                DataTypeMarker.DataSourceType.INSTANCE -> networkStateDetector
                DataTypeMarker.NetworkStatusType.INSTANCE -> appDetector
                DataTypeMarker.ServiceState4Type.INSTANCE -> networkDetector
                DataTypeMarker.CellEventSourceType.INSTANCE -> mobilityDetector
                DataTypeMarker.UsageStatsPermissionStateType.INSTANCE -> sdkStatusDetector
                DataTypeMarker.SnapshotReasonFirst.INSTANCE -> clockDetector
                DataTypeMarker.SnapshotReasonSecond.INSTANCE -> retryDetector
                DataTypeMarker.SnapshotReasonThird.INSTANCE -> timerDetector
                DataTypeMarker.SnapshotReasonFourth.INSTANCE -> defaultDetector
                DataTypeMarker.AlarmFirst.INSTANCE -> neighbour
                DataTypeMarker.AlarmSecond.INSTANCE -> syncAlarm
                DataTypeMarker.AlarmThird.INSTANCE -> active
                DataTypeMarker.AlarmFourth.INSTANCE -> primary
                // Any other event gets a detector that never monitors anything.
                else -> NoOpEventDetector
            } as EventSource<Type>
        }

        // Any kind whose marker has no branch in resolveDetector gets the no-op detector, not an
        // error.
        fun resolveDetectorForType(provider: EventDetectorProvider, type: SubscriptionKind): EventSource<*> =
            resolveDetector(provider, type.dataTypeMarker)
    }

    /**
     * One object serves every unmapped marker whatever Type is requested, which works because the
     * generic cast is erased at runtime. Subscribers registered on it receive nothing, since
     * monitoring never starts.
     */
    private object NoOpEventDetector : BaseEventSource<Unit>() {

        /**
         * Empty bodies let callers start and stop it like any real detector without effect.
         */
        override fun startMonitoring() {}
        override fun stopMonitoring() {}
    }
}
