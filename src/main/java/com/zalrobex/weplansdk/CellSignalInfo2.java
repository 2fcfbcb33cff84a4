package com.zalrobex.weplansdk;

/**
 * Battery counters read from BatteryManager properties, with the status stored as its id.
 */
public interface CellSignalInfo2 {
    int getChargeCounter();

    int getCurrentNow();

    int getCurrentAverage();

    int getCapacity();

    long getEnergyCounter();

    BatteryStatus getBatteryStatus();
}
