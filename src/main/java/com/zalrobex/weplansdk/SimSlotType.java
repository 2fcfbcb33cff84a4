/*
 * Enum of SIM slot kinds with fixed integer values, plus a Companion lookup that turns a stored
 * integer back into a constant.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SimSlotType {
    /**
     * Unknown (-1) is also what fromValue returns for any number that matches no constant.
     */
    Unknown(-1),
    None(0),
    Primary(1),
    Secondary(2);
    
    public static final SimSlotTypeCompanion Companion = new SimSlotTypeCompanion((DefaultConstructorMarker) null);
    private final int value;

    private SimSlotType(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class SimSlotTypeCompanion {
        private SimSlotTypeCompanion() {
        }

        public SimSlotTypeCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Does a linear scan of values() for an equal value. For example, 2 gives Secondary, 0
         * gives None, and 3 or -5 give Unknown.
         */
        public final SimSlotType fromValue(int i) {
            SimSlotType simSlotType = null;
            for (SimSlotType simSlotType2 : SimSlotType.values()) {
                if (simSlotType2.getValue() == i) {
                    simSlotType = simSlotType2;
                    break;
                }
            }
            return simSlotType == null ? SimSlotType.Unknown : simSlotType;
        }
    }
}
