/*
 * Exposes the screen state read from a PowerStateProvider as this holder's provider value.
 */
package com.zalrobex.weplansdk;

import android.annotation.TargetApi;
import android.os.Build;
import kotlin.jvm.internal.Intrinsics;

/**
 * Status de la pantalla (encendida/apagada)
 */
public final class DeviceScreenStatusSensor implements ProviderHolder {

    private final PowerStateProvider screenDataSource;

    public DeviceScreenStatusSensor(PowerStateProvider deviceScreenDataSource) {
        Intrinsics.checkParameterIsNotNull(deviceScreenDataSource, "deviceScreenDataSource");
        this.screenDataSource = deviceScreenDataSource;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public ScreenState getProvider() {
        // Queries the data source on every call, so no screen state is cached here.
        return this.screenDataSource.getScreenStatus();
    }
}
