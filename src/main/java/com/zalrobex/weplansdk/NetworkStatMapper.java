/*
 * Converts a CoverageNetworkType into the NetworkStat constant of the same name, one case per
 * constant. No types are grouped and there is no fallback value.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.model.NetworkStat;

import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class NetworkStatMapper {

    @NotNull
    public static final NetworkStat toNetworkStat(@NotNull CoverageNetworkType networkType) {
        // A null input fails here, and the exception names the parameter as $this$toStat rather
        // than networkType.
        Intrinsics.checkParameterIsNotNull(networkType, "$this$toStat");
        // A switch on a Java enum reads its ordinal, so the null check above must run first.
        switch (networkType) {
            // States without a usable radio (SIM unavailable, coverage off, null or limited) map
            // to same-named NetworkStat values, just like the radio technologies below.
            case SIM_UNAVAILABLE:
                return NetworkStat.SIM_UNAVAILABLE;
            case COVERAGE_OFF:
                return NetworkStat.COVERAGE_OFF;
            case COVERAGE_NULL:
                return NetworkStat.COVERAGE_NULL;
            case COVERAGE_LIMITED:
                return NetworkStat.COVERAGE_LIMITED;
            // Unassigned and unknown are kept as two separate results rather than merged into one.
            case NETWORK_TYPE_UNASSIGNED:
                return NetworkStat.NETWORK_TYPE_UNASSIGNED;
            case NETWORK_TYPE_UNKNOWN:
                return NetworkStat.NETWORK_TYPE_UNKNOWN;
            case NETWORK_TYPE_GPRS:
                return NetworkStat.NETWORK_TYPE_GPRS;
            case NETWORK_TYPE_EDGE:
                return NetworkStat.NETWORK_TYPE_EDGE;
            case NETWORK_TYPE_UMTS:
                return NetworkStat.NETWORK_TYPE_UMTS;
            case NETWORK_TYPE_CDMA:
                return NetworkStat.NETWORK_TYPE_CDMA;
            case NETWORK_TYPE_EVDO_0:
                return NetworkStat.NETWORK_TYPE_EVDO_0;
            case NETWORK_TYPE_EVDO_A:
                return NetworkStat.NETWORK_TYPE_EVDO_A;
            case NETWORK_TYPE_1xRTT:
                return NetworkStat.NETWORK_TYPE_1xRTT;
            case NETWORK_TYPE_HSDPA:
                return NetworkStat.NETWORK_TYPE_HSDPA;
            case NETWORK_TYPE_HSUPA:
                return NetworkStat.NETWORK_TYPE_HSUPA;
            case NETWORK_TYPE_HSPA:
                return NetworkStat.NETWORK_TYPE_HSPA;
            case NETWORK_TYPE_IDEN:
                return NetworkStat.NETWORK_TYPE_IDEN;
            case NETWORK_TYPE_EVDO_B:
                return NetworkStat.NETWORK_TYPE_EVDO_B;
            // LTE, LTE with NR, the carrier-aggregated LTE variants and NR each keep their own
            // value. For example, NETWORK_TYPE_LTE_CA_NR maps to NETWORK_TYPE_LTE_CA_NR, not to
            // LTE or NR.
            case NETWORK_TYPE_LTE:
                return NetworkStat.NETWORK_TYPE_LTE;
            case NETWORK_TYPE_LTE_NR:
                return NetworkStat.NETWORK_TYPE_LTE_NR;
            case NETWORK_TYPE_EHRPD:
                return NetworkStat.NETWORK_TYPE_EHRPD;
            case NETWORK_TYPE_HSPAP:
                return NetworkStat.NETWORK_TYPE_HSPAP;
            case NETWORK_TYPE_GSM:
                return NetworkStat.NETWORK_TYPE_GSM;
            case NETWORK_TYPE_TD_SCDMA:
                return NetworkStat.NETWORK_TYPE_TD_SCDMA;
            case NETWORK_TYPE_IWLAN:
                return NetworkStat.NETWORK_TYPE_IWLAN;
            case NETWORK_TYPE_LTE_CA:
                return NetworkStat.NETWORK_TYPE_LTE_CA;
            case NETWORK_TYPE_LTE_CA_NR:
                return NetworkStat.NETWORK_TYPE_LTE_CA_NR;
            case NETWORK_TYPE_NR:
                return NetworkStat.NETWORK_TYPE_NR;
            // Reached only for a CoverageNetworkType constant not listed above. Adding a constant
            // to that enum without a case here makes this method throw
            // NoWhenBranchMatchedException for it.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
