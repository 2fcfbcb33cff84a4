package com.zalrobex.weplansdk;

/**
 * Narrows Configurable to NetworkRequestConfig and redeclares both methods with that type.
 */
public interface ConfigurableSettings extends Configurable<NetworkRequestConfig> {
    NetworkRequestConfig getSettings();

    void setSettings(NetworkRequestConfig cellSettings);
}
