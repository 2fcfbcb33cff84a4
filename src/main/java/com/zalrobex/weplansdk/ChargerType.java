/*
 * Enumerates charger kinds, each paired with an integer code and a display label, and maps raw
 * integer codes back to a constant.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum ChargerType {
    UNKNOWN(-1, "Unknown"),
    AC(1, "AC"),
    USB(2, "USB"),
    WIRELESS(4, "WIRELESS");

    public static final ChargerTypeFinder Companion = new ChargerTypeFinder(null);
    private final int code;
    private final String label;

    public static final class ChargerTypeFinder {
        private ChargerTypeFinder() {
        }

        public ChargerTypeFinder(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Linear scan over values() for the first exact code match, with unmatched codes falling
         * back to UNKNOWN. For example, fromCode(4) gives WIRELESS while fromCode(3) gives
         * UNKNOWN, because codes are compared whole and not as bit flags.
         */
        public final ChargerType fromCode(int code) {
            ChargerType chargerType = null;
            ChargerType[] values = ChargerType.values();
            for (ChargerType chargerType2 : values) {
                if (chargerType2.getCode() == code) {
                    chargerType = chargerType2;
                    break;
                }
            }
            return chargerType == null ? ChargerType.UNKNOWN : chargerType;
        }
    }

    private ChargerType(int code2, String label2) {
        this.code = code2;
        this.label = label2;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getCode() {
        return this.code;
    }
}
