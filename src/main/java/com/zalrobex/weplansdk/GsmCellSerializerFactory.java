/*
 * Initializer for the GsmCell serializer: invoke returns a new GsmCellSerializer, which
 * DependencyRegistry's lazy creates on first request and then reuses for every caller.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class GsmCellSerializerFactory extends Lambda<GsmCellSerializer> implements Function0<GsmCellSerializer> {
    public static final GsmCellSerializerFactory INSTANCE = new GsmCellSerializerFactory();

    GsmCellSerializerFactory() {
        super(0);
    }

    @Override
    public final GsmCellSerializer invoke() {
        return new GsmCellSerializer();
    }
}
