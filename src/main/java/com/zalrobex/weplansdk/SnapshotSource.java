/*
 * Serves per-subscription data from the current event set.
 */
package com.zalrobex.weplansdk;

public interface SnapshotSource<T extends SubscriptionInfo2> extends EventSource<EventSource2<T>>, NetworkEventGetter<T> {

    @Override
    default T getData(SdkSubscription sdkSubscription) {
        EventSource2<T> events = getCurrentData();
        return events != null ? events.getEventBySubscription(sdkSubscription) : null;
    }
}
