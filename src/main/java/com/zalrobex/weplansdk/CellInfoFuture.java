/*
 * Wraps one asynchronous TelephonyManager.requestCellInfoUpdate call in a blocking Future. Each
 * get issues the request on a fresh single-thread executor. The callback stores the list in a
 * local holder and counts down a latch of count one, which get waits on. On error the callback
 * reads getAllCellInfo instead, using an empty list when that returns null. The latch counts down
 * only once, so the first result or cancel marks the future done, and later get calls no longer
 * block.
 */
package com.zalrobex.weplansdk;

import android.annotation.SuppressLint;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import com.zalrobex.utils.logger.Logger;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

final class CellInfoFuture implements Future<List<? extends CellInfo>> {

    private final TelephonyManager telephonyManager;
    /**
     * Count of one, released by the first delivered cell list or by cancel; isDone reads it.
     */
    private final CountDownLatch latch;
    private boolean cancelled;


    public CellInfoFuture(TelephonyManager telephonyManager) {
        this.latch = new CountDownLatch(1);
        this.telephonyManager = telephonyManager;
    }

    @SuppressLint("MissingPermission")
    private void requestCellInfo(kotlin.jvm.functions.Function1<? super List<? extends CellInfo>, kotlin.Unit> callback) {
        // The executor serves only this one request and is shut down as soon as either callback
        // fires.
        final ExecutorService executor = Executors.newSingleThreadExecutor();
        this.telephonyManager.requestCellInfoUpdate(executor, new TelephonyManager.CellInfoCallback() {
            @Override // android.telephony.TelephonyManager.CellInfoCallback
            public void onCellInfo(List<CellInfo> list) {
                executor.shutdown();
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "cellInfo");
                callback.invoke(list);
            }

            @Override // android.telephony.TelephonyManager.CellInfoCallback
            @SuppressLint({"MissingPermission", "NewApi"})
            public void onError(int errorCode, Throwable error) {
                executor.shutdown();
                kotlin.jvm.functions.Function1 target = callback;
                // Falls back to the cell list TelephonyManager already holds, so the waiting
                // caller is still released with a value.
                List<CellInfo> allCellInfo = CellInfoFuture.this.telephonyManager.getAllCellInfo();
                if (allCellInfo == null) {
                    allCellInfo = kotlin.collections.CollectionsKt.emptyList();
                }
                target.invoke(allCellInfo);
            }
        });
    }

    @Override // java.util.concurrent.Future
    public boolean cancel(boolean mayInterruptIfRunning) {
        // Counting down releases any thread blocked in get; once done, whether by a result or an
        // earlier cancel, this returns false and leaves cancelled unchanged.
        if (!isDone()) {
            this.latch.countDown();
            this.cancelled = true;
            return true;
        }
        return false;
    }

    @Override // java.util.concurrent.Future
    @SuppressLint({"NewApi", "MissingPermission"})
    public List<CellInfo> get() throws InterruptedException {
        kotlin.jvm.internal.Ref.ObjectRef result = new kotlin.jvm.internal.Ref.ObjectRef();
        // Because the holder starts as the empty list, a cancel that releases the latch before any
        // callback makes get return an empty list.
        result.element = kotlin.collections.CollectionsKt.emptyList();

        // Stores the received cells and releases the waiting caller
        final class CellInfoResultSetter extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<List<? extends CellInfo>, kotlin.Unit> {
            CellInfoResultSetter() {
                super(1);
            }

            public final void onResult(List<? extends CellInfo> it) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                result.element = it;
                CellInfoFuture.this.latch.countDown();
            }

            @Override
            public kotlin.Unit invoke(List<? extends CellInfo> it) {
                onResult(it);
                return kotlin.Unit.INSTANCE;
            }
        }

        requestCellInfo(new CellInfoResultSetter());
        // The countDown in the callback happens-before this await returns, so the write to
        // result.element is visible here.
        this.latch.await();
        List<CellInfo> list = (List) result.element;
        if (list == null) {
            list = this.telephonyManager.getAllCellInfo();
            if (list == null) {
                return kotlin.collections.CollectionsKt.emptyList();
            }
        }
        return list;
    }

    @Override // java.util.concurrent.Future
    @SuppressLint({"NewApi", "MissingPermission"})
    public List<CellInfo> get(long timeout, TimeUnit timeUnit) throws InterruptedException {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(timeUnit, "unit");
        kotlin.jvm.internal.Ref.ObjectRef result = new kotlin.jvm.internal.Ref.ObjectRef();
        // Because the holder starts as null, a timeout with no callback falls through to the
        // getAllCellInfo fallback below.
        result.element = null;

        // Stores the received cells, logs the callback and releases the waiting caller
        final class LoggingCellInfoResultSetter extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function1<List<? extends CellInfo>, kotlin.Unit> {
            LoggingCellInfoResultSetter() {
                super(1);
            }

            public final void onResult(List<? extends CellInfo> it) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(it, "it");
                result.element = it;
                Logger.Log.info("Got Cells trough callback");
                CellInfoFuture.this.latch.countDown();
            }

            @Override
            public kotlin.Unit invoke(List<? extends CellInfo> it) {
                onResult(it);
                return kotlin.Unit.INSTANCE;
            }
        }

        requestCellInfo(new LoggingCellInfoResultSetter());
        // The boolean result of the timed await is not checked; a timeout shows up as
        // result.element still being null.
        this.latch.await(timeout, timeUnit);
        List<CellInfo> list = (List) result.element;
        // For example, with a two-second timeout and no callback in time, list is null here, so
        // the cached getAllCellInfo list is returned, or an empty list if that is null too.
        if (list == null) {
            list = this.telephonyManager.getAllCellInfo();
            if (list == null) {
                return kotlin.collections.CollectionsKt.emptyList();
            }
        }
        return list;
    }

    @Override // java.util.concurrent.Future
    public boolean isCancelled() {
        return this.cancelled;
    }

    @Override // java.util.concurrent.Future
    public boolean isDone() {
        // Zero once a result has arrived or cancel has run; the latch never resets, so done stays
        // true.
        return this.latch.getCount() == 0;
    }
}
