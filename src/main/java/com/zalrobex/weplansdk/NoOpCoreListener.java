/*
 * SdkCallback whose onDone does nothing.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.core.SdkCallback;

public final class NoOpCoreListener implements SdkCallback {

    NoOpCoreListener() { }

    @Override
    public void onDone() {
        // NO OP
    }
}
