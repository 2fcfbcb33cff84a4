package com.zalrobex.weplansdk;

/**
 * Holds the current Settings, which can be read and replaced.
 */
public interface SettingsSource extends Configurable<Settings> {
    Settings getSettings();

    void setSettings(Settings n);
}
