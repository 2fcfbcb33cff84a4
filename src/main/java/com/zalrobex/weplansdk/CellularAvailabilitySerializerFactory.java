/*
 * Supplies the Availability serializer, the second-to-last key getAdapter checks; invoke returns a
 * new CellularAvailabilitySerializer, built only when that lookup first reaches the lazy and kept
 * thereafter.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CellularAvailabilitySerializerFactory extends Lambda<CellularAvailabilitySerializer> implements Function0<CellularAvailabilitySerializer> {
    public static final CellularAvailabilitySerializerFactory INSTANCE = new CellularAvailabilitySerializerFactory();

    CellularAvailabilitySerializerFactory() {
        super(0);
    }

    @Override
    public final CellularAvailabilitySerializer invoke() {
        return new CellularAvailabilitySerializer();
    }
}
