/*
 * Holds KPI settings: the setter accepts any registry, while the getter returns the holder's own
 * SETTINGS type.
 */
package com.zalrobex.weplansdk;

public interface SettingsHolder<SETTINGS extends KpiSettingsRegistry> {

    void setSettings(KpiSettingsRegistry cellPollerConfig);

    SETTINGS getSettings();
}
