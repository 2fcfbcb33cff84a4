/*
 * Zero-argument supplier that builds a new NetworkAddressJsonAdapter on each invoke.
 * RepositoryRegistry wraps INSTANCE lazily and serves the result for DeviceIdentity.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class DeviceIdentityAdapterFactory extends Lambda<NetworkAddressJsonAdapter> implements Function0<NetworkAddressJsonAdapter> {
    public static final DeviceIdentityAdapterFactory INSTANCE = new DeviceIdentityAdapterFactory();

    DeviceIdentityAdapterFactory() {
        super(0);
    }

    @Override
    public final NetworkAddressJsonAdapter invoke() {
        return new NetworkAddressJsonAdapter();
    }
}
