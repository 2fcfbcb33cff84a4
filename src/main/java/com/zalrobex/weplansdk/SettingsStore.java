/*
 * Loads settings as SETTINGS; save accepts any ProfileProvider, not only SETTINGS.
 */
package com.zalrobex.weplansdk;

public interface SettingsStore<SETTINGS extends ProfileProvider> {
    SETTINGS get();

    void save(ProfileProvider settings);
}
