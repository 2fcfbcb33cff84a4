/*
 * Maps connection kinds to fixed integer codes and back. Looking up a code scans every constant
 * and falls back to Unknown when none matches.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ConnectionType3 {
    Unknown(-1),
    Cellular(0),
    Wifi(1),
    Bluetooth(2),
    Ethernet(3),
    Vpn(4),
    WifiAware(5),
    LoWPAN(6);
    
    public static final Companion Companion = new Companion(null);
    /**
     * Every constant has a distinct code, so the first match in fromCode is the only match; a new
     * constant needs an unused code.
     */
    private final int code;

    ConnectionType3(int i) {
        this.code = i;
    }

    public final int getCode() {
        return this.code;
    }

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * A linear search over values(). For example, 1 returns Wifi, while 7 or -5 match nothing
         * and return Unknown, the same constant as the explicit code -1.
         */
        public final ConnectionType3 fromCode(int i) {
            ConnectionType3 connectionType3;
            ConnectionType3[] values = ConnectionType3.values();
            int length = values.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    connectionType3 = null;
                    break;
                }
                connectionType3 = values[i2];
                if (connectionType3.getCode() == i) {
                    break;
                }
                i2++;
            }
            return connectionType3 == null ? ConnectionType3.Unknown : connectionType3;
        }
    }
}
