/*
 * Lists call states, each with a string value, and maps such a string back to its state.
 */
package com.zalrobex.sdk.stats.domain.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum CallStatusStat {
    Unknown("Unknown"),
    Idle("Idle"),
    Ringing("Ringing"),
    Offhook("Offhook");

    public static final Companion Companion = new Companion(null);
    private final String value;

    CallStatusStat(String str) {
        this.value = str;
    }

    public final String getValue() {
        return this.value;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this overload only forwards to the private constructor
         * so the static field above can build the single instance.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
        
        /**
         * Scans in declaration order for an exact, case-sensitive match, e.g. "Ringing" gives
         * Ringing while "ringing" or null gives Unknown.
         */
        public final CallStatusStat get(String str) {
            CallStatusStat callStatusStat;
            CallStatusStat[] values = CallStatusStat.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    callStatusStat = null;
                    break;
                }
                callStatusStat = values[i];
                if (callStatusStat.getValue().equals(str)) {
                    break;
                }
                i++;
            }
            CallStatusStat callStatusStat2 = callStatusStat;
            return callStatusStat2 == null ? CallStatusStat.Unknown : callStatusStat2;
        }
    }
}
