/*
 * Maps integer codes to SMS directions. UNKNOWN is the fallback for any code that is not listed.
 */
package com.zalrobex.phonestats.domain.data.sms;

public enum SmsType {
    UNKNOWN(-1),
    INCOMING(1),
    OUTGOING(2);

    /**
     * Delegates to the Companion singleton, so callers can use a plain static call.
     */
    public static SmsType get(int value) {
        return Companion.get(value);
    }

    public static final Companion Companion = new Companion();
    private final int value;

    public final int getValue() {
        return this.value;
    }

    SmsType(int value) {
        this.value = value;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Linear scan comparing each constant's stored code. For example, get(2) returns OUTGOING
         * and get(-1) matches UNKNOWN's own code, while get(0) matches nothing and falls through
         * to the UNKNOWN return.
         */
        public final SmsType get(int value) {
            SmsType[] types = values();
            int index = 0;
            int length = types.length;
            SmsType type;
            int typeValue;
            boolean matches;
            while (index < length) {
                type = types[index];
                typeValue = type.getValue();
                matches = value == typeValue;
                if (matches) {
                    return type;
                }
                index++;
            }

            return SmsType.UNKNOWN;
        }
    }
}
