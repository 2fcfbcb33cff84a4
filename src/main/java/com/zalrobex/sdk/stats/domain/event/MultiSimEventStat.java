/*
 * Models a set of per-SIM events of one type and picks the newest; the interface default delegates
 * to a static helper in a nested holder class, which walks the event list once comparing date
 * millis.
 */
package com.zalrobex.sdk.stats.domain.event;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

public interface MultiSimEventStat<T> {
    
    List<SimEventStat<T>> getEvents();
    
    default SimEventStat<T> getLatestEvent() {
        return DefaultImpls.getLatestEvent(this);
    }
    
    final class DefaultImpls {
        // Returns the event with the most recent date; there must be at least one event.
        public static <T> SimEventStat<T> getLatestEvent(MultiSimEventStat<T> multiSimEventStat) {
            Iterator<SimEventStat<T>> iterator = multiSimEventStat.getEvents().iterator();
            SimEventStat<T> latestEvent = null;
            if (iterator.hasNext()) {
                latestEvent = iterator.next();
                long latestMillis = latestEvent.getDate().getMillis();
                while (iterator.hasNext()) {
                    SimEventStat<T> simEventStat = iterator.next();
                    long millis = simEventStat.getDate().getMillis();
                    // Strict comparison keeps the earlier list entry on equal dates, e.g. two
                    // events both at 1000 ms give the first.
                    if (latestMillis < millis) {
                        latestEvent = simEventStat;
                        latestMillis = millis;
                    }
                }
            }
            // An empty list leaves this null, so requireNonNull throws NullPointerException.
            return Objects.requireNonNull(latestEvent);
        }
    }
}
