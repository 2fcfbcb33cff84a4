/*
 * Gives the data for the current Wi-Fi connection.
 */
package com.zalrobex.weplansdk;

public interface WifiDataGetter {
    WifiData getConnection();
}
