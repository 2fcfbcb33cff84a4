/*
 * Creates the BatteryInfoSerializer that DependencyRegistry returns for CellSignalInfo2 lookups;
 * BatteryInfo itself maps to a different lazy slot, and this initializer runs at most once.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BatteryInfoSerializerFactory extends Lambda<BatteryInfoSerializer> implements Function0<BatteryInfoSerializer> {
    public static final BatteryInfoSerializerFactory INSTANCE = new BatteryInfoSerializerFactory();

    BatteryInfoSerializerFactory() {
        super(0);
    }

    @Override
    public final BatteryInfoSerializer invoke() {
        return new BatteryInfoSerializer();
    }
}
