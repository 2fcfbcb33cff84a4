/*
 * Read-only view of one neighbouring cell: channel, band, identity, signal levels, sensor and
 * radio types, and tracking area code.
 */
package com.zalrobex.weplansdk;

public interface NeighbourCellData {
    int getArfcn();

    int getBandwidth();

    String getBand();

    String getName();

    String getDescription();

    int getPci();

    int getRssi();

    float getQuality();

    float getRsrp();

    float getFrequency();

    SensorType getType();

    ReportingMode getRadioType();

    int getTac();
}
