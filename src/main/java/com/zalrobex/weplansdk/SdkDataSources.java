/*
 * Groups nine getters, each returning one source object for the SDK to draw on.
 */
package com.zalrobex.weplansdk;

public interface SdkDataSources {
    CellEventSource getCellData();

    EventDetectorProvider getCellEvents();

    CellInfoProvider getNeighbourCells();

    DualSimSlots getScreenStats();

    CellSourceProvider getLocation();

    StartAction getScanWifi();

    ConnectionSnapshot getAppUsage();

    SdkLoginHandler getLocationGroup();

    SdkDependencies getLocationCell();
}
