/*
 * Immutable value pairing a cell registration flag with a SimSlotType status, exposed through
 * CellConnectionStatusSource; the constructor rejects a null status, so getCellConnectionStatus
 * never returns null.
 */
package com.zalrobex.sdk.core.extension;

import com.zalrobex.weplansdk.CellConnectionStatusSource;
import com.zalrobex.weplansdk.SimSlotType;

import kotlin.jvm.internal.Intrinsics;

final class CurrentCellConnectionInfo implements CellConnectionStatusSource {

    private final boolean registered;
    private final SimSlotType cellConnectionStatus;

    /**
     * The null check runs before either field is assigned, so a failed call leaves no half-built
     * instance.
     */
    public CurrentCellConnectionInfo(boolean isRegistered, SimSlotType cellConnectionStatus) {
        Intrinsics.checkNotNullParameter(cellConnectionStatus, "cellConnectionStatus");
        this.registered = isRegistered;
        this.cellConnectionStatus = cellConnectionStatus;
    }

    @Override
    public SimSlotType getCellConnectionStatus() {
        return this.cellConnectionStatus;
    }

    public boolean isRegistered() {
        return this.registered;
    }
}
