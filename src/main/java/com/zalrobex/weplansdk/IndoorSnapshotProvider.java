/*
 * Configures a KpiController over IndexedSource and NetworkSnapshot2, with a fixed list of twelve
 * data type markers as its event types. Each generator it creates is a DeviceSnapshotProvider.
 * That generator is built from the stored context and repository plus the subscription and
 * telephony repository passed in, so every generator shares one repository instance.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IndoorSnapshotProvider extends KpiController<IndexedSource, NetworkSnapshot2> {
    private final Context context;
    /**
     * Also passed to the parent; stored here so that createGenerator can hand this same instance
     * to each generator.
     */
    private final ExtendedScanStatsRepository indoorRepository;
    private final List<DataTypeMarker<? extends Object>> statTypes;

    @Override // com.zalrobex.weplansdk.KpiController
    public SdkJob<NetworkSnapshot2> createGenerator(SdkSubscription sdkSubscription, TelephonyRepository telephonyRepository) {
        Intrinsics.checkNotNullParameter(sdkSubscription, "sdkSubscription");
        Intrinsics.checkNotNullParameter(telephonyRepository, "telephonyRepository");
        return new DeviceSnapshotProvider(this.context, sdkSubscription, telephonyRepository, this.indoorRepository);
    }

    @Override
    public List<DataTypeMarker<? extends Object>> getEventTypes() {
        return this.statTypes;
    }

    public IndoorSnapshotProvider(Context context, ExtendedScanStatsRepository extendedScanStatsRepository) {
        // The parent's third argument is its default, null.
        super(context, extendedScanStatsRepository, null);
        List<DataTypeMarker<? extends Object>> listOf;
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(extendedScanStatsRepository, "indoorRepository");
        this.context = context;
        this.indoorRepository = extendedScanStatsRepository;
        // Twelve markers in a fixed order, built once, so getEventTypes returns the same list on
        // each call.
        listOf = CollectionsKt.listOf(new DataTypeMarker[]{DataTypeMarker.WifiScanSourceType.INSTANCE, DataTypeMarker.ActivityEventType.INSTANCE, DataTypeMarker.AppDescriptorType.INSTANCE, DataTypeMarker.ActivityEventSourceType.INSTANCE, DataTypeMarker.KpiSettingsProviderType.INSTANCE, DataTypeMarker.ScreenStateType.INSTANCE, DataTypeMarker.LocationInfoType.INSTANCE, DataTypeMarker.DeviceType.INSTANCE, DataTypeMarker.DataConnectivityType.INSTANCE, DataTypeMarker.MobilityType.INSTANCE, DataTypeMarker.ServiceState4Type.INSTANCE, DataTypeMarker.ServiceState2Type.INSTANCE});
        this.statTypes = listOf;
    }

    public IndoorSnapshotProvider(Context context, ExtendedScanStatsRepository extendedScanStatsRepository, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        // Bit 2 of the default mask means the repository argument was omitted, so the location
        // group repository from the context's repository provider is used in its place.
        this(context, (mask & 2) != 0 ? RepositoryProviderKt.getRepository(context).getLocationGroupRepository() : extendedScanStatsRepository);
    }
}
