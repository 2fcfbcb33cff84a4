/*
 * Supplies DependencyRegistry's NrCellIdentity serializer; invoke constructs an NrCellSerializer,
 * and the lazy invokes it only on the first NrCellIdentity lookup.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NrCellSerializerFactory extends Lambda<NrCellSerializer> implements Function0<NrCellSerializer> {
    public static final NrCellSerializerFactory INSTANCE = new NrCellSerializerFactory();

    NrCellSerializerFactory() {
        super(0);
    }

    @Override
    public final NrCellSerializer invoke() {
        return new NrCellSerializer();
    }
}
