/*
 * Lists coverage levels, each with an integer value, an on flag and a readable name, and resolves
 * a value or a name back to a level, falling back to COVERAGE_UNKNOWN. Negative values mark states
 * without a generation, and 2 to 5 mark the 2G to 5G levels, the only ones whose on flag is true.
 * NetworkStat reuses these constants and their values.
 */
package com.zalrobex.sdk.stats.domain.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum CoverageStat {
    COVERAGE_UNKNOWN(-6, false, "Unknown"),
    COVERAGE_SIM_UNAVAILABLE(-7, false, "SimUnavailable"),
    COVERAGE_OFF(-4, false, "Off"),
    COVERAGE_LIMITED(-2, false, "Limited"),
    COVERAGE_NULL(-3, false, "Null"),
    COVERAGE_2G(2, true, "2G"),
    COVERAGE_3G(3, true, "3G"),
    COVERAGE_4G(4, true, "4G"),
    COVERAGE_5G(5, true, "5G");

    public static final Companion Companion = new Companion(null);
    /**
     * Values are distinct but not in declaration order; the lookup compares every constant, so
     * order does not matter.
     */
    private final int value;
    private final boolean isOn;
    private final String readableName;

    CoverageStat(int i, boolean z, String str) {
        this.value = i;
        this.isOn = z;
        this.readableName = str;
    }

    public final int getValue() {
        return this.value;
    }

    public final boolean isOn() {
        return this.isOn;
    }

    public final String getReadableName() {
        return this.readableName;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * E.g. get(4) gives COVERAGE_4G, while an unused value such as -1, -5 or 0 gives
         * COVERAGE_UNKNOWN.
         */
        public final CoverageStat get(int i) {
            CoverageStat coverageStat;
            CoverageStat[] values = CoverageStat.values();
            int length = values.length;
            int i2 = 0;
            while (true) {
                if (i2 >= length) {
                    coverageStat = null;
                    break;
                }
                coverageStat = values[i2];
                if (coverageStat.getValue() == i) {
                    break;
                }
                i2++;
            }
            CoverageStat coverageStat2 = coverageStat;
            return coverageStat2 == null ? CoverageStat.COVERAGE_UNKNOWN : coverageStat2;
        }

        /**
         * Matches the readable name, so the string "Null" gives COVERAGE_NULL while a Java null
         * argument gives COVERAGE_UNKNOWN.
         */
        public final CoverageStat get(String str) {
            CoverageStat coverageStat;
            CoverageStat[] values = CoverageStat.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    coverageStat = null;
                    break;
                }
                coverageStat = values[i];
                if (coverageStat.getReadableName().equals(str)) {
                    break;
                }
                i++;
            }
            CoverageStat coverageStat2 = coverageStat;
            return coverageStat2 == null ? CoverageStat.COVERAGE_UNKNOWN : coverageStat2;
        }
    }
}
