/*
 * Supplies the SensorEventAdapter registered for LocationSample in DependencyRegistry; invoke runs
 * only on the first LocationSample lookup, and the instance is reused afterwards.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SensorEventAdapterFactory extends Lambda<SensorEventAdapter> implements Function0<SensorEventAdapter> {
    public static final SensorEventAdapterFactory INSTANCE = new SensorEventAdapterFactory();

    SensorEventAdapterFactory() {
        super(0);
    }

    @Override
    public final SensorEventAdapter invoke() {
        return new SensorEventAdapter();
    }
}
