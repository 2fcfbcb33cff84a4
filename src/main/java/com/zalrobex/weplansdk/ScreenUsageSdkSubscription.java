/*
 * Subscription manager for screen usage that stores duration records in the given periodic record
 * repository. When the superclass asks for a generator, it builds a ScreenUsageDetector wired to
 * the event detector provider of the stored context. The context is kept only for that lookup. It
 * declares screen, power off and interval alarm as its event types.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ScreenUsageSdkSubscription extends BaseSubscriptionManager<TimedSample, DurationRecord> {

    private final Context context;

    public ScreenUsageSdkSubscription(Context context, PeriodicRecordRepository screenUsageRepository) {
        // No sync delegate: the superclass syncs the repository itself.
        super(context, screenUsageRepository, null);
        this.context = context;
    }

    // When bit 2 of the defaults mask is set, the repository comes from the repository provider
    public ScreenUsageSdkSubscription(Context context, PeriodicRecordRepository screenUsageRepository, int defaults, DefaultConstructorMarker marker) {
        // With defaults 3, the test 3 & 2 gives 2, so the passed repository is ignored and the
        // provider's cell data repository is used instead. With defaults 1, the passed repository
        // is kept.
        this(context, (defaults & 2) != 0 ? RepositoryProviderKt.getRepository(context).getCellDataRepository() : screenUsageRepository);
    }

    @Override
    public StatsListenerHolder<DurationRecord> createGenerator(SdkSubscription sdkSubscription,
                                                               TelephonyRepository telephonyRepository) {
        return new ScreenUsageDetector(sdkSubscription, EventDetectorProviderKt.getEventDetectorProvider(context));
    }

    @Override
    public List<DataTypeMarker<? extends Object>> getEventTypes() {
        // Order is Screen, PowerOff, AlarmInterval; callers get exactly these three markers.
        return CollectionsKt.listOf(
            SubscriptionKind.Screen.getDataTypeMarker(),
            SubscriptionKind.PowerOff.getDataTypeMarker(),
            SubscriptionKind.AlarmInterval.getDataTypeMarker());
    }
}
