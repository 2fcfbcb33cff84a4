/*
 * Enum pairing each network type code with a CoverageType. The first four entries take their codes
 * from CoverageState. Codes 13 and 19 each belong to two entries, one 4G and one 5G, so a code
 * alone cannot pick an entry. CompanionLookup resolves a code plus a 5G flag: with the flag it
 * prefers the 5G entry, and otherwise it takes the first non-5G entry. Unmatched codes fall back
 * to NETWORK_TYPE_UNKNOWN.
 */
package com.zalrobex.weplansdk;

import kotlin.LazyKt;

public enum CoverageNetworkType {

    /**
     * Lookups scan values() in declaration order, so these four are checked before the numeric
     * network types.
     */
    SIM_UNAVAILABLE(CoverageState.COVERAGE_SIM_UNAVAILABLE.getCode(), CoverageType.COVERAGE_SIM_UNAVAILABLE, "SIM_UNAVAILABLE"),
    COVERAGE_OFF(CoverageState.COVERAGE_OFF.getCode(), CoverageType.COVERAGE_OFF, "OFF"),
    COVERAGE_NULL(CoverageState.COVERAGE_NULL.getCode(), CoverageType.COVERAGE_NULL, "NULL"),
    COVERAGE_LIMITED(CoverageState.COVERAGE_LIMITED.getCode(), CoverageType.COVERAGE_LIMITED, "LIMITED"),

    NETWORK_TYPE_UNASSIGNED(-1, CoverageType.COVERAGE_ON_UNKNOWN, "ON_UNKNOWN"),
    NETWORK_TYPE_UNKNOWN(0, CoverageType.COVERAGE_UNKNOWN, "UNKNOWN"),
    NETWORK_TYPE_GPRS(1, CoverageType.COVERAGE_2G, "GPRS"),
    NETWORK_TYPE_EDGE(2, CoverageType.COVERAGE_2G, "EDGE"),
    NETWORK_TYPE_UMTS(3, CoverageType.COVERAGE_3G, "UMTS"),
    NETWORK_TYPE_CDMA(4, CoverageType.COVERAGE_2G, "CDMA"),
    NETWORK_TYPE_EVDO_0(5, CoverageType.COVERAGE_3G, "EVDO_0"),
    NETWORK_TYPE_EVDO_A(6, CoverageType.COVERAGE_3G, "EVDO_A"),
    NETWORK_TYPE_1xRTT(7, CoverageType.COVERAGE_2G, "1xRTT"),
    NETWORK_TYPE_HSDPA(8, CoverageType.COVERAGE_3G, "HSDPA"),
    NETWORK_TYPE_HSUPA(9, CoverageType.COVERAGE_3G, "HSUPA"),
    NETWORK_TYPE_HSPA(10, CoverageType.COVERAGE_3G, "HSPA"),
    NETWORK_TYPE_IDEN(11, CoverageType.COVERAGE_2G, "IDEN"),
    NETWORK_TYPE_EVDO_B(12, CoverageType.COVERAGE_3G, "EVDO_B"),
    NETWORK_TYPE_LTE(13, CoverageType.COVERAGE_4G, "LTE"),
    /**
     * Shares code 13 with LTE. fromCode skips it because its coverage is 5G, so only a flagged
     * lookup returns it; LTE_CA_NR relates to LTE_CA's code 19 the same way.
     */
    NETWORK_TYPE_LTE_NR(13, CoverageType.COVERAGE_5G, "LTE_NR"),
    NETWORK_TYPE_EHRPD(14, CoverageType.COVERAGE_3G, "EHRPD"),
    NETWORK_TYPE_HSPAP(15, CoverageType.COVERAGE_3G, "HSPAP"),
    NETWORK_TYPE_GSM(16, CoverageType.COVERAGE_2G, "GSM"),
    NETWORK_TYPE_TD_SCDMA(17, CoverageType.COVERAGE_3G, "TD_SCDMA"),
    NETWORK_TYPE_IWLAN(18, CoverageType.COVERAGE_ON_UNKNOWN, "IWLAN"),
    NETWORK_TYPE_LTE_CA(19, CoverageType.COVERAGE_4G, "LTE_CA"),
    NETWORK_TYPE_LTE_CA_NR(19, CoverageType.COVERAGE_5G, "LTE_CA_NR"),
    NETWORK_TYPE_NR(20, CoverageType.COVERAGE_5G, "NR");

    public static final CompanionLookup Companion = new CompanionLookup(null);
    private final CoverageType coverage;
    private final int code;

    static {
        LazyKt.lazy(EntriesProvider.INSTANCE);
    }

    private CoverageNetworkType(int i, CoverageType coverageType, String str) {
        this.code = i;
        this.coverage = coverageType;
    }

    public final CoverageType getCoverage() {
        return this.coverage;
    }

    public final int getCode() {
        return this.code;
    }

    /**
     * Companion-style holder; the marker constructor just delegates to the private one.
     */
    public static final class CompanionLookup {

        private CompanionLookup() {
        }

        public CompanionLookup(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        // First non 5G entry with the given code, or NETWORK_TYPE_UNKNOWN
        private final CoverageNetworkType fromCode(int i) {
            CoverageNetworkType coverageNetworkType = null;
            for (CoverageNetworkType coverageNetworkType2 : values()) {
                // Examples: code 13 gives NETWORK_TYPE_LTE, not LTE_NR. Code 20 has only the 5G
                // entry NR, so it falls through to NETWORK_TYPE_UNKNOWN, as does code 99.
                if (coverageNetworkType2.getCode() == i && coverageNetworkType2.getCoverage() != CoverageType.COVERAGE_5G) {
                    coverageNetworkType = coverageNetworkType2;
                    break;
                }
            }
            if (coverageNetworkType == null) {
                return CoverageNetworkType.NETWORK_TYPE_UNKNOWN;
            }
            return coverageNetworkType;
        }

        public final CoverageNetworkType fromCodeAndCoverageFlag(int i, int i2) {
            // Only the exact COVERAGE_5G code sets the flag; any other value, such as a 4G code,
            // runs the non-5G lookup.
            return fromCodeWithFlag(i, i2 == CoverageType.COVERAGE_5G.getCode());
        }

        public final CoverageNetworkType get(int i, int i2) {
            // Same result as fromCodeAndCoverageFlag with the same two ints.
            return fromCodeAndCoverageFlag(i, i2);
        }

        public final CoverageNetworkType fromCodeAndCoverage(int i, CoverageType coverageType) {
            // Examples: (13, COVERAGE_5G) gives LTE_NR, and (13, COVERAGE_4G) gives LTE.
            return fromCodeAndCoverageFlag(i, coverageType.getCode());
        }

        // With the flag set, the 5G entry with the given code is preferred
        public final CoverageNetworkType fromCodeWithFlag(int i, boolean z) {
            if (z) {
                CoverageNetworkType coverageNetworkType = null;
                for (CoverageNetworkType coverageNetworkType2 : values()) {
                    if (coverageNetworkType2.getCode() == i && coverageNetworkType2.getCoverage() == CoverageType.COVERAGE_5G) {
                        coverageNetworkType = coverageNetworkType2;
                        break;
                    }
                }
                if (coverageNetworkType != null) {
                    return coverageNetworkType;
                }
            }
            // Reached when the flag is off or no 5G entry has the code. (3, true) returns
            // NETWORK_TYPE_UMTS; (20, false) returns NETWORK_TYPE_UNKNOWN.
            return fromCode(i);
        }
    }
}
