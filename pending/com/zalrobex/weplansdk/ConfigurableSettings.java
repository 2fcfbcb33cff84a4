package com.zalrobex.weplansdk;

/**
 * Narrows Configurable to CellSettings and redeclares both methods with that type.
 */
public interface ConfigurableSettings extends Configurable<CellSettings> {
    CellSettings getSettings();

    void setSettings(CellSettings cellSettings);
}
