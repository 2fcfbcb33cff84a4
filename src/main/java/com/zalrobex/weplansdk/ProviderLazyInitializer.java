/*
 * Kotlin lazy initializer that asks GsonProvider for a CellHintsConfig serializer.
 * CellHintsProvider passes it to kotlin lazy, so the serializer is created only on first use.
 */
package com.zalrobex.weplansdk;

final class ProviderLazyInitializer extends kotlin.jvm.internal.Lambda<Serializer<CellHintsConfig>> implements kotlin.jvm.functions.Function0<Serializer<CellHintsConfig>> {
    public static final ProviderLazyInitializer INSTANCE = new ProviderLazyInitializer();

    ProviderLazyInitializer() {
        super(0);
    }

    @Override
    public final Serializer<CellHintsConfig> invoke() {
        return GsonProvider.instance.createSerializer(CellHintsConfig.class);
    }
}
