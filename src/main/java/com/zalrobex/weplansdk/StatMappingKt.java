/*
 * Maps the SDK's coverage and NR restriction enums to the stats-model enums, one constant at a
 * time and mostly name for name. Both functions need a non-null argument and throw on an unlisted
 * constant.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.model.CoverageStat;
import com.zalrobex.sdk.stats.domain.model.NrStateStat;

public final class StatMappingKt {
    public static final CoverageStat toCoverageStat(CoverageType coverageType) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(coverageType, "$this$toStat");
        switch (coverageType) {
            case COVERAGE_2G:
                return CoverageStat.COVERAGE_2G;
            case COVERAGE_3G:
                return CoverageStat.COVERAGE_3G;
            case COVERAGE_4G:
                return CoverageStat.COVERAGE_4G;
            case COVERAGE_5G:
                return CoverageStat.COVERAGE_5G;
            case COVERAGE_LIMITED:
                return CoverageStat.COVERAGE_LIMITED;
            case COVERAGE_OFF:
                return CoverageStat.COVERAGE_OFF;
            case COVERAGE_NULL:
                return CoverageStat.COVERAGE_NULL;
            case COVERAGE_SIM_UNAVAILABLE:
                return CoverageStat.COVERAGE_SIM_UNAVAILABLE;
            // The only many-to-one case: both unknown variants become COVERAGE_UNKNOWN, so the
            // stat value cannot be mapped back to tell them apart.
            case COVERAGE_ON_UNKNOWN:
            case COVERAGE_UNKNOWN:
                return CoverageStat.COVERAGE_UNKNOWN;
            // Reached only by a CoverageType constant not listed above, which fails with
            // NoWhenBranchMatchedException instead of getting a default.
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }

    public static final NrStateStat toNrStateStat(RestrictionState restrictionState) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(restrictionState, "$this$toStat");
        // One-to-one on the four listed states; a null argument is rejected by the check above
        // before the switch runs.
        switch (restrictionState) {
            case None:
                return NrStateStat.None;
            case Restricted:
                return NrStateStat.Restricted;
            case NotRestricted:
                return NrStateStat.NotRestricted;
            case Connected:
                return NrStateStat.Connected;
            default:
                throw new kotlin.NoWhenBranchMatchedException();
        }
    }
}
