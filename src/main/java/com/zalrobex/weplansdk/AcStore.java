/*
 * Holds a WifiGroupingConfig as this component's configurable settings.
 */
package com.zalrobex.weplansdk;

public interface AcStore extends Configurable<WifiGroupingConfig> {

    void setSettings(WifiGroupingConfig settings);

    WifiGroupingConfig getSettings();

}
