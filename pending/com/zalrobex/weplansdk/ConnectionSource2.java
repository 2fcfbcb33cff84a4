package com.zalrobex.weplansdk;

/**
 * Exposes the current connection as WifiData.
 */
public interface ConnectionSource2 {
    WifiData getConnection();
}
