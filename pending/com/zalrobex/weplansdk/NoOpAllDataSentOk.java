package com.zalrobex.weplansdk;

import g.s;
import g.y.c.a;
import g.y.d.j_2;

/**
 * Shared stateless no-op used as the default for allDataSentOk (mask bit 2).
 */
final class NoOpAllDataSentOk extends j_2 implements a<s> {
    public static final NoOpAllDataSentOk INSTANCE = new NoOpAllDataSentOk();

    NoOpAllDataSentOk() {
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
