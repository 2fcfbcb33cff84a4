package com.zalrobex.weplansdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Represents a result callback for a request operation that invokes a callback to get the result
 * after finish the request.
 */
public interface BooleanResultCallback {
    /**
     * What dialog and force do is up to the implementation; action receives the outcome.
     */
    void request(boolean dialog, boolean force, Function1<? super Boolean, Unit> action);
}
