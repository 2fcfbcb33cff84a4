/*
 * Enumerates switch types with integer values and looks them up by value, falling back to Unknown.
 */
package com.zalrobex.weplansdk;

public enum SwitchType {
    Unknown(-1, "Unknown"),
    CS(1, "Cell Switch"),
    PS(2, "Packet Switch");

    public static final SwitchTypeParser Companion = new SwitchTypeParser(null);
    private final int value;

    public static final class SwitchTypeParser {
        private SwitchTypeParser() {
        }

        public SwitchTypeParser(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Scans the constants for a matching getValue(), so lookup is by value, not ordinal. For
         * example, 2 gives PS and 1 gives CS, while -1, 0 or any unlisted value gives Unknown.
         */
        public final SwitchType fromValue(int value) {
            SwitchType[] types = SwitchType.values();
            SwitchType match = null;
            int index = 0;
            int length = types.length;
            while (index < length) {
                SwitchType t = types[index];
                if (t.getValue() == value) {
                    match = t;
                    break;
                }
                index++;
            }
            // Values without a matching type fall back to Unknown
            return match == null ? SwitchType.Unknown : match;
        }
    }

    SwitchType(int value, String description) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
