/*
 * A single stateless factory that the ScreenUsageInfo companion's Lazy invokes once to obtain the
 * Gson-backed serializer for ScreenUsageInfo.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class ScreenUsageSerializerProvider extends Lambda<Serializer<ScreenUsageInfo>> implements Function0<Serializer<ScreenUsageInfo>> {

    public static final ScreenUsageSerializerProvider instance = new ScreenUsageSerializerProvider();

    ScreenUsageSerializerProvider() {
        super(0);
    }

    @Override
    public final Serializer<ScreenUsageInfo> invoke() {
        return GsonProvider.instance.createSerializer(ScreenUsageInfo.class);
    }
}
