/*
 * Converts a ServiceSession into a NetworkDevicesStat by wrapping it, and reports ServiceSession
 * as the source class it accepts.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.converter.ModelStatConverter;
import com.zalrobex.sdk.stats.domain.network.devices.NetworkDevicesStat;

import kotlin.jvm.internal.Intrinsics;

public final class NetworkDevicesStatConverter implements ModelStatConverter<ServiceSession, NetworkDevicesStat> {
    @Override // com.zalrobex.sdk.stats.domain.converter.ModelStatConverter
    public Class<ServiceSession> getFromClazz() {
        return ServiceSession.class;
    }

    @Override // com.zalrobex.sdk.stats.domain.converter.ModelStatConverter
    public NetworkDevicesStat parse(ServiceSession serviceSession) {
        Intrinsics.checkNotNullParameter(serviceSession, "from");
        // No fields are copied here; the wrapper reads from the session each time one of its
        // getters is called.
        return new NetworkDevicesStatWrapper(serviceSession);
    }
}
