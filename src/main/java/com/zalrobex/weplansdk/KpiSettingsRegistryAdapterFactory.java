/*
 * Zero-argument supplier that builds a new KpiSettingsAdapter on each invoke. RepositoryRegistry
 * wraps INSTANCE lazily and serves the result for KpiSettingsRegistry.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class KpiSettingsRegistryAdapterFactory extends Lambda<KpiSettingsAdapter> implements Function0<KpiSettingsAdapter> {
    public static final KpiSettingsRegistryAdapterFactory INSTANCE = new KpiSettingsRegistryAdapterFactory();

    KpiSettingsRegistryAdapterFactory() {
        super(0);
    }

    @Override
    public final KpiSettingsAdapter invoke() {
        return new KpiSettingsAdapter();
    }
}
