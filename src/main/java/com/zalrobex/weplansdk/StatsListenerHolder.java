/*
 * Adds addListener and notifyNewEvent to SdkJob, with default SdkJob methods that forward to them.
 */
package com.zalrobex.weplansdk;

public interface StatsListenerHolder<SNAPSHOT> extends SdkJob<SNAPSHOT> {
    void addListener(Listener<SNAPSHOT> data);

    void notifyNewEvent(Object object);

    /**
     * The SdkJob form of the two members above, as BaseSubscriptionManager calls them.
     */
    @Override
    default void addSnapshotListener(SdkJob.SnapshotListener2<SNAPSHOT> snapshotListener) {
        // Each call wraps the given listener in a new Listener that forwards both arguments
        // unchanged.
        addListener(snapshotListener::onSnapshot);
    }

    @Override
    default void onEvent(Object event) {
        notifyNewEvent(event);
    }

    public interface Listener<SNAPSHOT> {
        void onSnapshot(SNAPSHOT snapshot, SdkSubscription sdkSubscription);
    }
}
