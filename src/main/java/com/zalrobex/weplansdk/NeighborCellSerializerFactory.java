/*
 * Builds the NeighborCellSerializer that DependencyRegistry registers for CellIdentityExtended;
 * NeighbourCellData is a different key backed by another factory, and the lazy runs this once.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class NeighborCellSerializerFactory extends Lambda<NeighborCellSerializer> implements Function0<NeighborCellSerializer> {
    public static final NeighborCellSerializerFactory INSTANCE = new NeighborCellSerializerFactory();

    NeighborCellSerializerFactory() {
        super(0);
    }

    @Override
    public final NeighborCellSerializer invoke() {
        return new NeighborCellSerializer();
    }
}
