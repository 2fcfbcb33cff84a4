/*
 * Produces the SensorConfigAdapter that DependencyRegistry maps to ActivityConfig, not
 * SensorConfig, which has its own serializer; the lazy calls invoke once.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SensorConfigAdapterFactory extends Lambda<SensorConfigAdapter> implements Function0<SensorConfigAdapter> {
    public static final SensorConfigAdapterFactory INSTANCE = new SensorConfigAdapterFactory();

    SensorConfigAdapterFactory() {
        super(0);
    }

    @Override
    public final SensorConfigAdapter invoke() {
        return new SensorConfigAdapter();
    }
}
