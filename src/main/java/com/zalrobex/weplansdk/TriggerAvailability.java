/*
 * Reports whether the bad-accuracy trigger and the wifi-scan trigger can be used.
 */
package com.zalrobex.weplansdk;

public interface TriggerAvailability {
    boolean isBadAccuracyTriggerAvailable();

    boolean isScanWifiTriggerAvailable();
}
