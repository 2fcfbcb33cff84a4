/*
 * Enumerates connection states, each tied to a fixed integer code from -1 to 3, and turns a stored
 * code back into its state, falling back to Unknown.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ConnectionState {
    Unknown(-1),
    Disconnected(0),
    Connecting(1),
    Connected(2),
    Suspended(3);
    
    public static final Companion companion = new Companion(null);
    private final int code;

    ConnectionState(int i) {
        this.code = i;
    }

    public final int getCode() {
        return this.code;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Scans the values in declaration order for the first matching code; fromCode(2) gives
         * Connected, while a code with no match, such as 7, gives Unknown, the same result as
         * passing its own code -1.
         */
        public final ConnectionState fromCode(int i) {
            ConnectionState connectionState;
            ConnectionState[] values = ConnectionState.values();
            int length = values.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    connectionState = null;
                    break;
                }
                connectionState = values[i2];
                if (connectionState.getCode() == i) {
                    break;
                }
                i2++;
            }
            return connectionState == null ? ConnectionState.Unknown : connectionState;
        }
    }
}
