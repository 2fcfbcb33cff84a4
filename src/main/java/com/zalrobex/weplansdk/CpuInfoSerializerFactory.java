/*
 * Creates the CpuInfoSerializer that DependencyRegistry returns for CellSummary lookups; the lazy
 * runs this initializer at most once and caches the serializer.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CpuInfoSerializerFactory extends Lambda<CpuInfoSerializer> implements Function0<CpuInfoSerializer> {
    public static final CpuInfoSerializerFactory INSTANCE = new CpuInfoSerializerFactory();

    CpuInfoSerializerFactory() {
        super(0);
    }

    @Override
    public final CpuInfoSerializer invoke() {
        return new CpuInfoSerializer();
    }
}
