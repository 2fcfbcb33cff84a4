/*
 * Hands out the JSON serializer-deserializer for a model class. Seventeen model classes each have
 * a static lazy holder that builds its serializer from a factory singleton on first request.
 * getRepository compares the requested Class against those seventeen in a fixed order and returns
 * the matching cached instance. Any other class is delegated to DependencyRegistry. Because the
 * holders are static, all callers in the process share one serializer per model, and the
 * initializer of each runs at most once, since LazyKt.lazy with no mode argument synchronizes
 * first access.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.annotations.NotNull;

public final class RepositoryRegistry {

    public static final RepositoryRegistry INSTANCE = new RepositoryRegistry();

    /**
     * Each field stays raw-typed, and its getter below casts the value to the serializer type for
     * one model. The cast is unchecked because of erasure, so a factory that produces the wrong
     * serializer type fails only when the serializer is used.
     */
    private static final Lazy lazyKpiSettingsRegistry = LazyKt.lazy(KpiSettingsRegistryAdapterFactory.INSTANCE);
    private static final Lazy lazyPingTest = LazyKt.lazy(PingTestAdapterFactory.INSTANCE);
    private static final Lazy lazyPingPacket = LazyKt.lazy(PingPacketAdapterFactory.INSTANCE);
    private static final Lazy lazyPingPacketInfo = LazyKt.lazy(PingPacketInfoAdapterFactory.INSTANCE);
    private static final Lazy lazyPingLatencyInfo = LazyKt.lazy(PingLatencyInfoAdapterFactory.INSTANCE);
    private static final Lazy lazyPingJitter = LazyKt.lazy(PingJitterAdapterFactory.INSTANCE);

    private static final Lazy lazyDeviceIdentity = LazyKt.lazy(DeviceIdentityAdapterFactory.INSTANCE);
    /**
     * Despite the field name, this holder is returned for NetworkRequestConfig requests and holds
     * a ThrottleConfigSerializer.
     */
    private static final Lazy lazyCellSettings = LazyKt.lazy(CellSettingsAdapterFactory.INSTANCE);
    private static final Lazy lazyScreenUsageInfo = LazyKt.lazy(ScreenUsageInfoAdapterFactory.INSTANCE);
    /**
     * The BatteryInfo holder is built by UsageGroupSerializerFactory, not
     * BatteryInfoAdapterFactory.
     */
    private static final Lazy lazyBatteryInfo = LazyKt.lazy(UsageGroupSerializerFactory.INSTANCE);
    private static final Lazy lazySessionStats = LazyKt.lazy(SessionStatsAdapterFactory.INSTANCE);
    private static final Lazy lazyEventSettings = LazyKt.lazy(EventSettingsAdapterFactory.INSTANCE);
    private static final Lazy lazyAppUsageStats = LazyKt.lazy(AppUsageStatsAdapterFactory.INSTANCE);
    private static final Lazy lazyAppUsageEvent = LazyKt.lazy(AppUsageEventAdapterFactory.INSTANCE);
    private static final Lazy lazyCellScanSettings = LazyKt.lazy(CellScanSettingsAdapterFactory.INSTANCE);
    private static final Lazy lazyAppInstallConfig = LazyKt.lazy(AppInstallConfigAdapterFactory.INSTANCE);
    /**
     * The WifiScan holder is built by SnapshotSerializerFactory, not WifiScanAdapterFactory.
     */
    private static final Lazy lazyWifiScan = LazyKt.lazy(SnapshotSerializerFactory.INSTANCE);

    private RepositoryRegistry() {}

    private final JsonSerializerDeserializer<AppUsageEvent> getAppUsageEventStore() {
        // The first call runs the factory. Later calls return the same instance.
        return (JsonSerializerDeserializer<AppUsageEvent>) lazyAppUsageEvent.getValue();
    }

    private final JsonSerializerDeserializer<AppUsageStats> getAppUsageStatsStore() {
        return (JsonSerializerDeserializer<AppUsageStats>) lazyAppUsageStats.getValue();
    }

    private final JsonSerializerDeserializer<BatteryInfo> getBatteryInfoStore() {
        return (JsonSerializerDeserializer<BatteryInfo>) lazyBatteryInfo.getValue();
    }

    private final JsonSerializerDeserializer<DeviceIdentity> getDeviceIdentityStore() {
        return (JsonSerializerDeserializer<DeviceIdentity>) lazyDeviceIdentity.getValue();
    }

    private final JsonSerializerDeserializer<KpiSettingsRegistry> getKpiSettingsRegistryStore() {
        return (JsonSerializerDeserializer<KpiSettingsRegistry>) lazyKpiSettingsRegistry.getValue();
    }

    private final JsonSerializerDeserializer<CellScanSettings> getCellScanSettingsStore() {
        return (JsonSerializerDeserializer<CellScanSettings>) lazyCellScanSettings.getValue();
    }

    private final JsonSerializerDeserializer<AppInstallConfig> getAppInstallConfigStore() {
        return (JsonSerializerDeserializer<AppInstallConfig>) lazyAppInstallConfig.getValue();
    }

    private final JsonSerializerDeserializer<NetworkRequestConfig> getCellSettingsStore() {
        return (JsonSerializerDeserializer<NetworkRequestConfig>) lazyCellSettings.getValue();
    }

    private final JsonSerializerDeserializer<PingTest> getPingTestStore() {
        return (JsonSerializerDeserializer<PingTest>) lazyPingTest.getValue();
    }

    private final JsonSerializerDeserializer<PingTest.PingPacket> getPingPacketStore() {
        return (JsonSerializerDeserializer<PingTest.PingPacket>) lazyPingPacket.getValue();
    }

    private final JsonSerializerDeserializer<PingTest.PingStats.PingJitter> getPingJitterStore() {
        return (JsonSerializerDeserializer<PingTest.PingStats.PingJitter>) lazyPingJitter.getValue();
    }

    private final JsonSerializerDeserializer<PingTest.PingStats.PingLatencyInfo> getPingLatencyInfoStore() {
        return (JsonSerializerDeserializer<PingTest.PingStats.PingLatencyInfo>) lazyPingLatencyInfo.getValue();
    }

    private final JsonSerializerDeserializer<PingTest.PingStats.PingPacketInfo> getPingPacketInfoStore() {
        return (JsonSerializerDeserializer<PingTest.PingStats.PingPacketInfo>) lazyPingPacketInfo.getValue();
    }

    private final JsonSerializerDeserializer<WifiScan> getWifiScanStore() {
        return (JsonSerializerDeserializer<WifiScan>) lazyWifiScan.getValue();
    }

    private final JsonSerializerDeserializer<ScreenUsageInfo> getScreenUsageInfoStore() {
        return (JsonSerializerDeserializer<ScreenUsageInfo>) lazyScreenUsageInfo.getValue();
    }

    private final JsonSerializerDeserializer<SessionStats> getSessionStatsStore() {
        return (JsonSerializerDeserializer<SessionStats>) lazySessionStats.getValue();
    }

    private final JsonSerializerDeserializer<EventSettings> getEventSettingsStore() {
        return (JsonSerializerDeserializer<EventSettings>) lazyEventSettings.getValue();
    }

    @SuppressWarnings("all")
    public final <MODEL> JsonSerializerDeserializer<MODEL> getRepository(@NotNull Class<MODEL> clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // Branches are tested top to bottom, and only the matched holder is initialized. For
        // example, PingTest.PingPacket.class fails the first ten checks and matches the eleventh;
        // on the first such call it creates a PingPacketSerializer, which later calls reuse. A new
        // model needs a field, a getter and a branch here, or its requests reach the fallback.
        return (Intrinsics.areEqual(clazz, KpiSettingsRegistry.class) ? (JsonSerializerDeserializer<MODEL>) getKpiSettingsRegistryStore() :
                Intrinsics.areEqual(clazz, CellScanSettings.class) ? (JsonSerializerDeserializer<MODEL>) getCellScanSettingsStore() :
                Intrinsics.areEqual(clazz, AppInstallConfig.class) ? (JsonSerializerDeserializer<MODEL>) getAppInstallConfigStore() :
                Intrinsics.areEqual(clazz, BatteryInfo.class) ? (JsonSerializerDeserializer<MODEL>) getBatteryInfoStore() :
                Intrinsics.areEqual(clazz, ScreenUsageInfo.class) ? (JsonSerializerDeserializer<MODEL>) getScreenUsageInfoStore() :
                Intrinsics.areEqual(clazz, DeviceIdentity.class) ? (JsonSerializerDeserializer<MODEL>) getDeviceIdentityStore() :
                Intrinsics.areEqual(clazz, NetworkRequestConfig.class) ? (JsonSerializerDeserializer<MODEL>) getCellSettingsStore() :
                Intrinsics.areEqual(clazz, EventSettings.class) ? (JsonSerializerDeserializer<MODEL>) getEventSettingsStore() :
                Intrinsics.areEqual(clazz, SessionStats.class) ? (JsonSerializerDeserializer<MODEL>) getSessionStatsStore() :
                Intrinsics.areEqual(clazz, PingTest.class) ? (JsonSerializerDeserializer<MODEL>) getPingTestStore() :
                Intrinsics.areEqual(clazz, PingTest.PingPacket.class) ? (JsonSerializerDeserializer<MODEL>) getPingPacketStore() :
                Intrinsics.areEqual(clazz, PingTest.PingStats.PingPacketInfo.class) ? (JsonSerializerDeserializer<MODEL>) getPingPacketInfoStore() :
                Intrinsics.areEqual(clazz, PingTest.PingStats.PingLatencyInfo.class) ? (JsonSerializerDeserializer<MODEL>) getPingLatencyInfoStore() :
                Intrinsics.areEqual(clazz, PingTest.PingStats.PingJitter.class) ? (JsonSerializerDeserializer<MODEL>) getPingJitterStore() :
                Intrinsics.areEqual(clazz, AppUsageStats.class) ? (JsonSerializerDeserializer<MODEL>) getAppUsageStatsStore() :
                Intrinsics.areEqual(clazz, AppUsageEvent.class) ? (JsonSerializerDeserializer<MODEL>) getAppUsageEventStore() :
                Intrinsics.areEqual(clazz, WifiScan.class) ? (JsonSerializerDeserializer<MODEL>) getWifiScanStore() :
                        DependencyRegistry.INSTANCE.getAdapter(clazz));
    }
}
