package com.zalrobex.weplansdk;

/**
 * Groups the battery, mobility, cell event and stats sources behind one interface.
 */
public interface DataSources {

    BatteryStatusSync getBatteryStatusSync();

    MobilityMonitor getMobilityMonitor();

    CellEventSource getCellEventSource();

    StatsObservable getStatsObservable();
}
