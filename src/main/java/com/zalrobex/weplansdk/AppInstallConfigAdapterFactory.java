/*
 * Zero-argument supplier that builds a new SdkStateSerializer on each invoke. RepositoryRegistry
 * wraps INSTANCE in a lazy, so it answers AppInstallConfig requests with one shared instance.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class AppInstallConfigAdapterFactory extends Lambda<SdkStateSerializer> implements Function0<SdkStateSerializer> {
    public static final AppInstallConfigAdapterFactory INSTANCE = new AppInstallConfigAdapterFactory();

    AppInstallConfigAdapterFactory() {
        super(0);
    }

    @Override
    public final SdkStateSerializer invoke() {
        return new SdkStateSerializer();
    }
}
