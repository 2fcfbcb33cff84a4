/*
 * A KPI controller for network device scans: for each subscription it builds a
 * NetworkDevicesScanner that shares the stored context and repository, and it declares the three
 * event keys it reacts to.
 */
package com.zalrobex.weplansdk;

import android.content.Context;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class NetworkDevicesKpiProvider
extends KpiController<SlotInfo, ServiceSession> {
    private final Context context;
    private final PeriodicSnapshotRepository networkDevicesKpiRepository;

    @Override
    public SdkJob<ServiceSession> createGenerator(SdkSubscription sdkSubscription, TelephonyRepository telephonyRepository) {
        Intrinsics.checkNotNullParameter((Object)sdkSubscription, "sdkSubscription");
        Intrinsics.checkNotNullParameter((Object)telephonyRepository, "telephonyRepository");
        // The telephonyRepository argument is null-checked but not passed on, and each call
        // returns a new scanner.
        return new NetworkDevicesScanner(this.context, sdkSubscription, this.networkDevicesKpiRepository);
    }

    public NetworkDevicesKpiProvider(Context context, PeriodicSnapshotRepository periodicSnapshotRepository) {
        // Java requires super first, so the parent receives the arguments before the null checks
        // run. Its null is the parent's default third argument.
        super(context, periodicSnapshotRepository, null);
        Intrinsics.checkNotNullParameter((Object)context, "context");
        Intrinsics.checkNotNullParameter(periodicSnapshotRepository, "networkDevicesKpiRepository");
        this.context = context;
        this.networkDevicesKpiRepository = periodicSnapshotRepository;
    }

    // Default-argument constructor: bit 2 of the mask selects the injected repository
    public NetworkDevicesKpiProvider(Context context, PeriodicSnapshotRepository periodicSnapshotRepository, int defaultsMask, DefaultConstructorMarker defaultConstructorMarker) {
        // If the 2 bit of defaultsMask is set, the passed repository is ignored and one is fetched
        // from getRepository(context); for example mask 2 uses the fetched repository and mask 0
        // uses the argument.
        this(context, (defaultsMask & 2) != 0 ? RepositoryProviderKt.getRepository(context).getNetworkDevicesKpiRepository() : periodicSnapshotRepository);
    }

    @Override
    public List<DataTypeMarker<? extends Object>> getEventTypes() {
        // The keys come in the order Connection, AlarmSecond, DataSourceType, and each element is
        // a shared singleton key.
        return CollectionsKt.listOf(new DataTypeMarker[]{DataTypeMarker.Connection.INSTANCE, DataTypeMarker.AlarmSecond.INSTANCE, DataTypeMarker.DataSourceType.INSTANCE});
    }
}
