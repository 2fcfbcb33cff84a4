/*
 * Roaming states, each with a code and a separate value. Two lookups map either number back to a
 * constant, with Unknown as the fallback.
 */
package com.zalrobex.weplansdk;

public enum RoamingType {
    Unknown(1, -1, "Unknown"),
    NotRoaming(0, 0, "Not Roaming"),
    Domestic(2, 1, "Domestic"),
    International(3, 2, "International");


    private final int code;
    private final int value;
    public static final RoamingType.RoamingTypeCompanion companion = new RoamingTypeCompanion();

    /**
     * description is accepted but not stored, so no getter exposes it.
     */
    private RoamingType(int code, int value, String description) {
        this.code = code;
        this.value = value;
    }

    public final int getCode() {
        return this.code;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class RoamingTypeCompanion {

        private RoamingTypeCompanion() {
        }

        /**
         * Scans every constant and keeps the last match. Values are distinct, so fromValue(1)
         * gives Domestic while fromValue(5) gives Unknown.
         */
        public final RoamingType fromValue(int value) {
            RoamingType byValue = null;
            for (RoamingType currentCode : values()) {
                if (currentCode.getValue() == value) {
                    byValue = currentCode;
                }
            }

            if (byValue != null) {
                return byValue;
            }

            return RoamingType.Unknown;
        }

        /**
         * Codes differ from values: fromCode(1) gives Unknown, fromCode(2) gives Domestic, and
         * fromCode(0) gives NotRoaming.
         */
        public final RoamingType fromCode(int code) {
            RoamingType byCode = null;
            for (RoamingType currentCode : values()) {
                if (currentCode.getCode() == code) {
                    byCode = currentCode;
                }
            }

            if (byCode != null) {
                return byCode;
            }

            return RoamingType.Unknown;
        }
    }
}
