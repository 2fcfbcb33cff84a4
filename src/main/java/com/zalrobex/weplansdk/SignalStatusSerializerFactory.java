/*
 * Provides the LteSignal serializer: invoke returns a new SignalStatusSerializer, and
 * DependencyRegistry's lazy builds it only when LteSignal.class is first looked up.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SignalStatusSerializerFactory extends Lambda<SignalStatusSerializer> implements Function0<SignalStatusSerializer> {
    public static final SignalStatusSerializerFactory INSTANCE = new SignalStatusSerializerFactory();

    SignalStatusSerializerFactory() {
        super(0);
    }

    @Override
    public final SignalStatusSerializer invoke() {
        return new SignalStatusSerializer();
    }
}
