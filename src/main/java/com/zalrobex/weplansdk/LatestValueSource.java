/*
 * Gives SessionInfo2 values either by a direct read or by a callback. Util.awaitValue turns the
 * callback form into a blocking call: it subscribes, then parks the caller on a one-count latch
 * until the first value arrives.
 */
package com.zalrobex.weplansdk;

import java.util.concurrent.CountDownLatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public interface LatestValueSource {

    SessionInfo2 get();

    void subscribe(Function1<? super SessionInfo2, Unit> callback);

    final class Util {
        /**
         * Blocks the current thread until a value is provided to the callback.
         *
         * @return the value received, never returns null.
         */
        public static SessionInfo2 awaitValue(LatestValueSource latestValueSource) {
            // The count of one means the first callback releases the waiter. Later callbacks only
            // overwrite ref, since countDown at zero does nothing.
            final CountDownLatch latch = new CountDownLatch(1);
            final Ref.ObjectRef<SessionInfo2> ref = new Ref.ObjectRef<>();
            latestValueSource.subscribe(new Function1<SessionInfo2, Unit>() {
                @Override
                public Unit invoke(SessionInfo2 it) {
                    // The value is stored before countDown, and the latch gives a happens-before
                    // edge, so the waiting thread sees it.
                    ref.element = it;
                    latch.countDown();
                    return Unit.INSTANCE;
                }
            });

            try {
                // There is no timeout, so if the source never calls back this waits until the
                // thread is interrupted.
                latch.await();
            } catch (InterruptedException e) {
                // The InterruptedException is thrown as is, unwrapped, even though this method
                // declares no checked exceptions.
                throw rethrow(e);
            }

            SessionInfo2 value = ref.element;
            // A null delivered to the callback fails here with an exception instead of being
            // returned.
            Intrinsics.checkNotNull(value);
            return value;
        }

        // Rethrows the checked exception unchanged without declaring it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
