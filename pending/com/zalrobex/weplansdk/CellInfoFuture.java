package com.zalrobex.weplansdk;

import android.annotation.SuppressLint;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;

import com.zalrobex.utils.logger.Logger;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

/**
 * Single use: the latch counts one. Once a result arrives or cancel runs, later get calls return
 * without waiting.
 */
final class CellInfoFuture implements Future<List<? extends CellInfo>> {

    private final TelephonyManager telephonyManager;
    private final CountDownLatch latch;
    private boolean cancelled;


    public CellInfoFuture(TelephonyManager telephonyManager) {
        // A count of one means the first countDown, from a result or from cancel, releases every
        // waiter.
        this.latch = new CountDownLatch(1);
        this.telephonyManager = telephonyManager;
    }

    @SuppressLint("MissingPermission")
    private void requestCellInfo(g.y.c.l_2<? super List<? extends CellInfo>, g.s> callback) {
        // Each request gets its own single-thread executor, so the callback runs off the caller's
        // thread.
        this.telephonyManager.requestCellInfoUpdate(Executors.newSingleThreadExecutor(), new TelephonyManager.CellInfoCallback() {
            @Override // android.telephony.TelephonyManager.CellInfoCallback
            public void onCellInfo(List<CellInfo> list) {
                g.y.d.i_2.e(list, "cellInfo");
                callback.invoke(list);
            }

            @Override // android.telephony.TelephonyManager.CellInfoCallback
            @SuppressLint({"MissingPermission", "NewApi"})
            public void onError(int errorCode, Throwable error) {
                g.y.c.l_2 target = callback;
                List<CellInfo> allCellInfo = CellInfoFuture.this.telephonyManager.getAllCellInfo();
                if (allCellInfo == null) {
                    allCellInfo = g.t.h_2.e();
                }
                target.invoke(allCellInfo);
            }
        });
    }

    @Override // java.util.concurrent.Future
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (!isDone()) {
            this.latch.countDown();
            this.cancelled = true;
            if (!isDone()) {
                return true;
            }
        }
        return false;
    }

    @Override // java.util.concurrent.Future
    @SuppressLint({"NewApi", "MissingPermission"})
    public List<CellInfo> get() throws InterruptedException {
        // This starts as an empty list, so an immediate release still returns a non-null result.
        g.y.d.q result = new g.y.d.q();
        result.b = g.t.h_2.e();

        // Stores the received cells and releases the waiting caller
        final class CellInfoResultSetter extends g.y.d.j_2 implements g.y.c.l_2<List<? extends CellInfo>, g.s> {
            CellInfoResultSetter() {
                super(1);
            }

            public final void onResult(List<? extends CellInfo> it) {
                g.y.d.i_2.e(it, "it");
                result.b = it;
                CellInfoFuture.this.latch.countDown();
            }

            @Override
            public g.s invoke(List<? extends CellInfo> it) {
                onResult(it);
                return g.s.a;
            }
        }

        requestCellInfo(new CellInfoResultSetter());
        // The countDown in the callback happens-before this await returns, so the write to
        // result.b is visible here.
        this.latch.await();
        List<CellInfo> list = (List) result.b;
        if (list == null) {
            list = this.telephonyManager.getAllCellInfo();
            if (list == null) {
                return g.t.h_2.e();
            }
        }
        return list;
    }

    @Override // java.util.concurrent.Future
    @SuppressLint({"NewApi", "MissingPermission"})
    public List<CellInfo> get(long timeout, TimeUnit timeUnit) throws InterruptedException {
        g.y.d.i_2.e(timeUnit, "unit");
        g.y.d.q result = new g.y.d.q();
        // This starts as null, so on timeout the getAllCellInfo fallback below is used.
        result.b = null;

        // Stores the received cells, logs the callback and releases the waiting caller
        final class LoggingCellInfoResultSetter extends g.y.d.j_2 implements g.y.c.l_2<List<? extends CellInfo>, g.s> {
            LoggingCellInfoResultSetter() {
                super(1);
            }

            public final void onResult(List<? extends CellInfo> it) {
                g.y.d.i_2.e(it, "it");
                result.b = it;
                Logger.Log.info("Got Cells trough callback");
                CellInfoFuture.this.latch.countDown();
            }

            @Override
            public g.s invoke(List<? extends CellInfo> it) {
                onResult(it);
                return g.s.a;
            }
        }

        requestCellInfo(new LoggingCellInfoResultSetter());
        // The boolean result of await is ignored. A callback arriving after the timeout is simply
        // dropped.
        this.latch.await(timeout, timeUnit);
        List<CellInfo> list = (List) result.b;
        if (list == null) {
            list = this.telephonyManager.getAllCellInfo();
            if (list == null) {
                return g.t.h_2.e();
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
        return this.latch.getCount() == 0;
    }
}
