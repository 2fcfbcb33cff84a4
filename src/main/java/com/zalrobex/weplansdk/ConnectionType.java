/*
 * Maps integer codes to connection kinds, and fromValue turns a code back into a constant.
 */
package com.zalrobex.weplansdk;

public enum ConnectionType {
    Unknown(-1, "Unknown"),
    WWAN(1, "Wireless Wide Area Networks (Cellular)"),
    WLAN(2, "Wireless Local Area Networks (Wifi)");

    public static final Companion Companion = new Companion(null);
    private final int value;

    public static final class Companion {
        private Companion() {
        }

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Linear scan over values() in which the first constant whose code equals value wins. A
         * code with no match, such as 0 or 7, maps to Unknown, while 2 maps to WLAN and -1 matches
         * Unknown by its own code.
         */
        public static ConnectionType fromValue(int value) {
            ConnectionType match;
            ConnectionType[] values = ConnectionType.values();
            int length = values.length;
            int index = 0;
            while (true) {
                if (index >= length) {
                    match = null;
                    break;
                }
                match = values[index];
                if (match.getValue() == value) {
                    break;
                }
                index++;
            }
            return match != null ? match : ConnectionType.Unknown;
        }
    }

    private ConnectionType(int value, String description) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
