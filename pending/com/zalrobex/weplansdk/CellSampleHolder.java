package com.zalrobex.weplansdk;

/**
 * Sets and reads the sensor settings used for cell samples.
 */
public interface CellSampleHolder extends Configurable<SensorSettingsHolder> {
	void setSample(SensorSettingsHolder sensorSettingsHolder);

	SensorSettingsHolder getSettings();
}
