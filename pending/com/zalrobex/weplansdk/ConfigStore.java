package com.zalrobex.weplansdk;

/**
 * Repository of SdkConfig that also reads and replaces the current settings directly.
 */
public interface ConfigStore extends Configurable<SdkConfig> {

    SdkConfig getSettings();
    void setSettings(SdkConfig settings);

}
