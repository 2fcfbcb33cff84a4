package com.zalrobex.weplansdk;

/**
 * Holds a WifiGroupingConfig, written through setAc and read through getSettings.
 */
public interface AcStore extends Repository<WifiGroupingConfig> {

    void setAc(WifiGroupingConfig ac);

    WifiGroupingConfig getSettings();

}
