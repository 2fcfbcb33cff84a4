/*
 * Lets a component expose and replace its settings object of type SETTINGS.
 */
package com.zalrobex.weplansdk;

public interface Configurable<SETTINGS> {
    SETTINGS getSettings();

    void setSettings(SETTINGS settings);
}
