/*
 * Ringer modes with numeric codes and labels; fromCode maps a code back to its mode.
 */
package com.zalrobex.weplansdk;

public enum RingerMode {
    Unknown(-1, "Unknown"),
    Normal(1, "Normal"),
    Silent(2, "Silent"),
    Vibrate(3, "Vibrate");

    public static final Companion Companion = new Companion();

    private final String label;
    /**
     * Codes are unique across the four constants, so the first match in fromCode is the only one.
     */
    private final int code;

    private RingerMode(int code, String label) {
        this.code = code;
        this.label = label;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getCode() {
        return this.code;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Linear search over the constants that stops at the first match. A code that matches
         * none, e.g. 0, gives Unknown rather than null, while fromCode(2) gives Silent.
         */
        public final RingerMode fromCode(int code) {
            RingerMode[] ringerModeArray = values();
            int length = ringerModeArray.length;
            RingerMode value;
            int index = 0;
            do {
                if (index >= length) {
                    value = null;
                    break;
                }
                value = ringerModeArray[index];
                if (value.getCode() == code) {
                    break;
                }
                ++index;
            } while (true);

            RingerMode result = value;
            return result == null ? RingerMode.Unknown : result;
        }


    }
}
