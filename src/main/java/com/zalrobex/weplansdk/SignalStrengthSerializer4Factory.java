/*
 * Supplies DependencyRegistry's NrSignal serializer: invoke returns a new
 * SignalStrengthSerializer4, built the first time NrSignal.class is requested and cached by the
 * synchronized lazy thereafter.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SignalStrengthSerializer4Factory extends Lambda<SignalStrengthSerializer4> implements Function0<SignalStrengthSerializer4> {
    public static final SignalStrengthSerializer4Factory INSTANCE = new SignalStrengthSerializer4Factory();

    SignalStrengthSerializer4Factory() {
        super(0);
    }

    @Override
    public final SignalStrengthSerializer4 invoke() {
        return new SignalStrengthSerializer4();
    }
}
