package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Zero-argument initializer for RepositoryRegistry's ScreenUsageInfo adapter. Every invoke returns
 * a new ScreenStateSerializer.
 */
final class ScreenUsageInfoAdapterFactory extends Lambda<ScreenStateSerializer> implements Function0<ScreenStateSerializer> {
    public static final ScreenUsageInfoAdapterFactory INSTANCE = new ScreenUsageInfoAdapterFactory();

    ScreenUsageInfoAdapterFactory() {
        super(0);
    }

    @Override
    public final ScreenStateSerializer invoke() {
        return new ScreenStateSerializer();
    }
}
