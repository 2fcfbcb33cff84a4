/*
 * Configures the KPI controller typed on SimSlotInfo and ConnectionSnapshot4 that produces global
 * throughput snapshots. It passes the context and a ThroughputSnapshotRepository to KpiController,
 * lists the eight event types it depends on, and builds a GlobalThroughputManager per
 * subscription. The four-argument constructor lets callers omit the repository and take it from
 * the shared repository provider.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GlobalThroughputKpiRepository extends KpiController<SimSlotInfo, ConnectionSnapshot4> {
    private final Context context;
    private final List<DataTypeMarker<? extends Object>> kpiSources;

    public GlobalThroughputKpiRepository(Context context, ThroughputSnapshotRepository globalThroughputRepository) {
        // The repository goes only to the superclass; this class keeps no reference of its own to
        // it.
        super(context, globalThroughputRepository, null);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(globalThroughputRepository, "globalThroughputRepository");
        this.context = context;
        // Covers screen state, KPI settings, data connectivity, location, device, service state,
        // network status and connection; getEventTypes returns this same list on every call.
        this.kpiSources = CollectionsKt.listOf(DataTypeMarker.ScreenStateType.INSTANCE, DataTypeMarker.KpiSettingsProviderType.INSTANCE, DataTypeMarker.DataConnectivityType.INSTANCE, DataTypeMarker.LocationProviderType.INSTANCE, DataTypeMarker.DeviceType.INSTANCE, DataTypeMarker.ServiceState2Type.INSTANCE, DataTypeMarker.NetworkStatusType.INSTANCE, DataTypeMarker.Connection.INSTANCE);
    }

    // Falls back to the shared repository when bit 2 of the default mask is set
    public GlobalThroughputKpiRepository(Context context, ThroughputSnapshotRepository globalThroughputRepository, int defaultMask, DefaultConstructorMarker marker) {
        // The passed repository is ignored when that bit is set.
        this(context, (defaultMask & 2) != 0 ? RepositoryProviderKt.getRepository(context).getGlobalThroughputRepository() : globalThroughputRepository);
    }

    @Override
    public SdkJob<ConnectionSnapshot4> createGenerator(SdkSubscription sdkSubscription, TelephonyRepository telephonyRepository) {
        Intrinsics.checkNotNullParameter(sdkSubscription, "sdkSubscription");
        Intrinsics.checkNotNullParameter(telephonyRepository, "telephonyRepository");
        // A new GlobalThroughputManager is created for each subscription request, using this context and
        // the given telephony repository.
        return new GlobalThroughputManager(this.context, sdkSubscription, telephonyRepository);
    }

    @Override
    public List<DataTypeMarker<? extends Object>> getEventTypes() {
        return this.kpiSources;
    }
}
