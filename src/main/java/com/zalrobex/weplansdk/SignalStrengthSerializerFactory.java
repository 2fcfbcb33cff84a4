/*
 * Creates the SignalStrengthSerializer used for GsmSignalData, the second key getAdapter tests;
 * the lazy runs invoke once, so all GsmSignalData lookups share one serializer.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SignalStrengthSerializerFactory extends Lambda<SignalStrengthSerializer> implements Function0<SignalStrengthSerializer> {
    public static final SignalStrengthSerializerFactory INSTANCE = new SignalStrengthSerializerFactory();

    SignalStrengthSerializerFactory() {
        super(0);
    }

    @Override
    public final SignalStrengthSerializer invoke() {
        return new SignalStrengthSerializer();
    }
}
