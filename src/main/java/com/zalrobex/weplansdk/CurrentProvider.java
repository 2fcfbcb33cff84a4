/*
 * Offers current cell readings through a callback-based getCurrent and a blocking variant built on
 * it. getCurrentBlocking passes the work to BlockingHelper.awaitCurrent. That method hands
 * getCurrent a CurrentCellsCallback that shares a latch and a result reference with the waiting
 * thread, and the callback stores the delivered list and then releases the latch.
 */
package com.zalrobex.weplansdk;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public interface CurrentProvider {
    void getCurrent(Integer num, kotlin.jvm.functions.Function1<? super List<? extends Cell<CellIdentityWrapper, SignalInfo>>, kotlin.Unit> callback);

    default List<Cell<CellIdentityWrapper, SignalInfo>> getCurrentBlocking(Integer num) throws InterruptedException { return BlockingHelper.awaitCurrent(this, num); }

    final class BlockingHelper {
        /**
         * Dispatch helper for calls that omit num. Bit 1 of mask marks num as omitted and replaces
         * it with null, so mask 1 calls getCurrent(null, callback), and a non-null superMarker is
         * rejected.
         */
        public static void getCurrent$default(CurrentProvider currentProvider, Integer num, kotlin.jvm.functions.Function1 callback, int mask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCurrent");
            } else if ((mask & 1) != 0) {
                num = null;
            }
            currentProvider.getCurrent(num, callback);
        }

        // Blocks until the asynchronous getCurrent delivers its result
        public static List<Cell<CellIdentityWrapper, SignalInfo>> awaitCurrent(CurrentProvider currentProvider, Integer num) throws InterruptedException {
            // The count is one, so a single callback delivery releases the waiter. await has no
            // timeout, so the thread stays blocked until the callback runs or the thread is
            // interrupted.
            CountDownLatch countDownLatch = new CountDownLatch(1);
            kotlin.jvm.internal.Ref.ObjectRef resultRef = new kotlin.jvm.internal.Ref.ObjectRef<>();
            resultRef.element = kotlin.collections.CollectionsKt.emptyList();
            currentProvider.getCurrent(num, new CurrentCellsCallback(resultRef, countDownLatch));
            countDownLatch.await();
            return (List) resultRef.element;
        }

        static final class CurrentCellsCallback extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<List<? extends Cell<CellIdentityWrapper, SignalInfo>>, kotlin.Unit> {
            final CountDownLatch latch;

            final kotlin.jvm.internal.Ref.ObjectRef resultRef;

            CurrentCellsCallback(kotlin.jvm.internal.Ref.ObjectRef resultRef, CountDownLatch latch) {
                super(1);
                this.resultRef = resultRef;
                this.latch = latch;
            }

            /**
             * The list is stored before countDown, so the waiting thread reads the delivered list
             * once await returns.
             */
            final void onResult(List<? extends Cell<CellIdentityWrapper, SignalInfo>> list) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "it");
                this.resultRef.element = list;
                this.latch.countDown();
            }

            @Override
            public kotlin.Unit invoke(List<? extends Cell<CellIdentityWrapper, SignalInfo>> list) {
                onResult(list);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
