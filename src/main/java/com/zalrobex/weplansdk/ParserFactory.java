/*
 * Initializer function that builds the Gson-backed SimConnectionStatus serializer.
 * SimConnectionStatus.Companion wraps it in a lazy, so the serializer is created on first use.
 */
package com.zalrobex.weplansdk;

final class ParserFactory extends kotlin.jvm.internal.Lambda<Serializer<SimConnectionStatus>> implements kotlin.jvm.functions.Function0<Serializer<SimConnectionStatus>> {

    public static final ParserFactory instance = new ParserFactory();

    ParserFactory() {
        super(0);
    }

    @Override
    public final Serializer<SimConnectionStatus> invoke() {
        return GsonProvider.INSTANCE.createSerializer(SimConnectionStatus.class);
    }
}
