/*
 * A one-argument function object that takes a StatusResult, checks it is not null, discards it and
 * returns Unit; EventSource uses the shared instance when no error callback is supplied.
 */
package com.zalrobex.weplansdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class NoOpErrorHandler extends Lambda<Unit> implements Function1<StatusResult, Unit> {
    public static final NoOpErrorHandler instance = new NoOpErrorHandler();

    NoOpErrorHandler() {
        super(1);
    }

    @Override
    public Unit invoke(StatusResult statusResult) {
        ignore(statusResult);
        return Unit.INSTANCE;
    }

    public final void ignore(StatusResult statusResult) {
        Intrinsics.checkNotNullParameter(statusResult, "it");
    }
}
