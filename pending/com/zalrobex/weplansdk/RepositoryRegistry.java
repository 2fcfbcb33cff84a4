package com.zalrobex.weplansdk;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Lazy;
import kotlin.LazyKt;
import org.jetbrains.annotations.NotNull;

/**
 * Process-wide lookup from a model class to its JSON type adapter. Each adapter is built on first
 * request and then reused, so all callers share one instance per model class.
 */
public final class RepositoryRegistry {

    public static final RepositoryRegistry INSTANCE = new RepositoryRegistry();

    /**
     * Kotlin's default lazy is synchronized, so each factory runs at most once even when several
     * threads ask first at the same time.
     */
    private static final Lazy lazyKpiSettingsRegistry = LazyKt.lazy(KpiSettingsRegistryAdapterFactory.INSTANCE);
    private static final Lazy lazyPingTest = LazyKt.lazy(PingTestAdapterFactory.INSTANCE);
    private static final Lazy lazyPingPacket = LazyKt.lazy(PingPacketAdapterFactory.INSTANCE);
    private static final Lazy lazyPingPacketInfo = LazyKt.lazy(PingPacketInfoAdapterFactory.INSTANCE);
    private static final Lazy lazyPingLatencyInfo = LazyKt.lazy(PingLatencyInfoAdapterFactory.INSTANCE);
    private static final Lazy lazyPingJitter = LazyKt.lazy(PingJitterAdapterFactory.INSTANCE);

    private static final Lazy lazyDeviceIdentity = LazyKt.lazy(DeviceIdentityAdapterFactory.INSTANCE);
    private static final Lazy lazyCellSettings = LazyKt.lazy(CellSettingsAdapterFactory.INSTANCE);
    private static final Lazy lazyScreenUsageInfo = LazyKt.lazy(ScreenUsageInfoAdapterFactory.INSTANCE);
    private static final Lazy lazyBatteryInfo = LazyKt.lazy(UsageGroupSerializerFactory.INSTANCE);
    private static final Lazy lazySessionStats = LazyKt.lazy(SessionStatsAdapterFactory.INSTANCE);
    private static final Lazy lazyEventSettings = LazyKt.lazy(EventSettingsAdapterFactory.INSTANCE);
    private static final Lazy lazyAppUsageStats = LazyKt.lazy(AppUsageStatsAdapterFactory.INSTANCE);
    private static final Lazy lazyAppUsageEvent = LazyKt.lazy(AppUsageEventAdapterFactory.INSTANCE);
    private static final Lazy lazyCellScanSettings = LazyKt.lazy(CellScanSettingsAdapterFactory.INSTANCE);
    private static final Lazy lazyAppInstallConfig = LazyKt.lazy(AppInstallConfigAdapterFactory.INSTANCE);
    private static final Lazy lazyWifiScan = LazyKt.lazy(SnapshotSerializerFactory.INSTANCE);

    private RepositoryRegistry() {}

    /**
     * The unchecked cast holds only while the paired factory builds an adapter for this model
     * type. A factory's return type and its getter must change together.
     */
    private final JsonTypeAdapter<AppUsageEvent> getAppUsageEventStore() {
        return (JsonTypeAdapter<AppUsageEvent>) lazyAppUsageEvent.getValue();
    }

    private final JsonTypeAdapter<AppUsageStats> getAppUsageStatsStore() {
        return (JsonTypeAdapter<AppUsageStats>) lazyAppUsageStats.getValue();
    }

    private final JsonTypeAdapter<BatteryInfo> getBatteryInfoStore() {
        return (JsonTypeAdapter<BatteryInfo>) lazyBatteryInfo.getValue();
    }

    private final JsonTypeAdapter<DeviceIdentity> getDeviceIdentityStore() {
        return (JsonTypeAdapter<DeviceIdentity>) lazyDeviceIdentity.getValue();
    }

    private final JsonTypeAdapter<KpiSettingsRegistry> getKpiSettingsRegistryStore() {
        return (JsonTypeAdapter<KpiSettingsRegistry>) lazyKpiSettingsRegistry.getValue();
    }

    private final JsonTypeAdapter<CellScanSettings> getCellScanSettingsStore() {
        return (JsonTypeAdapter<CellScanSettings>) lazyCellScanSettings.getValue();
    }

    private final JsonTypeAdapter<AppInstallConfig> getAppInstallConfigStore() {
        return (JsonTypeAdapter<AppInstallConfig>) lazyAppInstallConfig.getValue();
    }

    private final JsonTypeAdapter<CellSettings> getCellSettingsStore() {
        return (JsonTypeAdapter<CellSettings>) lazyCellSettings.getValue();
    }

    private final JsonTypeAdapter<PingTest> getPingTestStore() {
        return (JsonTypeAdapter<PingTest>) lazyPingTest.getValue();
    }

