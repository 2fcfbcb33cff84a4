/*
 * Enumerates call-log types, each carrying a fixed integer code, and maps a code back to its
 * constant.
 */
package com.zalrobex.phonestats.domain.data.call;

public enum CallType {
    UNKNOWN(-1),
    INCOMING(1),
    OUTGOING(2),
    MISSED(3),
    VOICEMAIL(4),
    REJECTED(5),
    BLOCKED(6),
    ANSWERED_EXTERNALLY_TYPE(7);

    private final int value;

    CallType(int value) {
        this.value = value;
    }

    public static CallType get(int value) {
        return Companion.get(value);
    }

    public static final Companion Companion = new Companion();
    public static final class Companion {
        private Companion() {}

        /**
         * Linear scan over every constant, stopping at the first whose code equals value; any
         * unmatched code, such as 0 or 42, falls back to UNKNOWN rather than null.
         */
        public final CallType get(int value) {
            CallType typeFound = null;
            for (CallType callType : CallType.values()) {
                if (callType.getValue() == value) {
                    typeFound = callType;
                    break;
                }
            }

            return typeFound != null ? typeFound : CallType.UNKNOWN;
        }
    }

    public final int getValue() {
        return value;
    }
}
