package com.zalrobex.weplansdk;

// Ordinal lookup tables used by switches over the coverage and restriction enums.
public final class CoverageSwitchMap3 {
    /**
     * Each array is indexed by an enum constant's ordinal and holds the case number a switch jumps
     * to. Looking up by ordinal keeps the switches correct if enum constants are reordered. Any
     * constant not assigned here keeps the default 0, which falls to the switch's default branch.
     */
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$CoverageStatus = new int[CoverageStatus.values().length];
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$NetworkCoverage;
    public static final int[] $SwitchMap$com$zalrobex$weplansdk$DataRestriction;

    static {
        $SwitchMap$com$zalrobex$weplansdk$CoverageStatus[CoverageStatus.COVERAGE_SIM_UNAVAILABLE.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$CoverageStatus[CoverageStatus.COVERAGE_UNKNOWN.ordinal()] = 2;
        $SwitchMap$com$zalrobex$weplansdk$CoverageStatus[CoverageStatus.COVERAGE_ON.ordinal()] = 3;
        $SwitchMap$com$zalrobex$weplansdk$CoverageStatus[CoverageStatus.COVERAGE_OFF.ordinal()] = 4;
        $SwitchMap$com$zalrobex$weplansdk$CoverageStatus[CoverageStatus.COVERAGE_NULL.ordinal()] = 5;
        $SwitchMap$com$zalrobex$weplansdk$CoverageStatus[CoverageStatus.COVERAGE_LIMITED.ordinal()] = 6;
        // Sized from values().length, so a constant added to the enum gets a slot. That slot stays
        // 0 until it is mapped here.
        $SwitchMap$com$zalrobex$weplansdk$NetworkCoverage = new int[NetworkCoverage.values().length];
        $SwitchMap$com$zalrobex$weplansdk$NetworkCoverage[NetworkCoverage.COVERAGE_ON_UNKNOWN.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$NetworkCoverage[NetworkCoverage.COVERAGE_UNKNOWN.ordinal()] = 2;
        $SwitchMap$com$zalrobex$weplansdk$NetworkCoverage[NetworkCoverage.COVERAGE_OFF.ordinal()] = 3;
        $SwitchMap$com$zalrobex$weplansdk$NetworkCoverage[NetworkCoverage.COVERAGE_NULL.ordinal()] = 4;
        $SwitchMap$com$zalrobex$weplansdk$NetworkCoverage[NetworkCoverage.COVERAGE_LIMITED.ordinal()] = 5;
        $SwitchMap$com$zalrobex$weplansdk$NetworkCoverage[NetworkCoverage.COVERAGE_SIM_UNAVAILABLE.ordinal()] = 6;
        $SwitchMap$com$zalrobex$weplansdk$NetworkCoverage[NetworkCoverage.COVERAGE_2G.ordinal()] = 7;
        $SwitchMap$com$zalrobex$weplansdk$NetworkCoverage[NetworkCoverage.COVERAGE_3G.ordinal()] = 8;
        $SwitchMap$com$zalrobex$weplansdk$NetworkCoverage[NetworkCoverage.COVERAGE_4G.ordinal()] = 9;
        $SwitchMap$com$zalrobex$weplansdk$NetworkCoverage[NetworkCoverage.COVERAGE_5G.ordinal()] = 10;
        $SwitchMap$com$zalrobex$weplansdk$DataRestriction = new int[DataRestriction.values().length];
        // Case numbers follow the order in which the switch lists its cases, not the enum's
        // declaration order. For example, None maps to 1 whatever its ordinal.
        $SwitchMap$com$zalrobex$weplansdk$DataRestriction[DataRestriction.None.ordinal()] = 1;
        $SwitchMap$com$zalrobex$weplansdk$DataRestriction[DataRestriction.Restricted.ordinal()] = 2;
        $SwitchMap$com$zalrobex$weplansdk$DataRestriction[DataRestriction.NotRestricted.ordinal()] = 3;
        $SwitchMap$com$zalrobex$weplansdk$DataRestriction[DataRestriction.Connected.ordinal()] = 4;
    }
}
