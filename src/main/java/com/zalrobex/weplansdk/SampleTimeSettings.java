/*
 * Supplies two timing values: the cell identity sample time and the delay for remote settings.
 */
package com.zalrobex.weplansdk;

public interface SampleTimeSettings {
    long getCellIdentitySampleTime();

    long getRemoteSettingsDelay();
}
