/*
 * Adapts a two-argument error callback to the wrapped one-argument callback by ignoring the code
 * and message and always passing false.
 */
package com.zalrobex.weplansdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

final class LoginErrorCallback extends Lambda<Unit> implements Function2<Integer, String, Unit> {
    final Function1 callback;

    LoginErrorCallback(Function1 callback) {
        super(2);
        this.callback = callback;
    }

    public final void onError(int code, String message) {
        callback.invoke(false);
    }

    @Override
    public Unit invoke(Integer code, String message) {
        // The boxed code is unboxed first, so a null code throws NullPointerException before the
        // callback runs.
        onError(code.intValue(), message);
        return Unit.INSTANCE;
    }
}
