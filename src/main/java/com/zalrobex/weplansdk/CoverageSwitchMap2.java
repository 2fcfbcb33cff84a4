/*
 * Gives each CoverageState ordinal a fixed case number from 1 to 6 in the order listed. The index
 * is looked up by ordinal at run time, so a switch on the array entry keeps its branches if the
 * enum's declaration order changes. Constants not listed read as 0.
 */
package com.zalrobex.weplansdk;

public final class CoverageSwitchMap2 {
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$CoverageState = new int[CoverageState.values().length];

    static {
        $SwitchMap$com$zalrobex$weplansdk$CoverageState[CoverageState.COVERAGE_ON.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$CoverageState[CoverageState.COVERAGE_LIMITED.ordinal()] = 2;
        $SwitchMap$com$zalrobex$weplansdk$CoverageState[CoverageState.COVERAGE_NULL.ordinal()] = 3;
        $SwitchMap$com$zalrobex$weplansdk$CoverageState[CoverageState.COVERAGE_OFF.ordinal()] = 4;
        $SwitchMap$com$zalrobex$weplansdk$CoverageState[CoverageState.COVERAGE_SIM_UNAVAILABLE.ordinal()] = 5;
        $SwitchMap$com$zalrobex$weplansdk$CoverageState[CoverageState.COVERAGE_UNKNOWN.ordinal()] = 6;
    }
}
