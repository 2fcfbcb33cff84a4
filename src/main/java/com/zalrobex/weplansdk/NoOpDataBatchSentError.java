/*
 * Takes an ErrorType, checks that it is non-null, and otherwise does nothing. Its shared INSTANCE
 * is the default error handler used by SyncProcessUtils.listening when bit 16 of the mask is set.
 */
package com.zalrobex.weplansdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoOpDataBatchSentError extends Lambda<Unit> implements Function1<ErrorType, Unit> {
    public static final NoOpDataBatchSentError INSTANCE = new NoOpDataBatchSentError();

    NoOpDataBatchSentError() {
        super(1);
    }

    public final void noOp(ErrorType it) {
        Intrinsics.checkNotNullParameter(it, "it");
    }

    @Override
    public Unit invoke(ErrorType errorType) {
        noOp(errorType);
        return Unit.INSTANCE;
    }
}
