/*
 * Acts as the lazy initializer for KpiSettingsProvider. Each invoke creates a Gson-backed
 * Serializer for KpiSettingsRegistry, and the surrounding lazy ensures that happens once.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;

final class KpiSettingsRegistrySerializerProvider implements Function0<Serializer<KpiSettingsRegistry>> {
    final static KpiSettingsRegistrySerializerProvider instance = new KpiSettingsRegistrySerializerProvider();

    KpiSettingsRegistrySerializerProvider() {
    }

    @Override
    public final Serializer<KpiSettingsRegistry> invoke() {
        return GsonProvider.INSTANCE.createSerializer(KpiSettingsRegistry.class);
    }
}
