package com.zalrobex.weplansdk;

import g.s;
import g.y.c.a;
import g.y.d.j_2;

/**
 * Shared stateless no-op used as the default for dataBatchRejected (mask bit 8).
 */
final class NoOpDataBatchRejected extends j_2 implements a<s> {
    public static final NoOpDataBatchRejected INSTANCE = new NoOpDataBatchRejected();

    NoOpDataBatchRejected() {
        super(0);
    }

    public final void noOp() {
    }

    @Override
    public s invoke() {
        noOp();
        return s.a;
    }
}
