/*
 * Maps integer battery health codes 1 to 7 to named constants that each carry a display label.
 * Companion.fromCode does the reverse lookup and falls back to BATTERY_HEALTH_UNKNOWN.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;

public enum BatteryHealth {
    BATTERY_HEALTH_COLD(7, "Cold"),
    BATTERY_HEALTH_DEAD(4, "Dead"),
    BATTERY_HEALTH_GOOD(2, "Good"),
    BATTERY_HEALTH_OVERHEAT(3, "Overheat"),
    BATTERY_HEALTH_OVER_VOLTAGE(5, "OverVoltage"),
    BATTERY_HEALTH_UNKNOWN(1, "Unknown"),
    BATTERY_HEALTH_UNSPECIFIED_FAILURE(6, "UnspecifiedFailure");

    public static final Companion Companion = new Companion(null);
    /**
     * Each constant has a different code, so fromCode finds at most one match. The declaration
     * order does not follow code order.
     */
    private final int code;
    private final String label;

    public final String getLabel() {
        return this.label;
    }

    public final int getCode() {
        return this.code;
    }

    private BatteryHealth(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the health matching the given code, or {@link #BATTERY_HEALTH_UNKNOWN} when none matches.
         */
        @NotNull
        public final BatteryHealth fromCode(int code) {
            // This is a linear scan over values(). For code 3 it stops at BATTERY_HEALTH_OVERHEAT.
            // For 0 or 8 it runs to the end and found stays null.
            BatteryHealth found = null;
            BatteryHealth[] values = BatteryHealth.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                }
                BatteryHealth value = values[i];
                if ((value.getCode() == code ? 1 : 0) != 0) {
                    found = value;
                    break;
                }
                i++;
            }
            // An unmatched code such as 0 ends here as BATTERY_HEALTH_UNKNOWN, which is also what
            // code 1 returns, so callers cannot tell the two apart.
            if (found == null) {
                found = BatteryHealth.BATTERY_HEALTH_UNKNOWN;
            }
            return found;
        }
    }
}
