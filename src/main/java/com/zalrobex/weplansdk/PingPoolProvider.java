/*
 * Factory run once by PingTestCompanion's lazy holder to create the shared PingTest serializer
 * from GsonProvider, so the serializer is not built until first use.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PingPoolProvider extends Lambda<Serializer<PingTest>> implements Function0<Serializer<PingTest>> {
    public static final PingPoolProvider INSTANCE = new PingPoolProvider();

    PingPoolProvider() {
        super(0);
    }

    @Override
    public final Serializer<PingTest> invoke() {
        return GsonProvider.instance.createSerializer(PingTest.class);
    }
}
