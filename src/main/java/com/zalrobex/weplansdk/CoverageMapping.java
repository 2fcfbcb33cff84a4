/*
 * Lookup table that gives each CoverageType constant a small case number, indexed by the
 * constant's ordinal, so a switch over CoverageType can branch on an int.
 */
package com.zalrobex.weplansdk;

public final class CoverageMapping {
    // Maps each CoverageType ordinal to its switch case index.
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$CoverageType = new int[CoverageType.values().length];

    static {
        // The array has one slot per constant, so lookups by ordinal stay in bounds, and any
        // constant not assigned below keeps Java's default 0.
        $SwitchMap$com$zalrobex$weplansdk$CoverageType[CoverageType.COVERAGE_2G.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$CoverageType[CoverageType.COVERAGE_3G.ordinal()] = 2;
        $SwitchMap$com$zalrobex$weplansdk$CoverageType[CoverageType.COVERAGE_4G.ordinal()] = 3;
        $SwitchMap$com$zalrobex$weplansdk$CoverageType[CoverageType.COVERAGE_5G.ordinal()] = 4;
        $SwitchMap$com$zalrobex$weplansdk$CoverageType[CoverageType.COVERAGE_ON_UNKNOWN.ordinal()] = 5;
        $SwitchMap$com$zalrobex$weplansdk$CoverageType[CoverageType.COVERAGE_UNKNOWN.ordinal()] = 6;
        $SwitchMap$com$zalrobex$weplansdk$CoverageType[CoverageType.COVERAGE_SIM_UNAVAILABLE.ordinal()] = 7;
        $SwitchMap$com$zalrobex$weplansdk$CoverageType[CoverageType.COVERAGE_OFF.ordinal()] = 8;
        $SwitchMap$com$zalrobex$weplansdk$CoverageType[CoverageType.COVERAGE_NULL.ordinal()] = 9;
        $SwitchMap$com$zalrobex$weplansdk$CoverageType[CoverageType.COVERAGE_LIMITED.ordinal()] = 10;
    }
}
