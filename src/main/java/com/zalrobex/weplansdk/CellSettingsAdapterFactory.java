/*
 * Zero-argument supplier that builds a new ThrottleConfigSerializer on each invoke.
 * RepositoryRegistry wraps INSTANCE lazily and serves the result for NetworkRequestConfig.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class CellSettingsAdapterFactory extends Lambda<ThrottleConfigSerializer> implements Function0<ThrottleConfigSerializer> {
    public static final CellSettingsAdapterFactory INSTANCE = new CellSettingsAdapterFactory();

    CellSettingsAdapterFactory() {
        super(0);
    }

    @Override
    public final ThrottleConfigSerializer invoke() {
        return new ThrottleConfigSerializer();
    }
}
