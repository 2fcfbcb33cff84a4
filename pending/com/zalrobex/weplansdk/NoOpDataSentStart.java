package com.zalrobex.weplansdk;

import g.s;
import g.y.c.a;
import g.y.d.j_2;

/**
 * Shared stateless no-op used as the default for dataSentStart (mask bit 1).
 */
final class NoOpDataSentStart extends j_2 implements a<s> {
    public static final NoOpDataSentStart INSTANCE = new NoOpDataSentStart();

    NoOpDataSentStart() {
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
