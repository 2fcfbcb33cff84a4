/*
 * Switches a feature on or off and registers network capability callbacks.
 */
package com.zalrobex.weplansdk;

public interface ToggleListener {
    void setEnabled(boolean z);

    void addListener(DataConnectivityInfo.NetworkCapabilities2 cb);
}
