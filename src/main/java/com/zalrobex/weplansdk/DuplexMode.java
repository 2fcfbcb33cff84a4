/*
 * Enumerates duplex modes, each with an integer value, and resolves an integer back to its mode.
 */
package com.zalrobex.weplansdk;

public enum DuplexMode {

    Unknown(0),
    FDD(1),
    TDD(2),
    /**
     * SDL carries -1, so a raw value of -1 resolves to SDL rather than Unknown.
     */
    SDL(-1);

    private final int value;

    public static final DuplexMode.Companion COMPANION = new DuplexMode.Companion();

    private DuplexMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {

        /**
         * Scans the constants in declaration order and returns the first whose value matches; an
         * unmatched value such as 7 falls back to Unknown, so the result is never null.
         */
        public final DuplexMode fromValue(int value) {
            DuplexMode[] values;
            int length = (values = DuplexMode.values()).length;

            DuplexMode found;
            int index = 0;
            while(true) {
                if (index < length) {
                    DuplexMode it = values[index];
                    if (!(it.getValue() == value)) {
                        ++index;
                        continue;
                    }

                    found = it;
                    break;
                }

                found = null;
                break;
            }

            return found == null ? DuplexMode.Unknown : found;
        }
    }
}
