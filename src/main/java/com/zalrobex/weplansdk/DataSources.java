/*
 * Bundles four getters so callers can reach several event sources from one object.
 */
package com.zalrobex.weplansdk;

public interface DataSources {

    BatteryStatusSync getSyncAlarmRepository();

    MobilityMonitor getMobilityMonitor();

    CellEventSource getTriggerRepository();

    StatsObservable getActivityRepository();
}
