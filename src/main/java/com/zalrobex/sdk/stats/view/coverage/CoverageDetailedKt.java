/*
 * Turns a coverage time record into the CoverageDetailed category shown in the stats views,
 * splitting the 5G case by NR state so one raw value can become four display categories.
 */
package com.zalrobex.sdk.stats.view.coverage;

import com.zalrobex.sdk.stats.domain.coverage.CoverageTimeStat;

import kotlin.NoWhenBranchMatchedException;

public final class CoverageDetailedKt {
    /**
     * Resume NR State
     */
    public static final CoverageDetailed getCoverageDetailed(CoverageTimeStat $this$getCoverageDetailed) {
        // Each raw coverage value maps to exactly one category; a value with no branch throws
        // NoWhenBranchMatchedException instead of falling back to a default, so a new coverage
        // value needs its own case here.
        switch ($this$getCoverageDetailed.getCoverage()) {
            case COVERAGE_UNKNOWN:
                return CoverageDetailed.Unknown;
            case COVERAGE_SIM_UNAVAILABLE:
                return CoverageDetailed.SimUnavailable;
            case COVERAGE_OFF:
                return CoverageDetailed.Off;
            case COVERAGE_LIMITED:
                return CoverageDetailed.Limited;
            case COVERAGE_NULL:
                return CoverageDetailed.Null;
            case COVERAGE_2G:
                return CoverageDetailed.Coverage2G;
            case COVERAGE_3G:
                return CoverageDetailed.Coverage3G;
            case COVERAGE_4G:
                return CoverageDetailed.Coverage4G;
            case COVERAGE_5G:
                switch ($this$getCoverageDetailed.getNrState()) {
                    case None:
                        // 5G reported with NR state None is shown as 4G, so a stat with
                        // COVERAGE_5G and no NR activity lands in Coverage4G, the same as
                        // COVERAGE_4G.
                        return CoverageDetailed.Coverage4G;
                    case Restricted:
                        return CoverageDetailed.Coverage5GRestricted;
                    case NotRestricted:
                        return CoverageDetailed.Coverage5GAvailable;
                    case Connected:
                        return CoverageDetailed.Coverage5GConnected;
                    default:
                        throw new NoWhenBranchMatchedException();
                }
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
