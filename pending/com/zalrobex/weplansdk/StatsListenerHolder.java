package com.zalrobex.weplansdk;

/**
 * Listeners receive each snapshot together with the subscription it belongs to.
 */
public interface StatsListenerHolder<SNAPSHOT> {
    void addListener(Listener<SNAPSHOT> data);

    void notifyNewEvent(Object object);

    public interface Listener<SNAPSHOT> {
        void onSnapshot(SNAPSHOT snapshot, SdkSubscription sdkSubscription);
    }
}
