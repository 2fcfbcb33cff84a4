/*
 * Lists coverage states, each with a negative code and a label. fromCode translates a separate 0
 * to 3 scale into these constants; it does not read the constants' own codes.
 */
package com.zalrobex.weplansdk;

import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public enum CoverageState {

    /**
     * The codes run from -7 to -2 and are exposed only through getCode.
     */
    COVERAGE_SIM_UNAVAILABLE(-7, "SIM_UNAVAILABLE"),
    COVERAGE_UNKNOWN(-6, "UNKNOWN"),
    COVERAGE_ON(-5, "ON"),
    COVERAGE_OFF(-4, "OFF"),
    COVERAGE_NULL(-3, "NULL"),
    COVERAGE_LIMITED(-2, "LIMITED");

    public static final CoverageStateCompanion resolver = new CoverageStateCompanion(null);
    private final String label;
    private final int code;

    static {
        LazyKt.lazy(CoverageStateValuesProvider.instance);
    }

    /**
     * The constructor takes the code first and the label second.
     */
    private CoverageState(int  code, String label) {
        this.code = code;
        this.label = label;
    }

    public final String getLabel() {
        return label;
    }

    public final int getCode() {
        return code;
    }

    public static final class CoverageStateCompanion {

        private CoverageStateCompanion() {
        }

        public CoverageStateCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Example: fromCode(2) returns COVERAGE_LIMITED, while fromCode(-5) returns
         * COVERAGE_UNKNOWN, not COVERAGE_ON, because the enum's own codes are not matched here.
         * COVERAGE_SIM_UNAVAILABLE is never returned.
         */
        public final CoverageState fromCode(int code) {
            switch(code) {
                case 0:
                    return CoverageState.COVERAGE_ON;
                case 1:
                    return CoverageState.COVERAGE_NULL;
                case 2:
                    return CoverageState.COVERAGE_LIMITED;
                case 3:
                    return CoverageState.COVERAGE_OFF;
                default:
                    return CoverageState.COVERAGE_UNKNOWN;
            }
        }
    }

}
