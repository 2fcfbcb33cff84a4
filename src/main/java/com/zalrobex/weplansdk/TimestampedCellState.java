/*
 * Read-only view of a cell state with its connection, coverage and roaming types and its
 * first-seen and last-update times in milliseconds.
 */
package com.zalrobex.weplansdk;

public interface TimestampedCellState {
    ConnectionType2 getConnectionType();

    long getFirstSeenMillis();

    long getLastUpdateMillis();

    CoverageNetworkType getCoverageNetworkType();

    RoamingType getRoamingType();
}
