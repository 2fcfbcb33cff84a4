package com.zalrobex.weplansdk;

import android.content.Context;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Subscription manager whose results come from SubscriptionWorker. It reports sync as disabled and
 * handles no events itself.
 */
public final class SubscriptionManager2 extends BaseSubscriptionManager<SubscriptionData, SubscriptionResult> {

    private final Context context;
    private final SubscriptionRepository repository;
    private final List<TrackedEvent<? extends Object>> trackedEvents;

    public SubscriptionManager2(Context context, SubscriptionRepository repository) {
        super(context, repository, new SubscriptionDataSource(context, repository));
        this.context = context;
        this.repository = repository;
        // Built once; getEventTypes returns this same single-entry list of V3Type on every call.
        trackedEvents = CollectionsKt.listOf(TrackedEvent.V3Type.INSTANCE);
    }

    public SubscriptionManager2(Context context, SubscriptionRepository repository, int defaults, DefaultConstructorMarker marker) {
        // Only bit 2 of defaults is read: when set, the given repository is replaced by the one
        // from SdkRepositoryProvider2. The marker is unused.
        this(context, (defaults & 2) != 0 ? RepositoryProviderKt.getRepository(context).getSubscriptionRepository() : repository);
    }

    @Override
    public SdkJob<SubscriptionResult> createGenerator(SdkSubscription sdkSubscription, TelephonyRepository telephonyRepository) {
        // telephonyRepository is not passed on; the worker always gets the repository held by this
        // manager.
        return new SubscriptionWorker(context, sdkSubscription, repository);
    }

    @Override
    public void sync(Function0<Unit> callback) {
    }

    @Override
    public void onEvent(Object it) {
    }

    @Override
    public boolean isSyncEnabled() {
        // Sync is reported as off, and sync() never invokes its callback.
        return false;
    }

    @Override
    public List<TrackedEvent<? extends Object>> getEventTypes() {
        return trackedEvents;
    }

    @Override
    public Function1<SubscriptionEvent<SubscriptionData>, SubscriptionOutcome<Object>> getEventSenderFactory() {
        // Every event is mapped to the same EmptyCallbackRequest.
        return (Function1) ResultSelector.INSTANCE;
    }
}
