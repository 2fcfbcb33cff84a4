package com.zalrobex.weplansdk

import android.Manifest
import android.app.Application
import android.hardware.Sensor
import android.hardware.SensorManager
import android.location.Location
import android.os.Looper
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.zalrobex.host.PhoneShadows
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.location.domain.model.WeplanLocation
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowSensor
import java.util.Locale

// KPI snapshots stored in the SDK database, read back and serialized for upload.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class KpiStoreTest {

    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        WeplanDateUtils.init(context)
    }

    /** The market-share settings are written with their code lists and read back alike. */
    @Test
    fun appInstallConfigIsReadBackAsWritten() {
        val serializer = GsonProvider.INSTANCE.createSerializer(AppInstallConfig::class.java)
        val config = AppInstallConfig.DefaultConfig.INSTANCE
        val read = serializer.deserialize(serializer.serialize(config))
        assertEquals(config.getAppTypes(), read.getAppTypes())
        assertEquals(config.getEventTypes(), read.getEventTypes())
        assertEquals(30, read.getPeriod())
    }

    /** The CPU summary sent with the device state is serialized whatever the phone's locale. */
    @Test
    fun cpuSummaryIsSerializedInAnyLocale() {
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.forLanguageTag("ar-EG"))
        try {
            val json = GsonProvider.INSTANCE.createSerializer(CellSummary::class.java).serialize(CellSummary.EmptyCellSummary.INSTANCE)
            assertTrue(json.contains("\"overallCpuUsage\":0.0"))
        } finally {
            Locale.setDefault(locale)
        }
    }

    /** Battery snapshots of one hour fold into one stored row, serialized under the battery keys. */
    @Test
    fun batterySnapshotsOfOneHourAreStoredAndSerialized() {
        val repository = context.getRepository().getScreenRepository()
        val start = WeplanDate("2020-06-01T10:05:00Z")
        repository.addSnapshot(batterySnapshot(start, 1.0f, start.plusMinutes(10), 0.75f), subscription)
        repository.addSnapshot(batterySnapshot(start.plusMinutes(10), 0.75f, start.plusMinutes(30), 0.5f), subscription)

        val stored = repository.getAll().single()
        assertEquals(50, stored.getMinBattery())
        assertEquals(100, stored.getMaxBattery())
        assertEquals(30 * 60_000L, stored.getDischargingTime())

        val json = serialize(AppUsageResolver.Battery.INSTANCE, stored)
        assertEquals(100, json.get("batteryStart").asInt)
        assertEquals(50, json.get("batteryEnd").asInt)
        assertEquals(60, json.get("granularity").asInt)
        assertEquals(30 * 60_000L, json.get("dischargingTime").asLong)
    }

    /** A mobility change seen by the tracker is stored as a transition and serialized with both ends. */
    @Test
    fun mobilityTransitionIsStoredAndSerialized() {
        val repository = context.getRepository().getMobilitySnapshotRepository()
        val tracker = MobilityEventTracker(subscription, getEventDetectorProvider(context))
        tracker.addSnapshotListener(object : SdkJob.SnapshotListener2<CellSubscription> {
            override fun onSnapshot(snapshot: CellSubscription, sdkSubscription: SdkSubscription) =
                repository.addSnapshot(snapshot, sdkSubscription)
        })

        tracker.onEvent(ActivityType.WALKING)

        val stored = repository.getAll().single()
        assertEquals(ActivityType.WALKING, stored.getEndMobility())
        val json = serialize(AppUsageResolver.MobilitySnapshot.INSTANCE, stored)
        assertEquals(ActivityType.UNINITIALIZED.code, json.get("mobility").asInt)
        assertEquals(ActivityType.WALKING.code, json.get("mobilityTo").asInt)
        assertEquals(stored.getEndDate().millis, json.get("timestampEnd").asLong)
    }

    /** A location fix is serialized with its bearing and its accuracies each under its own key. */
    @Test
    fun locationFixIsSerializedWithItsBearingAndAccuracies() {
        val fix = WeplanLocation(40.4, -3.7, WeplanDateUtils.now(), "fused", bearingValue = 90f, bearingAccuracyValue = 5f,
            verticalAccuracyValue = 3f)
        val json = JsonParser.parseString(object : ProfiledLocation { override val location = fix }.snapshot.toJsonString()).asJsonObject
        assertEquals(90f, json.get("bearing").asFloat)
        assertEquals(5f, json.get("bearingAccuracy").asFloat)
        assertEquals(3f, json.get("verticalAccuracy").asFloat)
    }

    /** The mobility sensor window, disabled while a listener still listens, lets the motion sensor go. */
    @Test
    fun sensorWindowReleasesTheSensorWhenDisabled() {
        val sensors = shadowOf(context.getSystemService(SensorManager::class.java))
        sensors.addSensor(ShadowSensor.newInstance(Sensor.TYPE_LINEAR_ACCELERATION))
        val monitor = SensorWindowMonitor2(context)

        monitor.enable()
        monitor.registerListener(object : NamedConsumer<ActivityEventSource> {
            override fun accept(event: ActivityEventSource) {}
            override fun accept(error: StatusResult) {}
        })
        assertEquals(1, sensors.listeners.size)
        monitor.disable()
        assertEquals(0, sensors.listeners.size)
    }

    /** The coverage location source has Play services' updates run while it monitors, and cancels them when it stops. */
    @Test
    @Config(shadows = [PhoneShadows.FusedLocation::class])
    fun locationUpdatesEndWithTheMonitoring() {
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        PhoneShadows.FusedLocation.fix = Location("fused")
        val location = getEventDetectorProvider(context).remoteDetector

        location.startMonitoring()
        repeat(100) { if (PhoneShadows.FusedLocation.requests() == 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) } }
        assertEquals(1, PhoneShadows.FusedLocation.requests())
        location.stopMonitoring()
        assertEquals(0, PhoneShadows.FusedLocation.requests())
    }

    /** A KPI keeps the sync policy it was enabled with, which a settings update without a setting for it hands back. */
    @Test
    fun kpiKeepsTheSyncPolicyItWasEnabledWith() {
        val kpi = context.getKpiController().getKpiController(DataCollectorType.Screen)
        val hourly = object : StorageLimits {
            override fun getCollectionLimit() = 10
            override fun getItemLimit() = 50
            override fun getTimeNetwork() = 3_600_000L
            override fun getTimeWifi() = 3_600_000L
        }
        kpi.enable(null, hourly)
        try {
            assertSame(hourly, kpi.getSyncConfig())
        } finally {
            kpi.disable()
        }
    }

    /** A global throughput snapshot is stored with the profile settings it ran under and serialized. */
    @Test
    fun globalThroughputSnapshotIsStoredAndSerialized() {
        val repository = context.getRepository().getGlobalThroughputRepository()
        val date = WeplanDate("2020-07-01T09:00:00Z")
        repository.addSnapshot(throughput(date), subscription)

        val stored = repository.getAll().single()
        assertEquals(ActivityType.WALKING, stored.getDataUsage())
        val json = serialize(AppUsageResolver.GlobalThroughput.INSTANCE, stored)
        assertEquals(2_000_000L, json.get("bytes").asLong)
        assertEquals(5_000L, json.get("duration").asLong)
        assertEquals(ConnectionSnapshot4.Direction.Download.code, json.get("type").asInt)
        assertEquals(CoverageNetworkType.NETWORK_TYPE_LTE.code, json.get("networkType").asInt)
        assertEquals(ConnectionType2.MOBILE.code, json.get("connectionType").asInt)
        assertEquals(date.millis, json.get("timestamp").asLong)
        assertEquals(500_000L, stored.getCellSession().getThresholdDownloadBytes())
    }

    /** An app throughput snapshot is stored and serialized with the app and its bytes. */
    @Test
    fun appThroughputSnapshotIsStoredAndSerialized() {
        val repository = context.getRepository().getSettingsRepository()
        val date = WeplanDate("2020-07-02T18:30:00Z")
        repository.addSnapshot(appThroughput(date), subscription)

        val stored = repository.getAll().single()
        val json = serialize(AppUsageResolver.AppThroughput.INSTANCE, stored)
        assertEquals("com.example.video", json.get("appPackage").asString)
        assertEquals(3_000_000L, json.get("bytesIn").asLong)
        assertEquals(20_000L, json.get("bytesOut").asLong)
        assertEquals(8_000L, json.get("duration").asLong)
        assertEquals(ConnectionType2.WIFI.code, json.get("connectionType").asInt)
        assertEquals(date.millis, json.get("timestamp").asLong)
    }

    private fun appThroughput(date: WeplanDate) = object : AppUsageInfo {
        override fun getDate() = date
        override fun getAppPackage() = "com.example.video"
        override fun getAppName() = "Video"
        override fun getDurationMillis() = 8_000L
        override fun getBytesIn() = 3_000_000L
        override fun getBytesOut() = 20_000L
        override fun getServiceState(): ServiceStateInfo = ServiceStateInfo.UnknownServiceState.INSTANCE
        override fun getWifiData(): WifiData? = null
        override fun getConnection() = ConnectionType2.WIFI
        override fun hasUsageStatsPermission() = true
        override fun getNetwork() = CoverageNetworkType.NETWORK_TYPE_LTE
        override fun getCellData(): JsonEntity? = null
        override fun getSessionStats(): SessionStats? = null
        override fun getMobility() = ActivityType.STILL
        override fun getDataConnectivity(): DataConnectivityInfo = DataConnectivityInfo.UnknownDataConnectivity.INSTANCE
        override fun getIdIpRange() = 0
        override fun getDevice(): SdkStatus = SdkStatus.DefaultSdkStatus.INSTANCE
        override fun getProviderIpRange() = ""
        override fun getDataSimConnectionStatus(): SimConnectionStatus = SimConnectionStatus.NetworkIdentityDefaults.INSTANCE
    }

    /** An outgoing call seen by the call generator, from off-hook to idle, is stored and serialized. */
    @Test
    fun finishedCallIsStoredAndSerialized() {
        val repository = context.getRepository().getPhoneCallRepository()
        val generator = PhoneCallGenerator(subscription, getEventDetectorProvider(context), context.getRepository())
        generator.addSnapshotListener(object : SdkJob.SnapshotListener2<ConnectionEvent> {
            override fun onSnapshot(snapshot: ConnectionEvent, sdkSubscription: SdkSubscription) =
                repository.addSnapshot(snapshot, sdkSubscription)
        })

        generator.onEvent(callState(PhoneCallState.OffhookCallState("600000000")))
        generator.onEvent(callState(PhoneCallState.IdleCallState.INSTANCE))

        val stored = repository.getAll().single()
        val json = serialize(AppUsageResolver.PhoneCall.INSTANCE, stored)
        assertEquals(CallType2.OUTGOING.code, json.get("type").asInt)
        assertEquals("600000000", json.get("phoneNumber").asString)
    }

    private fun callState(state: PhoneCallState) = object : KpiSettingsProvider {
        override fun getKpiSettings() = state
        override fun getSdkSubscription(): SdkSubscription = subscription
        override fun getDate(): WeplanDate = WeplanDateUtils.now()
    }

    /** Mobile traffic of one app on one cell in one day adds up in one event, sent in one group. */
    @Test
    fun appCellTrafficOfOneDayAddsUpAndIsSerialized() {
        val repository = context.getRepository().getBatteryRepository()
        val date = WeplanDate("2020-07-03T08:00:00Z")
        repository.addSnapshot(TelephonySnapshot(cell(date), appTraffic(1_000)), subscription)
        repository.addSnapshot(TelephonySnapshot(cell(date.plusMinutes(60)), appTraffic(500)), subscription)

        val group = repository.getAll().single()
        val json = serialize(AppUsageResolver.AppCellTraffic.INSTANCE, group)
        assertEquals(1, json.getAsJsonArray("apps").size())
        val event = group.getNeighbourCellList().single()
        assertEquals(ConnectionType2.MOBILE, event.getSimState())
        assertEquals(1_500L, event.getBytesIn())

        // With an hourly policy, the traffic of two hours stays in two events.
        val hourly = AppCellTrafficRepository(AppCellTrafficDataSource(context)) { 0 }
        hourly.setSource(AggregationPolicy.HourlyAggregation.INSTANCE)
        hourly.addSnapshot(TelephonySnapshot(cell(date.plusDays(1)), appTraffic(1_000)), subscription)
        hourly.addSnapshot(TelephonySnapshot(cell(date.plusDays(1).plusMinutes(60)), appTraffic(500)), subscription)
        assertEquals(3, hourly.getAll().size)
    }

    private fun appTraffic(bytesIn: Long) = object : DataUsage {
        override fun getAppName() = "Maps"
        override fun getDurationMillis() = bytesIn
        override fun getPackageName() = "com.example.maps"
        override fun getPid() = 1
        override fun getUid() = 10_123
        override fun getFirstSeenMillis() = 0L
        override fun isForeground() = false
        override fun isScreenOn() = true
        override fun isDataEnabled() = false
        override fun isActive() = true
        override fun getLastUpdateMillis() = 60_000L
        override fun getWifiRxBytes() = bytesIn
        override fun getWifiTxBytes() = 0L
        override fun getMobileRxBytes() = 0L
        override fun getMobileTxBytes() = 0L
        override fun getRoamingRxBytes() = 0L
        override fun getRoamingTxBytes() = 0L
    }

    private fun cell(date: WeplanDate) = object : TrafficStats2 {
        override fun getServiceState() = ConnectionType2.MOBILE
        override fun getCellEnvironment() = CoverageNetworkType.NETWORK_TYPE_LTE
        override fun getMobilityState(): CallStatus? = null
        override fun getSignalInfo(): RoamingType? = null
        override fun getNrState(): RestrictionState? = null
        override fun getConnectionInfo(): JsonEntity = CellDataKt.toCellDataReadable(Cell.UnknownCell, null)
        override fun getNetworkInfo(): WifiRangeInfo? = null
        override fun getDurationMillis() = 60_000L
        override fun getBytesIn() = 0L
        override fun getBytesOut() = 0L
        override fun getStartDate() = date.minusMinutes(1)
        override fun getDate() = date
        override fun getHint(): String? = null
    }

    /** The location-cell and cell-data KPIs handle the SIM's service states, so they listen to the detector of those. */
    @Test
    fun serviceStateKpisListenToTheServiceStateDetector() {
        val provider = getEventDetectorProvider(context)
        val locationCell = LocationCellKpiController(context, context.getRepository().getLocationCellRepository())
        for (kpi in listOf(locationCell, CallStateCellGenerator(context))) {
            assertTrue(kpi.javaClass.simpleName, kpi.getEventTypes().any { provider.getDetector(it) === provider.networkDetector })
        }
    }

    /** A SIM's service state, as a location-cell snapshot carries it, is written as a service state and reads back. */
    @Test
    fun serviceStateIsSerializedAndReadBack() {
        val json = ServiceStateInfo.UnknownServiceState.INSTANCE.toJsonString()
        assertEquals(-1, ServiceStateInfo.Companion.fromJson(json)!!.getChannel())
    }

    /** A ping result is stored with its network snapshot and serialized with its ping info. */
    @Test
    fun pingSnapshotIsStoredAndSerialized() {
        val repository = context.getRepository().getPingRepository()
        val date = WeplanDate("2020-07-04T12:00:00Z")
        repository.addSnapshot(pingSnapshot(date), subscription)

        val stored = repository.getAll().single()
        assertEquals(3, stored.getSecondaryInfo().getStats().getPacketInfo().getReceived())
        assertEquals(42.5, stored.getSecondaryInfo().getStats().getLatencyInfo().getAvg(), 0.0)
        assertEquals(CoverageNetworkType.NETWORK_TYPE_LTE_NR, stored.getNetwork())
        val json = serialize(AppUsageResolver.Ping.INSTANCE, stored)
        assertEquals(true, json.has("pingInfo"))
        assertEquals(CoverageNetworkType.NETWORK_TYPE_LTE.code, json.get("networkType").asInt)
        assertEquals(ActivityType.STILL.label, json.get("mobilityStatus").asString)
        assertEquals(date.millis, json.get("timestamp").asLong)
    }

    private fun pingSnapshot(date: WeplanDate): NetworkSnapshot {
        val ping = PingTestResult.Builder().setCount(4).setInterval(200).setUrl("example.org").setIp("192.0.2.1")
            .setPacketInfo(object : PingTest.PingStats.PingPacketInfo {
                override fun getLoss() = 25.0
                override fun getReceived() = 3
                override fun getTime() = 3_000
                override fun getTransmitted() = 4
            })
            .setLatencyInfo(object : PingTest.PingStats.PingLatencyInfo {
                override fun getAvg() = 42.5
                override fun getMax() = 60.0
                override fun getMDev() = 8.0
                override fun getMin() = 30.0
            }).build()
        return object : NetworkSnapshot {
            override fun getMobility() = ActivityType.STILL
            override fun getCallStatus() = CallStatus.Idle
            override fun getSignalInfo() = ScreenState.ACTIVE
            override fun getServiceInfo(): SdkStatus = SdkStatus.DefaultSdkStatus.INSTANCE
            override fun getCellInfo(): JsonEntity = CellDataKt.toCellDataReadable(Cell.UnknownCell, null)
            override fun getDataInfo(): WifiData? = null
            override fun getConnection() = ConnectionType2.MOBILE
            override fun getSimInfo(): DataConnectivityInfo = DataConnectivityInfo.UnknownDataConnectivity.INSTANCE
            override fun getNetwork() = CoverageNetworkType.NETWORK_TYPE_LTE_NR
            override fun getSecondaryInfo(): PingTest = ping
            override fun getServiceState(): ServiceStateInfo = ServiceStateInfo.UnknownServiceState.INSTANCE
            override fun getWeplanDate() = date
        }
    }

    private val settings = object : EventSettings {
        override fun getMinTotaDownloadBytes() = 1_000_000L
        override fun getMinTotaUploadBytes() = 100_000L
        override fun getThresholdDownloadBytes() = 500_000L
        override fun getThresholdUploadBytes() = 50_000L
        override fun getMaxInvalidEventsPerSession() = 2
        override fun getMaxSnapshotsPerSession() = 10
    }

    private fun throughput(date: WeplanDate) = object : ConnectionSnapshot4 {
        override fun getDeviceState(): SdkStatus = SdkStatus.DefaultSdkStatus.INSTANCE
        override fun getCellEnvironment(): JsonEntity? = null
        override fun getServiceState(): ServiceStateInfo = ServiceStateInfo.UnknownServiceState.INSTANCE
        override fun getSignalStatus(): DataConnectivityInfo = DataConnectivityInfo.UnknownDataConnectivity.INSTANCE
        override fun getSessionStats(): SessionStats? = null
        override fun getConnection() = ConnectionType2.MOBILE
        override fun getNetwork() = CoverageNetworkType.NETWORK_TYPE_LTE
        override fun getForegroundPackageName() = "com.example.video"
        override fun getSessionDuration() = 5_000L
        override fun getLastUpdateTime() = 2_000_000L
        override fun getDataUsage() = ActivityType.WALKING
        override fun getCellSession() = settings
        override fun getEventType(): WifiData? = null
        override fun getType() = ConnectionSnapshot4.Direction.Download
        override fun getDate() = date
    }

    private val subscription = SdkSubscription.EmptySdkSubscription.INSTANCE

    private fun <DATA : SdkVersionInfo> serialize(kpi: AppUsageResolver<*, DATA>, data: DATA) =
        KpiSerializerRegistry.createDataSource(kpi).serializer
            .serialize(data, data.javaClass, NoContext).asJsonObject

    private object NoContext : JsonSerializationContext {
        override fun serialize(src: Any?) = throw UnsupportedOperationException()
        override fun serialize(src: Any?, typeOfSrc: java.lang.reflect.Type?) = throw UnsupportedOperationException()
    }

    private fun batterySnapshot(from: WeplanDate, fromLevel: Float, to: WeplanDate, toLevel: Float) =
        BatterySnapshotDetector.BatterySnapshot(reading(from, fromLevel), reading(to, toLevel),
            SimConnectionStatus.NetworkIdentityDefaults.INSTANCE)

    private fun reading(date: WeplanDate, level: Float) = object : BatterySnapshotDetector.BatteryLastData {
        override fun getCellData(): JsonEntity? = null
        override fun getDate(): WeplanDate = date
        override fun getCapacity(): Float = level
        override fun getStatus(): BatteryStatus = BatteryStatus.DISCHARGING
        override fun getTemperatureTenths(): Int = 300
        override fun getHealth(): BatteryHealth = BatteryHealth.BATTERY_HEALTH_GOOD
        override fun getPlugType(): ChargerType = ChargerType.UNKNOWN
    }
}
