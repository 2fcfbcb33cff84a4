package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument initializer for RepositoryRegistry's BatteryInfo adapter. Every invoke returns a
 * new BatteryInfoAdapter.
 */
final class UsageGroupSerializerFactory extends Lambda<BatteryInfoAdapter> implements Function0<BatteryInfoAdapter> {
    public static final UsageGroupSerializerFactory INSTANCE = new UsageGroupSerializerFactory();

    UsageGroupSerializerFactory() {
        super(0);
    }

    @Override
    public final BatteryInfoAdapter invoke() {
        return new BatteryInfoAdapter();
    }
}
