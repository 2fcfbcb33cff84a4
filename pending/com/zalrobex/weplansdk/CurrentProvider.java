package com.zalrobex.weplansdk;

import java.util.List;
import java.util.concurrent.CountDownLatch;

public interface CurrentProvider {
    void getCurrent(Integer num, g.y.c.l_2<? super List<? extends Cell<CellIdentityWrapper, SignalInfo>>, g.s> callback);

    List<Cell<CellIdentityWrapper, SignalInfo>> getCurrentBlocking(Integer num) throws InterruptedException;

    final class BlockingHelper {
        /**
         * Bit 0 of mask means num was omitted, and null is passed. A non-null superMarker always
         * throws.
         */
        public static void getCurrent$default(CurrentProvider currentProvider, Integer num, g.y.c.l_2 callback, int mask, Object superMarker) {
            if (superMarker != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: getCurrent");
            } else if ((mask & 1) != 0) {
                num = null;
            }
            currentProvider.getCurrent(num, callback);
        }

        // Blocks until the asynchronous getCurrent delivers its result
        public static List<Cell<CellIdentityWrapper, SignalInfo>> awaitCurrent(CurrentProvider currentProvider, Integer num) throws InterruptedException {
            CountDownLatch countDownLatch = new CountDownLatch(1);
            g.y.d.q resultRef = new g.y.d.q<>();
            // Preset to an empty list, which the callback's list replaces before the latch opens.
            resultRef.b = g.t.h_2.e();
            currentProvider.getCurrent(num, new CurrentCellsCallback(resultRef, countDownLatch));
            // There is no timeout: if the callback never runs, this waits until the thread is
            // interrupted. The latch also makes the callback's write visible to this thread.
            countDownLatch.await();
            return (List) resultRef.b;
        }

        static final class CurrentCellsCallback extends g.y.d.j_2 implements g.y.c.l_2<List<? extends Cell<CellIdentityWrapper, SignalInfo>>, g.s> {
            final CountDownLatch latch;

            final g.y.d.q resultRef;

            CurrentCellsCallback(g.y.d.q resultRef, CountDownLatch latch) {
                super(1);
                this.resultRef = resultRef;
                this.latch = latch;
            }

            /**
             * Later invocations only overwrite the holder. The first one has already released the
             * waiting thread.
             */
            final void onResult(List<? extends Cell<CellIdentityWrapper, SignalInfo>> list) {
                g.y.d.i_2.e(list, "it");
                this.resultRef.b = list;
                this.latch.countDown();
            }

            @Override
            public g.s invoke(List<? extends Cell<CellIdentityWrapper, SignalInfo>> list) {
                onResult(list);
                return g.s.a;
            }
        }
    }
}
