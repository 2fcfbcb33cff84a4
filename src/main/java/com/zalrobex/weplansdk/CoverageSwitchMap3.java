/*
 * Holds three static int arrays, one each for the coverage state, coverage type and restriction
 * state enums. Each array is indexed by enum ordinal and maps every listed constant to a 1-based
 * case number for switch statements. Every array is sized from values().length, so each constant
 * has a slot. A constant that is not listed keeps 0, which matches no case.
 */
package com.zalrobex.weplansdk;

// Ordinal lookup tables used by switches over the coverage and restriction enums.
public final class CoverageSwitchMap3 {
    /**
     * Created in its initializer, before the static block fills it. The other two arrays are
     * created inside the block just before their entries are set.
     */
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$CoverageStatus = new int[CoverageState.values().length];
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$NetworkCoverage;
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$DataRestriction;

    static {
        $SwitchMap$com$zalrobex$weplansdk$CoverageStatus[CoverageState.COVERAGE_SIM_UNAVAILABLE.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$CoverageStatus[CoverageState.COVERAGE_UNKNOWN.ordinal()] = 2;
        $SwitchMap$com$zalrobex$weplansdk$CoverageStatus[CoverageState.COVERAGE_ON.ordinal()] = 3;
        $SwitchMap$com$zalrobex$weplansdk$CoverageStatus[CoverageState.COVERAGE_OFF.ordinal()] = 4;
        $SwitchMap$com$zalrobex$weplansdk$CoverageStatus[CoverageState.COVERAGE_NULL.ordinal()] = 5;
        $SwitchMap$com$zalrobex$weplansdk$CoverageStatus[CoverageState.COVERAGE_LIMITED.ordinal()] = 6;
        // For example, CoverageType.COVERAGE_2G maps to 7 and COVERAGE_5G maps to 10, whatever
        // their ordinals are.
        $SwitchMap$com$zalrobex$weplansdk$NetworkCoverage = new int[CoverageType.values().length];
        $SwitchMap$com$zalrobex$weplansdk$NetworkCoverage[CoverageType.COVERAGE_ON_UNKNOWN.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$NetworkCoverage[CoverageType.COVERAGE_UNKNOWN.ordinal()] = 2;
        $SwitchMap$com$zalrobex$weplansdk$NetworkCoverage[CoverageType.COVERAGE_OFF.ordinal()] = 3;
        $SwitchMap$com$zalrobex$weplansdk$NetworkCoverage[CoverageType.COVERAGE_NULL.ordinal()] = 4;
        $SwitchMap$com$zalrobex$weplansdk$NetworkCoverage[CoverageType.COVERAGE_LIMITED.ordinal()] = 5;
        $SwitchMap$com$zalrobex$weplansdk$NetworkCoverage[CoverageType.COVERAGE_SIM_UNAVAILABLE.ordinal()] = 6;
        $SwitchMap$com$zalrobex$weplansdk$NetworkCoverage[CoverageType.COVERAGE_2G.ordinal()] = 7;
        $SwitchMap$com$zalrobex$weplansdk$NetworkCoverage[CoverageType.COVERAGE_3G.ordinal()] = 8;
        $SwitchMap$com$zalrobex$weplansdk$NetworkCoverage[CoverageType.COVERAGE_4G.ordinal()] = 9;
        $SwitchMap$com$zalrobex$weplansdk$NetworkCoverage[CoverageType.COVERAGE_5G.ordinal()] = 10;
        // The stored numbers are case labels, not ordinals. Reordering an enum moves its indexes
        // but does not change the case number each constant reaches.
        $SwitchMap$com$zalrobex$weplansdk$DataRestriction = new int[RestrictionState.values().length];
        $SwitchMap$com$zalrobex$weplansdk$DataRestriction[RestrictionState.None.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$DataRestriction[RestrictionState.Restricted.ordinal()] = 2;
        $SwitchMap$com$zalrobex$weplansdk$DataRestriction[RestrictionState.NotRestricted.ordinal()] = 3;
        $SwitchMap$com$zalrobex$weplansdk$DataRestriction[RestrictionState.Connected.ordinal()] = 4;
    }
}
