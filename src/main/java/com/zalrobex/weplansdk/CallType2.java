/*
 * Maps integer call-type codes to enum constants. fromCode scans every constant in declaration
 * order and falls back to UNKNOWN, whose code is -1, when no code matches.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum CallType2 {
    UNKNOWN(-1),
    INCOMING(1),
    OUTGOING(2),
    MISSED_INCOMING(3);

    private final int code;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * For example, fromCode(2) stops at OUTGOING. fromCode(0) runs past the last constant,
         * leaves type null and returns UNKNOWN. fromCode(-1) matches UNKNOWN directly.
         */
        public final CallType2 fromCode(int i2) {
            CallType2 type;
            // values() returns a new array on every call, so each lookup allocates one.
            CallType2[] values = CallType2.values();
            int length = values.length;
            int i3 = 0;
            while (true) {
                if (i3 >= length) {
                    type = null;
                    break;
                }
                type = values[i3];
                if (type.getCode() == i2) {
                    break;
                }
                i3++;
            }
            return type != null ? type : CallType2.UNKNOWN;
        }
    }

    CallType2(int i2) {
        this.code = i2;
    }

    public final int getCode() {
        return this.code;
    }
}
