package com.zalrobex.weplansdk;

import android.content.Context;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Provides app throughput data per subscription. Each subscription gets its own
 * AppThroughputMonitor as its generator.
 */
public final class AppThroughputDataProvider extends BaseSubscriptionManager<LinePlanned, AppUsageInfo> {

    private final Context context;
    private final List<TrackedEvent<?>> trackedEvents;

    // Uses the SDK's app throughput repository when bit 2 of the mask is set
    public AppThroughputDataProvider(Context context, RepositorySourceContract appThroughputRepository, int defaultsMask, DefaultConstructorMarker marker) {
        this(context, (defaultsMask & 2) != 0 ? RepositoryProviderKt.getRepository(context).getAppThroughputRepository() : appThroughputRepository);
    }

    public AppThroughputDataProvider(Context context, RepositorySourceContract appThroughputRepository) {
        // Passes null with mask 4, so the third superclass argument takes its default value.
        super(context, appThroughputRepository, null, 4, null);
        this.context = context;
        // Built once per instance, so getEventTypes returns the same list on every call.
        this.trackedEvents = CollectionsKt.listOf(
                TrackedEvent.H4Type.INSTANCE,
                TrackedEvent.F4Type.INSTANCE,
                TrackedEvent.X4Type.INSTANCE,
                TrackedEvent.DeviceType.INSTANCE,
                TrackedEvent.O4Type.INSTANCE,
                TrackedEvent.P3Type.INSTANCE,
                TrackedEvent.I5Type.INSTANCE,
                TrackedEvent.N4Type.INSTANCE,
                TrackedEvent.Y5Type.INSTANCE);

    }

    @Override
    public List<TrackedEvent<?>> getEventTypes() {
        return trackedEvents;
    }

    @Override
    public SdkJob<AppUsageInfo> createGenerator(SdkSubscription sdkSubscription, TelephonyRepository telephonyRepository) {
        // Every call creates a new monitor. Mask 8 leaves its fourth argument at its default.
        return new AppThroughputMonitor(context, sdkSubscription, telephonyRepository, AppUsageStats2.factory.create(context));
    }
}
