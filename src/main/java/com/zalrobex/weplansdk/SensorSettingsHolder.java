/*
 * Exposes non-null sensor and indoor Wi-Fi scan configurations.
 */
package com.zalrobex.weplansdk;

import org.jetbrains.annotations.NotNull;

public interface SensorSettingsHolder {
    @NotNull
    SensorConfig getSensorSettings();

    @NotNull
    WifiScanConfig getIndoorSettings();
}
