package com.zalrobex.weplansdk;

public interface RelationLineData extends CellSnapshot2 {
    /**
     * Adds plan and cell identifiers to the CellSnapshot2 data.
     */
    int getRelationLinePlanId();
    int getRelationLineCellId();

    /**
     * The battery summary of one aggregation period under the names of its JSON keys:
     * getRelationLineCellId is the granularity in minutes, levels are battery percentages, times are
     * the milliseconds spent in each charging status, and each cell is the one seen in that status.
     */
    default int getGranularity() { return getRelationLineCellId(); }

    default int getMinBattery() { return getSignalLevel(); }

    default int getMaxBattery() { return getServingCellCount(); }

    default int getBatteryStart() { return getNeighbourCount(); }

    default int getBatteryEnd() { return getCellIndex(); }

    default long getChargingTime() { return getFirstSeen(); }

    default long getFullTime() { return getLastSeen(); }

    default long getDischargingTime() { return getUpdateTime(); }

    default long getNotChargingTime() { return getDuration(); }

    default JsonEntity getCellCharging() { return getNeighbourCell(); }

    default JsonEntity getCellFull() { return getPrimaryCell(); }

    default JsonEntity getCellDischarging() { return getSecondaryCell(); }

    default JsonEntity getCellNotCharging() { return getServingCell(); }
}
