/*
 * Supplies the SIM slot type of the current cell connection. The nested singleton is a fallback
 * that always answers SimSlotType.Unknown.
 */
package com.zalrobex.weplansdk;

import org.jetbrains.annotations.NotNull;

public interface CellConnectionStatusSource {

    @NotNull
    SimSlotType getCellConnectionStatus();

    public static final class UnknownCellConnectionStatusSource implements CellConnectionStatusSource {

        /**
         * Shared single instance. The private constructor keeps any other instance from being
         * created.
         */
        public static final UnknownCellConnectionStatusSource INSTANCE = new UnknownCellConnectionStatusSource();

        private UnknownCellConnectionStatusSource() {
        }

        @NotNull
        public SimSlotType getCellConnectionStatus() {
            return SimSlotType.Unknown;
        }
    }
}
