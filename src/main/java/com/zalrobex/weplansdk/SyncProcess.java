/*
 * Defines a data sync process that reports upload progress through a SyncCallback covering six
 * events, from the start of sending through batch results to the retry limit. SyncProcessUtils
 * either registers a callback directly or adapts six Kotlin function values into one; both of
 * these return the process itself as a Refreshable. listening fills unset handlers with shared
 * no-op instances before delegating to listen. getCallbackOrEmpty lets callers fire events without
 * checking for null.
 */
package com.zalrobex.weplansdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public interface SyncProcess extends CallbackRegistrar<SyncProcess.SyncCallback> {

    Refreshable listen(Function0<Unit> dataSentStart,
                       Function0<Unit> allDataSentOk,
                       Function0<Unit> dataBatchSentOk,
                       Function0<Unit> dataBatchRejected,
                       Function1<? super ErrorType, Unit> dataBatchSentError,
                       Function0<Unit> maxRetryReached);

    void addCallback(SyncCallback callback);

    SyncCallback getCallback();

    /**
     * Each method maps to one stage of a send. onDataBatchSentError alone carries data, and that
     * ErrorType is non-null.
     */
    interface SyncCallback {
        void onDataSentStart();

        void onAllDataSentOk();

        void onDataBatchSentOk();

        void onDataBatchRejected();

        void onDataBatchSentError(ErrorType error);

        void onMaxRetryReached();
    }

    final class SyncProcessUtils {
        /**
         * Registers the callback as given and returns the same process, so calls can be chained.
         */
        public static Refreshable listen(SyncProcess syncProcess, SyncCallback callback) {
            Intrinsics.checkNotNullParameter(callback, "callback");
            syncProcess.addCallback(callback);
            return syncProcess;
        }

        public static Refreshable listen(SyncProcess syncProcess,
                                         Function0<Unit> dataSentStart,
                                         Function0<Unit> allDataSentOk,
                                         Function0<Unit> dataBatchSentOk,
                                         Function0<Unit> dataBatchRejected,
                                         Function1<? super ErrorType, Unit> dataBatchSentError,
                                         Function0<Unit> maxRetryReached) {
            Intrinsics.checkNotNullParameter(dataSentStart, "dataSentStart");
            Intrinsics.checkNotNullParameter(allDataSentOk, "allDataSentOk");
            Intrinsics.checkNotNullParameter(dataBatchSentOk, "dataBatchSentOk");
            Intrinsics.checkNotNullParameter(dataBatchRejected, "dataBatchRejected");
            Intrinsics.checkNotNullParameter(dataBatchSentError, "dataBatchSentError");
            Intrinsics.checkNotNullParameter(maxRetryReached, "maxRetryReached");

            // Each adapter method forwards to its function with no extra logic. The error method
            // is the exception: it first rejects a null error.
            syncProcess.addCallback(new SyncCallback() {

                @Override
                public void onDataSentStart() {
                    dataSentStart.invoke();
                }

                @Override
                public void onAllDataSentOk() {
                    allDataSentOk.invoke();
                }

                @Override
                public void onDataBatchSentOk() {
                    dataBatchSentOk.invoke();
                }

                @Override
                public void onDataBatchRejected() {
                    dataBatchRejected.invoke();
                }

                @Override
                public void onDataBatchSentError(ErrorType error) {
                    Intrinsics.checkNotNullParameter(error, "error");
                    dataBatchSentError.invoke(error);
                }

                @Override
                public void onMaxRetryReached() {
                    maxRetryReached.invoke();
                }
            });
            return syncProcess;
        }

        /**
         * Bit mask i selects the defaults: 1 dataSentStart, 2 allDataSentOk, 4 batch ok, 8 batch
         * rejected, 16 batch error. For example, i = 5 replaces a1 and a3 with no-ops and passes
         * a2, a4 and l_ through. maxRetryReached has no bit and is always passed as given.
         */
        public static Refreshable listening(SyncProcess syncProcess,
                                            Function0 a1,
                                            Function0 a2,
                                            Function0 a3,
                                            Function0 a4,
                                            Function1 l_, Function0 a5,
                                            int i,
                                            Object obj) {
            // Any non-null obj is rejected at once, so callers must pass null.
            if (obj != null) {
               throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: listening");
            }
            return syncProcess.listen(
                    (i & 1) != 0 ? NoOpDataSentStart.INSTANCE : a1,
                    (i & 2) != 0 ? NoOpAllDataSentOk.INSTANCE : a2,
                    (i & 4) != 0 ? NoOpDataBatchSentOk.INSTANCE : a3,
                    (i & 8) != 0 ? NoOpDataBatchRejected.INSTANCE : a4,
                    (i & 16) != 0 ? NoOpDataBatchSentError.INSTANCE : l_,
                    a5);
        }

        /**
         * Returns a fresh EmptySyncCallback whenever no callback is set, so every such call
         * allocates a new object.
         */
        public static SyncCallback getCallbackOrEmpty(SyncProcess syncProcess) {
            SyncCallback callback = syncProcess.getCallback();
            return callback == null ? new EmptySyncCallback() : callback;
        }

    }

    /**
     * Ignores every event; the only work done is in onDataBatchSentError, which checks that its
     * argument is non-null.
     */
    final class EmptySyncCallback implements SyncCallback {

        @Override
        public void onDataSentStart() {

        }

        @Override
        public void onAllDataSentOk() {

        }

        @Override
        public void onDataBatchSentOk() {

        }

        @Override
        public void onDataBatchRejected() {

        }

        @Override
        public void onDataBatchSentError(ErrorType error) {
            Intrinsics.checkNotNullParameter(error, "error");
        }

        @Override
        public void onMaxRetryReached() {

        }
    }

}
