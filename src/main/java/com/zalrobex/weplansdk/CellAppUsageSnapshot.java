/*
 * Holds one cell snapshot and one app usage record, both checked for null and fixed at
 * construction, and gives subclasses read-only access through final getters.
 */
package com.zalrobex.weplansdk;

public abstract class CellAppUsageSnapshot {
    private final DataUsage appUsage;
    private final TrafficStats2 cellSnapshot;

    public CellAppUsageSnapshot(TrafficStats2 cellSnapshot, DataUsage appUsage) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cellSnapshot, "cellSnapshot");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appUsage, "appUsage");
        this.cellSnapshot = cellSnapshot;
        this.appUsage = appUsage;
    }

    public final DataUsage getAppUsage() {
        return this.appUsage;
    }

    public final TrafficStats2 getCellSnapshot() {
        return this.cellSnapshot;
    }
}
