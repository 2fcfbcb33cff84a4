/*
 * Connection kinds with fixed integer codes, so a type can be stored as a number and read back
 * through the Factory.
 */
package com.zalrobex.weplansdk;

public enum ConnectionType2 {
    UNKNOWN(-1),
    WIFI(1),
    MOBILE(2),
    ROAMING(3),
    TETHERING(4);

    public static final Factory Companion = new Factory();
    /**
     * Codes are not ordinals: UNKNOWN is -1 and the others run from 1 to 4, so persist getCode()
     * rather than ordinal().
     */
    private final int code;

    ConnectionType2(int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    public final boolean isUnknown() {
        return this == UNKNOWN;
    }

    public final boolean isWifi() {
        return this == WIFI;
    }

    public final boolean isRoaming() {
        return this == ROAMING;
    }

    public static final class Factory {
        private Factory() {
        }

        public final ConnectionType2 fromCode(int code) {
            // Linear scan over the five constants. Any code not listed, such as 0 or 7, falls
            // through to UNKNOWN instead of null.
            for (ConnectionType2 type : ConnectionType2.values()) {
                if (type.getCode() == code) {
                    return type;
                }
            }
            return ConnectionType2.UNKNOWN;
        }

        public final ConnectionType2 get(int code) {
            return fromCode(code);
        }
    }


}
