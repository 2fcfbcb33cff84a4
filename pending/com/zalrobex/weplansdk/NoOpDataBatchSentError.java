package com.zalrobex.weplansdk;

import g.s;
import g.y.c.l_2;
import g.y.d.i_2;
import g.y.d.j_2;

/**
 * Shared stateless no-op used as the default for dataBatchSentError (mask bit 16). It takes the
 * error and ignores it.
 */
final class NoOpDataBatchSentError extends j_2 implements l_2<ErrorType, s> {
    public static final NoOpDataBatchSentError INSTANCE = new NoOpDataBatchSentError();

    NoOpDataBatchSentError() {
        super(1);
    }

    public final void noOp(ErrorType it) {
        i_2.e(it, "it");
    }

    @Override
    public s invoke(ErrorType errorType) {
        noOp(errorType);
        return s.a;
    }
}
