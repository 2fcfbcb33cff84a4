/*
 * Stateless singleton whose invoke returns a new CapabilitySerializer; super(0) declares the arity
 * of Function0, so the lambda takes no arguments and DependencyRegistry can pass INSTANCE straight
 * to LazyKt.lazy.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy initializer for the DataConnectivityInfo.NetworkCapabilities2 serializer; DependencyRegistry's
 * lazy calls it once.
 */
final class CapabilitySerializerFactory extends Lambda<CapabilitySerializer> implements Function0<CapabilitySerializer> {
    public static final CapabilitySerializerFactory INSTANCE = new CapabilitySerializerFactory();

    CapabilitySerializerFactory() {
        super(0);
    }

    @Override
    public final CapabilitySerializer invoke() {
        return new CapabilitySerializer();
    }
}
