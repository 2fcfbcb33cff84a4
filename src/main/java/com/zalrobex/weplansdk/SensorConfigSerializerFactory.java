/*
 * Lazy initializer for DependencyRegistry's SensorConfig entry: invoke builds a
 * SensorConfigSerializer when SensorConfig.class is first requested, and that instance is reused
 * for all lookups.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SensorConfigSerializerFactory extends Lambda<SensorConfigSerializer> implements Function0<SensorConfigSerializer> {
    public static final SensorConfigSerializerFactory INSTANCE = new SensorConfigSerializerFactory();

    SensorConfigSerializerFactory() {
        super(0);
    }

    @Override
    public final SensorConfigSerializer invoke() {
        return new SensorConfigSerializer();
    }
}
