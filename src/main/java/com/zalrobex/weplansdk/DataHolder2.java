/*
 * Holds one Wi-Fi grouping config; set accepts any WifiGroupingConfig, not only T.
 */
package com.zalrobex.weplansdk;

public interface DataHolder2<T extends WifiGroupingConfig> {

    T get();
    void set(WifiGroupingConfig wifiGroupingConfig);

}
