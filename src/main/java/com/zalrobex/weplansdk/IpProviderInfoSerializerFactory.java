/*
 * Provides DependencyRegistry's IpProviderInfo serializer: invoke creates an
 * IpProviderInfoSerializer with no arguments, and Kotlin's default lazy runs it at most once even
 * under concurrent lookups.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class IpProviderInfoSerializerFactory extends Lambda<IpProviderInfoSerializer> implements Function0<IpProviderInfoSerializer> {
    public static final IpProviderInfoSerializerFactory INSTANCE = new IpProviderInfoSerializerFactory();

    IpProviderInfoSerializerFactory() {
        super(0);
    }

    @Override
    public final IpProviderInfoSerializer invoke() {
        return new IpProviderInfoSerializer();
    }
}
