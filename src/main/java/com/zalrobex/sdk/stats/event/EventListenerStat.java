/*
 * Callback that receives each new event value of type T from a detector.
 */
package com.zalrobex.sdk.stats.event;

public interface EventListenerStat<T> {
    void onNewEvent(T data);
}
