package com.zalrobex.weplansdk;

/**
 * Repository of WebProbeConfig that also reads and replaces the current settings directly.
 */
public interface ConfigStore extends Configurable<WebProbeConfig> {

    WebProbeConfig getSettings();
    void setSettings(WebProbeConfig settings);

}
