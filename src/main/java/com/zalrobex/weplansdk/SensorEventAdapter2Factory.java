/*
 * Builds the SensorEventAdapter2 that DependencyRegistry returns for SensorSample; the enclosing
 * lazy calls invoke at most once and caches the result.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SensorEventAdapter2Factory extends Lambda<SensorEventAdapter2> implements Function0<SensorEventAdapter2> {
    public static final SensorEventAdapter2Factory INSTANCE = new SensorEventAdapter2Factory();

    SensorEventAdapter2Factory() {
        super(0);
    }

    @Override
    public final SensorEventAdapter2 invoke() {
        return new SensorEventAdapter2();
    }
}
