/*
 * Callback notified with the current location settings when location turns on or off.
 */
package com.zalrobex.weplansdk;

public interface LocationSettingsListener {
    void onEnabled(LocationSettings locationSettings);

    void onDisabled(LocationSettings locationSettings);
}
