/*
 * Builds the SignalStrengthSerializer3 that DependencyRegistry maps to WcdmaSignal;
 * WcdmaSignalStrength is a separate key with its own adapter, and the lazy invokes this at most
 * once.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SignalStrengthSerializer3Factory extends Lambda<SignalStrengthSerializer3> implements Function0<SignalStrengthSerializer3> {
    public static final SignalStrengthSerializer3Factory INSTANCE = new SignalStrengthSerializer3Factory();

    SignalStrengthSerializer3Factory() {
        super(0);
    }

    @Override
    public final SignalStrengthSerializer3 invoke() {
        return new SignalStrengthSerializer3();
    }
}
