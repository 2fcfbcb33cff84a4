/*
 * Supplies Wi-Fi scan results as a list whenever it is asked.
 */
package com.zalrobex.weplansdk;

import java.util.List;

public interface WifiScanSource {
    List<WifiScanResult> getWifiScans();
}
