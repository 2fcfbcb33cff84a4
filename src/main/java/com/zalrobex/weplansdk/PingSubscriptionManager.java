/*
 * Subscription manager for ping snapshots. It declares which event types it listens to and builds
 * one PingSnapshotProvider per SDK subscription. Each provider is wired to the subscription, the
 * telephony repository, the event detector provider and the repository for the stored context.
 * Storage goes through the CellSnapshotRepository passed to the base class.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import java.util.List;

public final class PingSubscriptionManager extends BaseSubscriptionManager<SequencedDatedItem, NetworkSnapshot> {

    /**
     * Fixed list of eight event types, returned as-is by getEventTypes.
     */
    private final List<DataTypeMarker<? extends Object>> eventTypes = kotlin.collections.CollectionsKt.listOf(new DataTypeMarker[]{
        DataTypeMarker.ScreenStateType.INSTANCE,
        DataTypeMarker.KpiSettingsProviderType.INSTANCE,
        DataTypeMarker.DataConnectivityType.INSTANCE,
        DataTypeMarker.LocationProviderType.INSTANCE,
        DataTypeMarker.DeviceType.INSTANCE,
        DataTypeMarker.ServiceState2Type.INSTANCE,
        DataTypeMarker.NetworkStatusType.INSTANCE,
        DataTypeMarker.Connection.INSTANCE
    });
    private final Context context;

    public PingSubscriptionManager(
        Context context,
        CellSnapshotRepository pingRepository) {

        super(context, pingRepository, null);
        this.context = context;
    }

    public /* synthetic */ PingSubscriptionManager(
        Context context, CellSnapshotRepository pingRepository, int defaultsMask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Bit value 2 in defaultsMask means pingRepository was not supplied. A mask of 2 takes the
        // context's ping repository, and a mask of 0 uses the argument.
        this(context, (defaultsMask & 2) != 0 ? RepositoryProviderKt.getRepository(context).getPingRepository() : pingRepository);
    }

    @Override
    public SdkJob<NetworkSnapshot> createGenerator(
        SdkSubscription sdkSubscription,
        TelephonyRepository telephonyRepository) {

        return new PingSnapshotProvider(sdkSubscription, telephonyRepository, EventRepositoryProvider.getEventDetectorProvider(context), RepositoryProviderKt.getRepository(context));
    }

    @Override
    public List<DataTypeMarker<? extends Object>> getEventTypes() {
        return this.eventTypes;
    }
}
