/*
 * Zero-argument supplier that builds a new AppInfoSerializer on each invoke. RepositoryRegistry
 * wraps INSTANCE lazily and serves the result for PingTest.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PingTestAdapterFactory extends Lambda<AppInfoSerializer> implements Function0<AppInfoSerializer> {
    public static final PingTestAdapterFactory INSTANCE = new PingTestAdapterFactory();

    PingTestAdapterFactory() {
        super(0);
    }

    @Override
    public final AppInfoSerializer invoke() {
        return new AppInfoSerializer();
    }
}
