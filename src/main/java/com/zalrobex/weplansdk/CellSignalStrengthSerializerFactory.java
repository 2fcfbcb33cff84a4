/*
 * Lazy initializer for DependencyRegistry's NrSignalInfo entry: invoke builds a
 * CellSignalStrengthSerializer, while NrSignal, a separate key, is served by a different
 * serializer from its own lazy slot.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CellSignalStrengthSerializerFactory extends Lambda<CellSignalStrengthSerializer> implements Function0<CellSignalStrengthSerializer> {
    public static final CellSignalStrengthSerializerFactory INSTANCE = new CellSignalStrengthSerializerFactory();

    CellSignalStrengthSerializerFactory() {
        super(0);
    }

    @Override
    public final CellSignalStrengthSerializer invoke() {
        return new CellSignalStrengthSerializer();
    }
}
