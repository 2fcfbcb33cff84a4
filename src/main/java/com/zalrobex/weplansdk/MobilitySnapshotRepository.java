/*
 * KPI controller for mobility snapshots per cell subscription. It listens to four event types and,
 * for each subscription, creates a MobilityEventTracker fed by the context's event detector
 * provider. The context is kept to build those trackers.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MobilitySnapshotRepository extends KpiController<TimedDuration, CellSubscription> {

    private final Context context;
    private final List<DataTypeMarker<?>> trackedEvents;

    {
        this.trackedEvents =
            CollectionsKt.listOf(new DataTypeMarker<?>[]{
                DataTypeMarker.MobilityType.INSTANCE,
                DataTypeMarker.EventPayloadFirst.INSTANCE,
                DataTypeMarker.EventPayloadSecond.INSTANCE,
                DataTypeMarker.LocationProviderType.INSTANCE,
            });
    }

    public MobilitySnapshotRepository(Context context, CellSubscriptionRepository mobilitySnapshotRepository) {
        // Passes the third superclass argument's default, null.
        super(context, mobilitySnapshotRepository, null);
        this.context = context;
    }

    public MobilitySnapshotRepository(Context context, CellSubscriptionRepository mobilitySnapshotRepository, int defaultsMask, DefaultConstructorMarker marker) {
        // Bit 2 of the mask replaces the passed repository with the one from the context's
        // repository provider, and no other bit is checked.
        this(context, (defaultsMask & 2) != 0 ? RepositoryProviderKt.getRepository(context).getMobilitySnapshotRepository() : mobilitySnapshotRepository);
    }

    @Override
    public SdkJob<CellSubscription> createGenerator(SdkSubscription sdkSubscription, TelephonyRepository telephonyRepository) {
        // Each call builds a new tracker for the given subscription.
        return new MobilityEventTracker(sdkSubscription, EventDetectorProviderKt.getEventDetectorProvider(this.context));
    }

    @Override
    public List<DataTypeMarker<?>> getEventTypes() {
        return this.trackedEvents;
    }
}
