/*
 * Exposes a settable and readable SensorSettingsHolder on top of Configurable.
 */
package com.zalrobex.weplansdk;

public interface CellSampleHolder extends Configurable<SensorSettingsHolder> {
	void setSettings(SensorSettingsHolder settings);

	SensorSettingsHolder getSettings();
}
