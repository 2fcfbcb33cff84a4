/*
 * Zero-argument supplier returning a new BatteryInfoAdapter on every invoke, usable wherever a
 * Function0 initializer such as LazyKt.lazy is expected.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BatteryInfoAdapterFactory extends Lambda<BatteryInfoAdapter> implements Function0<BatteryInfoAdapter> {
    public static final BatteryInfoAdapterFactory INSTANCE = new BatteryInfoAdapterFactory();

    BatteryInfoAdapterFactory() {
        super(0);
    }

    @Override
    public final BatteryInfoAdapter invoke() {
        return new BatteryInfoAdapter();
    }
}
