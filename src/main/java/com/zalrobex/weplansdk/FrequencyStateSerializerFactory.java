/*
 * Builds the FrequencyStateSerializer that DependencyRegistry maps to CellSignal3; nothing is
 * constructed until getAdapter(CellSignal3.class) first runs, after which the lazy returns the
 * cached serializer.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FrequencyStateSerializerFactory extends Lambda<FrequencyStateSerializer> implements Function0<FrequencyStateSerializer> {
    public static final FrequencyStateSerializerFactory INSTANCE = new FrequencyStateSerializerFactory();

    FrequencyStateSerializerFactory() {
        super(0);
    }

    @Override
    public final FrequencyStateSerializer invoke() {
        return new FrequencyStateSerializer();
    }
}
