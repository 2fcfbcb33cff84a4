/*
 * Declares a getter and setter pair for one KpiSettingsRegistry value.
 */
package com.zalrobex.weplansdk;

public interface SnapshotHolder {
    KpiSettingsRegistry getSnapshot();

    void setSnapshot(KpiSettingsRegistry kpiSettingsRegistry);
}
