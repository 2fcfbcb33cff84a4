package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument initializer for RepositoryRegistry's BatteryInfo adapter. Every invoke returns a
 * new UsageGroupSerializer.
 */
final class UsageGroupSerializerFactory extends Lambda<UsageGroupSerializer> implements Function0<UsageGroupSerializer> {
    public static final UsageGroupSerializerFactory INSTANCE = new UsageGroupSerializerFactory();

    UsageGroupSerializerFactory() {
        super(0);
    }

    @Override
    public final UsageGroupSerializer invoke() {
        return new UsageGroupSerializer();
    }
}
