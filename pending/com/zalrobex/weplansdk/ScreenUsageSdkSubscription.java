package com.zalrobex.weplansdk;

import android.content.Context;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Couples a screen usage repository with a detector fed by screen state, unlock, power and
 * interval alarm events.
 */
public final class ScreenUsageSdkSubscription extends BaseSubscriptionManager<ScreenUsageSnapshot, DurationRecord> {

    private final Context context;

    public ScreenUsageSdkSubscription(Context context, ScreenUsageRepository screenUsageRepository) {
        // Mask 4 marks the third superclass argument as defaulted, so the null passed here is
        // replaced by the superclass default.
        super(context, screenUsageRepository, null, 4, null);
        this.context = context;
    }

    // When bit 2 of the defaults mask is set, the repository comes from the repository provider
    public ScreenUsageSdkSubscription(Context context, ScreenUsageRepository screenUsageRepository, int defaults, DefaultConstructorMarker marker) {
        this(context, (defaults & 2) != 0 ? RepositoryProviderKt.getRepository(context).getScreenUsageRepository() : screenUsageRepository);
    }

    @Override
    public StatsListenerHolder<DurationRecord> createGenerator(SdkSubscription sdkSubscription,
                                                               TelephonyRepository telephonyRepository) {
        // A new detector is built on every call, using the event detector provider for this
        // context.
        return new ScreenUsageDetector(sdkSubscription, EventDetectorProviderKt.getEventDetectorProvider(context));
    }

    @Override
    public List<DataTypeMarker<? extends Object>> getEventTypes() {
        // Event types the detector listens to.
        return CollectionsKt.listOf(
            DataTypeMarker.ScreenState.INSTANCE,
            DataTypeMarker.ScreenUnlock.INSTANCE,
            DataTypeMarker.PowerState.INSTANCE,
            DataTypeMarker.IntervalAlarm.INSTANCE);
    }
}
