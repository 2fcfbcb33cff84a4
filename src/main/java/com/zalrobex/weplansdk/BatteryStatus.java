/*
 * Maps the numeric battery states 1 to 5 to enum constants with display labels, and uses UNKNOWN
 * as the fallback for any id that does not match.
 */
package com.zalrobex.weplansdk;

public enum BatteryStatus {
    CHARGING(2, "Charging"),
    DISCHARGING(3, "Discharging"),
    FULL(5, "Full"),
    NOT_CHARGING(4, "NotCharging"),
    UNKNOWN(1, "Unknown");
    
    public static final Companion Companion = new Companion(null);
    private final int id;
    private final String label;

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Scans the constants in declaration order and returns the first one whose id matches, or
         * UNKNOWN if none does. For example, fromId(5) gives FULL and fromId(0) gives UNKNOWN.
         */
        public final BatteryStatus fromId(int id) {
            BatteryStatus batteryStatus;
            BatteryStatus[] values = BatteryStatus.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    batteryStatus = null;
                    break;
                }
                BatteryStatus candidate = values[i];
                if (candidate.getId() == id) {
                    batteryStatus = candidate;
                    break;
                }
                i = i + 1;
            }
            BatteryStatus found = batteryStatus;
            return found == null ? BatteryStatus.UNKNOWN : found;
        }
    }

    private BatteryStatus(int id, String label) {
        this.id = id;
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getId() {
        return this.id;
    }
}
