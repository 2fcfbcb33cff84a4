/*
 * Zero-argument supplier that builds a new AppUsageSerializer on each invoke. RepositoryRegistry
 * wraps INSTANCE lazily and serves the result for AppUsageEvent.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AppUsageEventAdapterFactory extends Lambda<AppUsageSerializer> implements Function0<AppUsageSerializer> {
    public static final AppUsageEventAdapterFactory INSTANCE = new AppUsageEventAdapterFactory();

    AppUsageEventAdapterFactory() {
        super(0);
    }

    @Override
    public final AppUsageSerializer invoke() {
        return new AppUsageSerializer();
    }
}
