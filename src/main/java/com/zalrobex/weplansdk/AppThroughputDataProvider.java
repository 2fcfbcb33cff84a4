/*
 * Subscription manager for app usage data. The constructor fixes nine event markers, which
 * getEventTypes returns. For each subscription, createGenerator builds an AppThroughputMonitor
 * from the stored context, the given telephony repository and an AppUsageStats2 instance. The mask
 * constructor follows the Kotlin default-argument pattern.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class AppThroughputDataProvider extends BaseSubscriptionManager<LinePlanned, AppUsageInfo> {

    private final Context context;
    private final List<DataTypeMarker<?>> trackedEvents;

    // Uses the SDK's app throughput repository when bit 2 of the mask is set
    public AppThroughputDataProvider(Context context, RepositorySourceContract appThroughputRepository, int defaultsMask, DefaultConstructorMarker marker) {
        // Worked case: mask 2 or 3 gives a nonzero (mask & 2), so the repository comes from
        // getRepository(context).getSettingsRepository(). Mask 0 or 1 keeps the repository passed
        // in.
        this(context, (defaultsMask & 2) != 0 ? RepositoryProviderKt.getRepository(context).getSettingsRepository() : appThroughputRepository);
    }

    public AppThroughputDataProvider(Context context, RepositorySourceContract appThroughputRepository) {
        // The third superclass argument is its default, null.
        super(context, appThroughputRepository, null);
        this.context = context;
        // Built once per instance; getEventTypes returns this same list object on every call.
        this.trackedEvents = CollectionsKt.listOf(
                DataTypeMarker.MobilityType.INSTANCE,
                DataTypeMarker.ScreenStateType.INSTANCE,
                DataTypeMarker.KpiSettingsProviderType.INSTANCE,
                DataTypeMarker.DeviceType.INSTANCE,
                DataTypeMarker.DataConnectivityType.INSTANCE,
                DataTypeMarker.LocationProviderType.INSTANCE,
                DataTypeMarker.ServiceState2Type.INSTANCE,
                DataTypeMarker.NetworkStatusType.INSTANCE,
                DataTypeMarker.Connection.INSTANCE);

    }

    @Override
    public List<DataTypeMarker<?>> getEventTypes() {
        return trackedEvents;
    }

    @Override
    public SdkJob<AppUsageInfo> createGenerator(SdkSubscription sdkSubscription, TelephonyRepository telephonyRepository) {
        // Each call builds a new monitor and calls AppUsageStats2.factory.create(context) again.
        return new AppThroughputMonitor(context, sdkSubscription, telephonyRepository, AppUsageStats2.factory.create(context));
    }
}
