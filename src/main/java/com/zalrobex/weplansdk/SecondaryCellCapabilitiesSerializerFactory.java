package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy initializer for the serializer DependencyRegistry returns for DataConnectivityInfo, not its
 * nested NetworkCapabilities2; invoked once.
 */
final class SecondaryCellCapabilitiesSerializerFactory extends Lambda<SecondaryCellCapabilitiesSerializer> implements Function0<SecondaryCellCapabilitiesSerializer> {
    public static final SecondaryCellCapabilitiesSerializerFactory INSTANCE = new SecondaryCellCapabilitiesSerializerFactory();

    SecondaryCellCapabilitiesSerializerFactory() {
        super(0);
    }

    @Override
    public final SecondaryCellCapabilitiesSerializer invoke() {
        return new SecondaryCellCapabilitiesSerializer();
    }
}
