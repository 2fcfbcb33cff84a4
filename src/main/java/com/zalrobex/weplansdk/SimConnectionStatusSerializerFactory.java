/*
 * Returns a ConnectionInfoAdapter, the serializer DependencyRegistry serves for
 * SimConnectionStatus; the lazy calls invoke on the first SimConnectionStatus lookup and keeps
 * that one instance.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SimConnectionStatusSerializerFactory extends Lambda<ConnectionInfoAdapter> implements Function0<ConnectionInfoAdapter> {
    public static final SimConnectionStatusSerializerFactory INSTANCE = new SimConnectionStatusSerializerFactory();

    SimConnectionStatusSerializerFactory() {
        super(0);
    }

    @Override
    public final ConnectionInfoAdapter invoke() {
        return new ConnectionInfoAdapter();
    }
}
