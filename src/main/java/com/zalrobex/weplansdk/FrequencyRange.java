/*
 * Enumerates frequency ranges with integer codes 0 to 4 and converts a code back to its constant.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum FrequencyRange {
    Unknown(0),
    Low(1),
    Mid(2),
    High(3),
    MmWave(4);

    public static final FrequencyRangeFinder Companion = new FrequencyRangeFinder(null);
    private final int code;

    public static final class FrequencyRangeFinder {
        private FrequencyRangeFinder() {
        }

        public FrequencyRangeFinder(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the first constant whose code equals the argument, or Unknown when none does.
         * For example, fromCode(3) yields High, while fromCode(5) and fromCode(-1) both yield
         * Unknown, the same result as an explicit 0.
         */
        public final FrequencyRange fromCode(int code) {
            FrequencyRange frequencyRange = null;
            FrequencyRange[] values = FrequencyRange.values();
            for (FrequencyRange frequencyRange2 : values) {
                if (frequencyRange2.getCode() == code) {
                    frequencyRange = frequencyRange2;
                    break;
                }
            }
            return frequencyRange == null ? FrequencyRange.Unknown : frequencyRange;
        }
    }

    private FrequencyRange(int code2) {
        this.code = code2;
    }

    public final int getCode() {
        return this.code;
    }
}
