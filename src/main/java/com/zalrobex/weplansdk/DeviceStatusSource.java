/*
 * Supplies device status through a callback, and by default provides a blocking getter that turns
 * that callback into a direct return value.
 */
package com.zalrobex.weplansdk;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public interface DeviceStatusSource {

    void getDeviceStatusAsync(Function1<? super DeviceSnapshot, Unit> callback);
    default DeviceSnapshot getDeviceStatus() { return Companion.getDeviceStatusBlocking(this); }

    public final class Companion {
        /**
         * Starts the async request, then waits on a one-count latch for at most three seconds. If
         * the callback arrives first, or runs synchronously inside getDeviceStatusAsync, its value
         * is returned. On timeout the reference still holds null, so null is returned, and a later
         * callback writes into a reference nobody reads. Any throwable, including an interruption
         * while waiting, propagates unwrapped.
         */
        public static DeviceSnapshot getDeviceStatusBlocking(DeviceStatusSource deviceStatusSource) {
            try {
                final Ref.ObjectRef<DeviceSnapshot> ref = new Ref.ObjectRef<>();
                ref.element = null;
                final CountDownLatch latch = new CountDownLatch(1);
                deviceStatusSource.getDeviceStatusAsync(new Function1<DeviceSnapshot, Unit>() {
                    @Override
                    public Unit invoke(DeviceSnapshot asyncDeviceStatus) {
                        Intrinsics.checkNotNullParameter(asyncDeviceStatus, "asyncDeviceStatus");
                        ref.element = asyncDeviceStatus;
                        latch.countDown();
                        return Unit.INSTANCE;
                    }
                });
                latch.await(3L, TimeUnit.SECONDS);
                return ref.element;
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        // Rethrows any throwable, checked ones included, without wrapping it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
