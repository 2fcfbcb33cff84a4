/*
 * Assigns each listed CoverageState ordinal a fixed case number from 1 to 6. A switch can then
 * branch on these numbers, which stay the same even if the enum constants are reordered.
 */
package com.zalrobex.weplansdk;

/**
 * Ordinal lookup table used when switching over {@link CoverageState} values.
 */
public final class CoverageSwitchMap {
    /**
     * Sized to the number of CoverageState constants. Any constant not assigned below keeps the
     * default value 0.
     */
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$CoverageState = new int[CoverageState.values().length];

    static {
        // The assignment order fixes the case numbers. For example, COVERAGE_ON's ordinal slot
        // holds 2 and COVERAGE_SIM_UNAVAILABLE's holds 6.
        $SwitchMap$com$zalrobex$weplansdk$CoverageState[CoverageState.COVERAGE_UNKNOWN.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$CoverageState[CoverageState.COVERAGE_ON.ordinal()] = 2;
        $SwitchMap$com$zalrobex$weplansdk$CoverageState[CoverageState.COVERAGE_OFF.ordinal()] = 3;
        $SwitchMap$com$zalrobex$weplansdk$CoverageState[CoverageState.COVERAGE_NULL.ordinal()] = 4;
        $SwitchMap$com$zalrobex$weplansdk$CoverageState[CoverageState.COVERAGE_LIMITED.ordinal()] = 5;
        $SwitchMap$com$zalrobex$weplansdk$CoverageState[CoverageState.COVERAGE_SIM_UNAVAILABLE.ordinal()] = 6;
    }
}
