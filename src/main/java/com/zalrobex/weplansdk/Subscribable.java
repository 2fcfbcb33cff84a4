/*
 * Static helpers let Java callers use the EventSource defaults on a Subscribable: observe builds a
 * named listener from an error callback and an event callback, and getValue and getLastValue read
 * the first and the last event.
 */
package com.zalrobex.weplansdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * An event source whose listeners can be handed over to another source through attach.
 */
public interface Subscribable<T>
extends EventSource<T> {
    public void attach(EventSource<T> eventDetector);

    public static final class Delegates {
        /**
         * Both callbacks must be non-null; the subscribable itself is not checked here.
         */
        public static <T> NamedConsumer<T> observe(Subscribable<T> subscribable, Function1<? super StatusResult, Unit> onError, Function1<? super T, Unit> onNewEvent) {
            Intrinsics.checkNotNullParameter(onError, "onError");
            Intrinsics.checkNotNullParameter(onNewEvent, "onNewEvent");
            return EventSource.Defaults.createListener(subscribable, onError, onNewEvent);
        }

        public static <T> T getValue(Subscribable<T> subscribable) {
            return EventSource.Defaults.getFirstEvent(subscribable);
        }

        public static <T> T getLastValue(Subscribable<T> subscribable) {
            return EventSource.Defaults.getLastEvent(subscribable);
        }
    }

}
