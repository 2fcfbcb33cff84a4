/*
 * Produces the EvdoCdmaSignal serializer, a CellSignalSerializer, for DependencyRegistry; the
 * arity 0 passed to Lambda matches Function0, and the lazy calls invoke once.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CellSignalSerializerFactory extends Lambda<CellSignalSerializer> implements Function0<CellSignalSerializer> {
    public static final CellSignalSerializerFactory INSTANCE = new CellSignalSerializerFactory();

    CellSignalSerializerFactory() {
        super(0);
    }

    @Override
    public final CellSignalSerializer invoke() {
        return new CellSignalSerializer();
    }
}
