/*
 * Callback for the all-data-sent-ok event that does nothing and returns Unit. Its shared INSTANCE
 * is the default used by SyncProcessUtils.listening when bit 2 is set.
 */
package com.zalrobex.weplansdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NoOpAllDataSentOk extends Lambda<Unit> implements Function0<Unit> {
    public static final NoOpAllDataSentOk INSTANCE = new NoOpAllDataSentOk();

    NoOpAllDataSentOk() {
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