    private final JsonTypeAdapter<PingTest.PingPacket> getPingPacketStore() {
        return (JsonTypeAdapter<PingTest.PingPacket>) lazyPingPacket.getValue();
    }

    private final JsonTypeAdapter<PingTest.PingStats.PingJitter> getPingJitterStore() {
        return (JsonTypeAdapter<PingTest.PingStats.PingJitter>) lazyPingJitter.getValue();
    }

    private final JsonTypeAdapter<PingTest.PingStats.PingLatencyInfo> getPingLatencyInfoStore() {
        return (JsonTypeAdapter<PingTest.PingStats.PingLatencyInfo>) lazyPingLatencyInfo.getValue();
    }

    private final JsonTypeAdapter<PingTest.PingStats.PingPacketInfo> getPingPacketInfoStore() {
        return (JsonTypeAdapter<PingTest.PingStats.PingPacketInfo>) lazyPingPacketInfo.getValue();
    }

    private final JsonTypeAdapter<WifiScan> getWifiScanStore() {
        return (JsonTypeAdapter<WifiScan>) lazyWifiScan.getValue();
    }

    private final JsonTypeAdapter<ScreenUsageInfo> getScreenUsageInfoStore() {
        return (JsonTypeAdapter<ScreenUsageInfo>) lazyScreenUsageInfo.getValue();
    }

    private final JsonTypeAdapter<SessionStats> getSessionStatsStore() {
        return (JsonTypeAdapter<SessionStats>) lazySessionStats.getValue();
    }

    private final JsonTypeAdapter<EventSettings> getEventSettingsStore() {
        return (JsonTypeAdapter<EventSettings>) lazyEventSettings.getValue();
    }

    /**
     * Returns the adapter for clazz. The branches are tried top to bottom and the first match
     * wins. A class not listed here falls through to DependencyRegistry, so a new model type needs
     * either its own lazy field, getter and branch, or an adapter that DependencyRegistry can
     * resolve.
     */
    @SuppressWarnings("all")
    public final <MODEL> JsonTypeAdapter<MODEL> getRepository(@NotNull Class<MODEL> clazz) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // Each nested ping type has its own entry and adapter, separate from the one for PingTest.
        return (Intrinsics.areEqual(clazz, KpiSettingsRegistry.class) ? (JsonTypeAdapter<MODEL>) getKpiSettingsRegistryStore() :
                Intrinsics.areEqual(clazz, CellScanSettings.class) ? (JsonTypeAdapter<MODEL>) getCellScanSettingsStore() :
                Intrinsics.areEqual(clazz, AppInstallConfig.class) ? (JsonTypeAdapter<MODEL>) getAppInstallConfigStore() :
                Intrinsics.areEqual(clazz, BatteryInfo.class) ? (JsonTypeAdapter<MODEL>) getBatteryInfoStore() :
                Intrinsics.areEqual(clazz, ScreenUsageInfo.class) ? (JsonTypeAdapter<MODEL>) getScreenUsageInfoStore() :
                Intrinsics.areEqual(clazz, DeviceIdentity.class) ? (JsonTypeAdapter<MODEL>) getDeviceIdentityStore() :
                Intrinsics.areEqual(clazz, CellSettings.class) ? (JsonTypeAdapter<MODEL>) getCellSettingsStore() :
                Intrinsics.areEqual(clazz, EventSettings.class) ? (JsonTypeAdapter<MODEL>) getEventSettingsStore() :
                Intrinsics.areEqual(clazz, SessionStats.class) ? (JsonTypeAdapter<MODEL>) getSessionStatsStore() :
                Intrinsics.areEqual(clazz, PingTest.class) ? (JsonTypeAdapter<MODEL>) getPingTestStore() :
                Intrinsics.areEqual(clazz, PingTest.PingPacket.class) ? (JsonTypeAdapter<MODEL>) getPingPacketStore() :
                Intrinsics.areEqual(clazz, PingTest.PingStats.PingPacketInfo.class) ? (JsonTypeAdapter<MODEL>) getPingPacketInfoStore() :
                Intrinsics.areEqual(clazz, PingTest.PingStats.PingLatencyInfo.class) ? (JsonTypeAdapter<MODEL>) getPingLatencyInfoStore() :
                Intrinsics.areEqual(clazz, PingTest.PingStats.PingJitter.class) ? (JsonTypeAdapter<MODEL>) getPingJitterStore() :
                Intrinsics.areEqual(clazz, AppUsageStats.class) ? (JsonTypeAdapter<MODEL>) getAppUsageStatsStore() :
                Intrinsics.areEqual(clazz, AppUsageEvent.class) ? (JsonTypeAdapter<MODEL>) getAppUsageEventStore() :
                Intrinsics.areEqual(clazz, WifiScan.class) ? (JsonTypeAdapter<MODEL>) getWifiScanStore() :
                        DependencyRegistry.INSTANCE.getAdapter(clazz));
    }
}
