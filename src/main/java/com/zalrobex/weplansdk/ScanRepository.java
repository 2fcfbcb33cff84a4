package com.zalrobex.weplansdk;

/**
 * Repository for the CellScanSettings in use, read with getSettings and replaced with setCurrent.
 */
public interface ScanRepository extends Configurable<CellScanSettings> {

	/**
	 * Get instance for CellScanSettings information.
	 */
	CellScanSettings getSettings();

	/**
	 * Set current CellScanSettings information.
	 */
	void setSettings(CellScanSettings settings);

	/**
	 * Returns whether the settings can be updated for the given subscription and snapshot.
	 */
	boolean canUpdate(SdkSubscription sdkSubscription,  NetworkSnapshot3 deviceSnapshot, CellScanSettings current);
}
