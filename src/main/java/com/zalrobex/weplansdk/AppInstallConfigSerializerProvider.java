/*
 * Function0 factory that the lazy value in AppInstallConfig.Companion calls once to obtain the
 * Gson-backed serializer for AppInstallConfig.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;

final class AppInstallConfigSerializerProvider implements Function0<Serializer<AppInstallConfig>> {

    public static final AppInstallConfigSerializerProvider INSTANCE = new AppInstallConfigSerializerProvider();

    AppInstallConfigSerializerProvider() {
    }

    @Override
    public final Serializer<AppInstallConfig> invoke() {
        return GsonProvider.INSTANCE.createSerializer(AppInstallConfig.class);
    }
}
