/*
 * Holds a static Companion singleton whose createMonitor wraps an Android context in a new
 * DeviceInfoProviderImpl, returned as ClientInfo.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

public final class SdkFactory3 {

    public final static class Companion {

        private Companion() {}

        public final ClientInfo createMonitor(Context context) {
            return new DeviceInfoProviderImpl(context);
        }
    }
    public static final SdkFactory3.Companion Companion = new SdkFactory3.Companion();
}
