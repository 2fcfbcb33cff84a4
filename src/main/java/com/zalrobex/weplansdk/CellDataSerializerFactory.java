package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy initializer for the ServiceStateInfo serializer; DependencyRegistry's lazy calls it at most once.
 */
final class CellDataSerializerFactory extends Lambda<ServiceStateSerializer> implements Function0<ServiceStateSerializer> {
    public static final CellDataSerializerFactory INSTANCE = new CellDataSerializerFactory();

    CellDataSerializerFactory() {
        super(0);
    }

    @Override
    public final ServiceStateSerializer invoke() {
        return new ServiceStateSerializer();
    }
}
