/*
 * Backs DependencyRegistry's entry for the raw Cell class, whose serializer is typed
 * Cell<CellIdentityWrapper, SignalInfo>; invoke returns a fresh CellConnectionSerializer, called
 * at most once by the lazy.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CellConnectionSerializerFactory extends Lambda<CellConnectionSerializer> implements Function0<CellConnectionSerializer> {
    public static final CellConnectionSerializerFactory INSTANCE = new CellConnectionSerializerFactory();

    CellConnectionSerializerFactory() {
        super(0);
    }

    @Override
    public final CellConnectionSerializer invoke() {
        return new CellConnectionSerializer();
    }
}
