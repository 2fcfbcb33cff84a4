/*
 * Tracks app events and creates an AppStatusSnapshotter for each subscription. The base class is
 * given a DataSyncSender that maps results through ResultSelector, which getEventSenderFactory
 * also returns, so every sent batch maps to the empty callback request.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Subscription manager whose results come from AppStatusSnapshotter. It reports sync as disabled and
 * handles no events itself.
 */
public final class SubscriptionManager2 extends BaseSubscriptionManager<Tagged, AppUsageSnapshot> {

    private final Context context;
    private final SyncConfigSource repository;
    private final List<DataTypeMarker<?>> trackedEvents;

    public SubscriptionManager2(Context context, SyncConfigSource repository) {
        // The sender is built from the constructor arguments before this class's own fields are
        // assigned.
        super(context, repository, new DataSyncSender<Tagged>(context, repository, (Function1) ResultSelector.INSTANCE));
        this.context = context;
        this.repository = repository;
        // Built once; getEventTypes returns this same single-entry list of app events on every call.
        trackedEvents = CollectionsKt.listOf(DataTypeMarker.AppEventType.INSTANCE);
    }

    /**
     * Default-argument constructor. When bit 2 of defaults is set, the repository argument is
     * replaced by the events repository from the context's global repository. For example,
     * defaults of 2 replaces it, while defaults of 0 keeps the given repository.
     */
    public SubscriptionManager2(Context context, SyncConfigSource repository, int defaults, DefaultConstructorMarker marker) {
        this(context, (defaults & 2) != 0 ? RepositoryProviderKt.getRepository(context).getEventsRepository() : repository);
    }

    @Override
    public SdkJob<AppUsageSnapshot> createGenerator(SdkSubscription sdkSubscription, TelephonyRepository telephonyRepository) {
        // Returns a new snapshotter on each call, sharing this manager's context and repository.
        // The telephonyRepository argument is not used.
        return new AppStatusSnapshotter(context, sdkSubscription, repository);
    }

    /**
     * Does nothing, and the callback is never invoked.
     */
    @Override
    public void sync(Function0<Unit> callback) {
    }

    @Override
    public void onEvent(Object it) {
    }

    @Override
    public boolean isSyncEnabled() {
        return false;
    }

    @Override
    public List<DataTypeMarker<?>> getEventTypes() {
        return trackedEvents;
    }

    @Override
    public Function1<SyncableDataList<Tagged>, CallbackRequest<Object>> getEventSenderFactory() {
        return (Function1) ResultSelector.INSTANCE;
    }
}
