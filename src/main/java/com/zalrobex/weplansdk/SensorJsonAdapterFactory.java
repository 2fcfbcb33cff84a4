/*
 * Creates the SensorJsonAdapter that DependencyRegistry hands out for NeighbourCellData lookups;
 * Kotlin's lazy invokes this zero-argument lambda once and keeps its result.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SensorJsonAdapterFactory extends Lambda<SensorJsonAdapter> implements Function0<SensorJsonAdapter> {
    public static final SensorJsonAdapterFactory INSTANCE = new SensorJsonAdapterFactory();

    SensorJsonAdapterFactory() {
        super(0);
    }

    @Override
    public final SensorJsonAdapter invoke() {
        return new SensorJsonAdapter();
    }
}
