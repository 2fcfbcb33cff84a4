package com.zalrobex.sdk.stats.event;

import g.s;
import g.y.c.l_2;

public interface EventDetectorStat<T> extends EventGetterStat<T>{

    /**
     * Wraps the lambda in a listener, registers it and returns it
     */
    EventListenerStat<T> addListener(l_2<? super T, s> onNewEvent);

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
        /**
         * The wrapper is returned because it is the only handle a caller can later pass to
         * removeListener.
         */
        public static <T> EventListenerStat<T> addListener(EventDetectorStat<T> $this, l_2<? super T, s> onNewEvent) {
            // Each call creates a new wrapper, so adding the same lambda twice registers two
            // listeners.
            final EventListenerStat<T> listener = new EventListenerStat<T>() {
                @Override
                public void onNewEvent(T data) {
                    onNewEvent.invoke(data);
                }
            };
            $this.addListener(listener);
            return listener;
        }

        public static <T> T getCurrentData(EventDetectorStat<T> $this) {
            return EventGetterStat.DefaultImpls.getCurrentData($this);
        }

        public static <T> T getData(EventDetectorStat<T> $this) {
            return EventGetterStat.DefaultImpls.getData($this);
        }
    }
}
