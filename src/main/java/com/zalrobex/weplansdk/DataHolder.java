package com.zalrobex.weplansdk;

/**
 * Holds one config value; set accepts any WifiScanSettings, not only T.
 */
public interface DataHolder<T extends WifiScanSettings> {

    T get();
    void set(WifiScanSettings wifiScanSettings);

}
