/*
 * Gives access to the list of events, the latest event and the event for a given subscription.
 */
package com.zalrobex.weplansdk;

import java.util.Iterator;
import java.util.List;

public interface EventSource2<T extends SubscriptionInfo2> {

    public static final class EventSourceHelper {
        /**
         * Scans the events in list order and returns the first one whose subscription id equals
         * the given one, or null when none match. Later events with the same id are never
         * returned.
         */
        public static <T extends SubscriptionInfo2> T getEventFor(EventSource2<T> eventSource2, SdkSubscription sdkSubscription) {
            Iterator<T> it = eventSource2.getEvents().iterator();
            while (true) {
                if (!it.hasNext()) {
                    return null;
                }
                T next = it.next();
                if (next.getSdkSubscription().getSubscriptionId() == sdkSubscription.getSubscriptionId()) {
                    return next;
                }
            }
        }
    }

    T getEventBySubscription(SdkSubscription sdkSubscription);

    List<T> getEvents();

    T getLatestEvent();
}
