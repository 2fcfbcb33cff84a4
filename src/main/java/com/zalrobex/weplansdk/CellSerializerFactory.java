/*
 * Initializer for the SecondaryCell serializer, typed SecondaryCell<CellInfo3, CellSignal2> in
 * DependencyRegistry; invoke builds one CellSerializer when the lazy is first read.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CellSerializerFactory extends Lambda<CellSerializer> implements Function0<CellSerializer> {
    public static final CellSerializerFactory INSTANCE = new CellSerializerFactory();

    CellSerializerFactory() {
        super(0);
    }

    @Override
    public final CellSerializer invoke() {
        return new CellSerializer();
    }
}
