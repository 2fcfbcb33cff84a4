/*
 * Initializer for DependencyRegistry's LteSignalStrength2 entry, distinct from the LteSignal key;
 * invoke creates a SignalStrengthSerializer2, which the lazy constructs once and shares with every
 * caller.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SignalStrengthSerializer2Factory extends Lambda<SignalStrengthSerializer2> implements Function0<SignalStrengthSerializer2> {
    public static final SignalStrengthSerializer2Factory INSTANCE = new SignalStrengthSerializer2Factory();

    SignalStrengthSerializer2Factory() {
        super(0);
    }

    @Override
    public final SignalStrengthSerializer2 invoke() {
        return new SignalStrengthSerializer2();
    }
}
