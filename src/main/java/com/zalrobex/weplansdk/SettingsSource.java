/*
 * Holds the Wi-Fi scan settings, which can be read and replaced through a getter and a setter.
 */
package com.zalrobex.weplansdk;

public interface SettingsSource extends Configurable<WifiScanSettings> {
    WifiScanSettings getSettings();

    void setSettings(WifiScanSettings n);
}
