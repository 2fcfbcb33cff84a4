/*
 * Lists six snapshot reason values, from None to DoActiveSnapshot.
 */
package com.zalrobex.weplansdk;

public enum SnapshotReason {
	None,
	PowerOn,
	UpdateCellData,
	UpdateApps,
	MarketShare,
	DoActiveSnapshot
}
