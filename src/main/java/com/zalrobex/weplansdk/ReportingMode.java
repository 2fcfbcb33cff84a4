/*
 * Maps numeric reporting mode values to enum constants, and uses UNKNOWN (-1) as the fallback.
 */
package com.zalrobex.weplansdk;

public enum ReportingMode {
    UNKNOWN(-1),
    REPORTING_MODE_CONTINUOUS(0),
    REPORTING_MODE_ONE_SHOT(2),
    REPORTING_MODE_ON_CHANGE(1),
    REPORTING_MODE_SPECIAL_TRIGGER(3);
    
    public static final Companion Companion = new Companion(null);
    private final int value;

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Linear scan for a matching value. Declaration order differs from value order, because
         * ON_CHANGE is 1 and ONE_SHOT is 2. For example, fromValue(1) gives ON_CHANGE and
         * fromValue(7) gives UNKNOWN.
         */
        public static ReportingMode fromValue(int value) {
            ReportingMode reportingMode;
            ReportingMode[] values = ReportingMode.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    reportingMode = null;
                    break;
                }
                ReportingMode candidate = values[i];
                if (candidate.getValue() == value) {
                    reportingMode = candidate;
                    break;
                }
                i = i + 1;
            }
            ReportingMode found = reportingMode;
            return found == null ? ReportingMode.UNKNOWN : found;
        }
    }

    private ReportingMode(int value) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
