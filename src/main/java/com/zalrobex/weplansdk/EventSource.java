/*
 * Describes a data provider that pushes events to named listeners, with Defaults holding the
 * bodies of its default methods. addListener wraps two callbacks, one for errors and one for new
 * events, into a NamedConsumer, registers it with the source and returns it, so the caller keeps
 * the handle needed for unregisterListener. The first and last event accessors read the provider's
 * current data and latest status.
 */
package com.zalrobex.weplansdk;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public interface EventSource<T> extends DataProvider<T> {

    public static final class Defaults {
        /**
         * Errors route to function1 and events to function12; the consumer is registered before it
         * is returned.
         */
        public static <T> NamedConsumer<T> createListener(final EventSource<T> eventSource, final Function1<? super StatusResult, Unit> function1, final Function1<? super T, Unit> function12) {
            Intrinsics.checkNotNullParameter(function1, "onError");
            Intrinsics.checkNotNullParameter(function12, "onNewEvent");
            NamedConsumer<T> namedConsumer = new NamedConsumer<T>() {
                @Override
                public void accept(T t) {
                    function12.invoke(t);
                }

                @Override
                public void accept(StatusResult statusResult) {
                    Intrinsics.checkNotNullParameter(statusResult, "error");
                    function1.invoke(statusResult);
                }

                @Override
                public String getName() {
                    return NamedConsumer.DefaultImpls.getName(this);
                }
            };
            eventSource.registerListener(namedConsumer);
            return namedConsumer;
        }

        /**
         * Bit 0 of the mask i marks onError as omitted, in which case NoOpErrorHandler swallows
         * errors; for example, a mask of 1 installs that handler while 0 keeps the given one. A
         * non-null obj throws UnsupportedOperationException.
         */
        public static NamedConsumer addListener$default(EventSource eventSource, Function1 function1, Function1 function12, int i, Object obj) {
            if (obj == null) {
                if ((i & 1) != 0) {
                    function1 = NoOpErrorHandler.instance;
                }
                return eventSource.addListener(function1, function12);
            }
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: addListener");
        }

        public static <T> T getFirstEvent(EventSource<T> eventSource) {
            return eventSource.getData();
        }

        public static <T> T getLastEvent(EventSource<T> eventSource) {
            // Yields null when there is no latest status yet; otherwise the status value it holds.
            return eventSource.getLatestStatus() != null ? eventSource.getLatestStatus().getStatus() : null;
        }
    }

    default NamedConsumer<T> addListener(Function1<? super StatusResult, Unit> function1, Function1<? super T, Unit> function12) {
        return Defaults.createListener(this, function1, function12);
    }

    void clearListeners();

    List<String> getListenerNames();

    boolean isActive();

    void registerListener(NamedConsumer<T> namedConsumer);

    void unregisterListener(NamedConsumer<T> namedConsumer);

}
