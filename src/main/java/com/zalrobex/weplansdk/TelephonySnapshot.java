/*
 * Concrete snapshot pairing a cell traffic snapshot with app data usage.
 */
package com.zalrobex.weplansdk;

public final class TelephonySnapshot extends CellAppUsageSnapshot {

    public TelephonySnapshot(TrafficStats2 cellSnapshot, DataUsage appUsage) {
        super(cellSnapshot, appUsage);
    }
}
