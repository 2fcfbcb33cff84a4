/*
 * Contract for event sources that extends EventGetterStat with listener registration. The lambda
 * form of addListener wraps a Kotlin function in an EventListenerStat and registers it through the
 * abstract addListener. It then returns the wrapper, so the caller can later pass it to
 * removeListener.
 */
package com.zalrobex.sdk.stats.event;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public interface EventDetectorStat<T> extends EventGetterStat<T>{

    /**
     * Wraps the lambda in a listener, registers it and returns it
     */
    default EventListenerStat<T> addListener(Function1<? super T, Unit> onNewEvent) {
        return DefaultImpls.addListener(this, onNewEvent);
    }

    /**
     * Registers the given listener
     */
    void addListener(EventListenerStat<T> eventListener);

    /**
     * Stop detecting new events
     */
    void removeListener(EventListenerStat<T> eventListener);

    boolean isActive();

    /**
     * Remove all listeners
     */
    void clearListeners();

    final class DefaultImpls {
        public static <T> EventListenerStat<T> addListener(EventDetectorStat<T> $this, Function1<? super T, Unit> onNewEvent) {
            final EventListenerStat<T> listener = new EventListenerStat<T>() {
                @Override
                public void onNewEvent(T data) {
                    onNewEvent.invoke(data);
                }
            };
            // Only the wrapper is registered, never the lambda itself, so the returned object is
            // the one handle that removeListener can match.
            $this.addListener(listener);
            return listener;
        }

        /**
         * These two forwarders reach EventGetterStat.DefaultImpls, so implementers of this
         * interface share the same getter defaults.
         */
        public static <T> T getCurrentData(EventDetectorStat<T> $this) {
            return EventGetterStat.DefaultImpls.getCurrentData($this);
        }

        public static <T> T getData(EventDetectorStat<T> $this) {
            return EventGetterStat.DefaultImpls.getData($this);
        }
    }
}
