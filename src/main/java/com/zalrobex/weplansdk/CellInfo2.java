/*
 * Read-only view of a cell: id, signals, identity and type.
 */
package com.zalrobex.weplansdk;

public interface CellInfo2 {

    /**
     * @return the cellId.
     */
    long getCellId();

    SignalInfo getPrimarySignal();
    SignalInfo getSignalStrength();
    CellIdentityWrapper getCellIdentity2();

    NetworkType getType();
}
