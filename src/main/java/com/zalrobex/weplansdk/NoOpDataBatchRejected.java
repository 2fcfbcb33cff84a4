/*
 * Callback for the data-batch-rejected event that does nothing and returns Unit. Its shared
 * INSTANCE is the default used by SyncProcessUtils.listening when bit 8 is set.
 */
package com.zalrobex.weplansdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpDataBatchRejected extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpDataBatchRejected INSTANCE = new NoOpDataBatchRejected();

    NoOpDataBatchRejected() {
        super(0);
    }

    public final void noOp() {
    }

    @Override
    public Unit invoke() {
        noOp();
        return Unit.INSTANCE;
    }
}
