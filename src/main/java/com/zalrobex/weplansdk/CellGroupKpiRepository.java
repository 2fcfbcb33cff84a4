/*
 * Configures the KPI controller for scan sessions grouped by location. It hands the context and a
 * ScanSessionRepository to KpiController and declares three event types: location provider,
 * mobility and network status. For each subscription it builds a LocationGroupManager that uses
 * that same repository. The four-argument constructor lets callers take the repository from the
 * shared repository provider instead of passing one.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CellGroupKpiRepository extends KpiController<CellTimeInfo, ScanSession> {
    private final Context context;
    private final List<DataTypeMarker<? extends Object>> kpiSources;
    private final ScanSessionRepository locationGroupRepository;

    public CellGroupKpiRepository(Context context, ScanSessionRepository locationGroupRepository) {
        super(context, locationGroupRepository, null);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(locationGroupRepository, "locationGroupRepository");
        this.context = context;
        this.locationGroupRepository = locationGroupRepository;
        this.kpiSources = CollectionsKt.listOf(new DataTypeMarker[]{DataTypeMarker.LocationProviderType.INSTANCE, DataTypeMarker.MobilityType.INSTANCE, DataTypeMarker.NetworkStatusType.INSTANCE});
    }

    // Falls back to the shared repository when bit 2 of the default mask is set
    public CellGroupKpiRepository(Context context, ScanSessionRepository locationGroupRepository, int defaultMask, DefaultConstructorMarker marker) {
        // When that bit is clear the caller's repository is used as given; when it is set, the
        // passed argument is ignored.
        this(context, (defaultMask & 2) != 0 ? RepositoryProviderKt.getRepository(context).getLocationGroupKpiRepository() : locationGroupRepository);
    }

    @Override
    public SdkJob<ScanSession> createGenerator(SdkSubscription sdkSubscription, TelephonyRepository telephonyRepository) {
        Intrinsics.checkNotNullParameter(sdkSubscription, "sdkSubscription");
        Intrinsics.checkNotNullParameter(telephonyRepository, "telephonyRepository");
        // Each call returns a new LocationGroupManager sharing the repository held by this
        // controller, with the event detector provider looked up from the stored context.
        return new LocationGroupManager(sdkSubscription, EventDetectorProviderKt.getEventDetectorProvider(this.context), this.locationGroupRepository);
    }

    @Override
    public List<DataTypeMarker<? extends Object>> getEventTypes() {
        return this.kpiSources;
    }
}
