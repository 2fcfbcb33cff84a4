package com.zalrobex.weplansdk;

import g.s;
import g.y.c.a;
import g.y.d.j_2;

/**
 * Shared stateless no-op used as the default for dataBatchSentOk (mask bit 4).
 */
final class NoOpDataBatchSentOk extends j_2 implements a<s> {
    public static final NoOpDataBatchSentOk INSTANCE = new NoOpDataBatchSentOk();

    NoOpDataBatchSentOk() {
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
