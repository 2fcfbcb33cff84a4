/*
 * Backs DependencyRegistry's SdkStatus slot: invoke constructs a DeviceStatusSerializer, and the
 * synchronized lazy makes concurrent first lookups still yield one shared instance.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DeviceStatusSerializerFactory extends Lambda<DeviceStatusSerializer> implements Function0<DeviceStatusSerializer> {
    public static final DeviceStatusSerializerFactory INSTANCE = new DeviceStatusSerializerFactory();

    DeviceStatusSerializerFactory() {
        super(0);
    }

    @Override
    public final DeviceStatusSerializer invoke() {
        return new DeviceStatusSerializer();
    }
}
