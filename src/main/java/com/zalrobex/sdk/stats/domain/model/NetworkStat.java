/*
 * Maps numeric network type codes to readable names and to the CoverageStat generation each
 * belongs to. The companion lists every type for a given coverage and resolves a readable name to
 * its type, falling back to NETWORK_TYPE_UNKNOWN.
 */
package com.zalrobex.sdk.stats.domain.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;
import java.util.List;

public enum NetworkStat {
    /**
     * The first four constants reuse the value of the CoverageStat they point at as their type
     * code, giving -7, -4, -3 and -2, so they stay apart from the codes from -1 upward.
     */
    SIM_UNAVAILABLE(CoverageStat.COVERAGE_SIM_UNAVAILABLE.getValue(), CoverageStat.COVERAGE_SIM_UNAVAILABLE, "SimUnavailable"),
    COVERAGE_OFF(CoverageStat.COVERAGE_OFF.getValue(), CoverageStat.COVERAGE_OFF, "Off"),
    COVERAGE_NULL(CoverageStat.COVERAGE_NULL.getValue(), CoverageStat.COVERAGE_NULL, "Null"),
    COVERAGE_LIMITED(CoverageStat.COVERAGE_LIMITED.getValue(), CoverageStat.COVERAGE_LIMITED, "Limited"),
    NETWORK_TYPE_UNASSIGNED(-1, CoverageStat.COVERAGE_UNKNOWN, "Unassigned"),
    NETWORK_TYPE_UNKNOWN(0, CoverageStat.COVERAGE_UNKNOWN, "Unknown"),
    NETWORK_TYPE_GPRS(1, CoverageStat.COVERAGE_2G, "GPRS"),
    NETWORK_TYPE_EDGE(2, CoverageStat.COVERAGE_2G, "EDGE"),
    NETWORK_TYPE_UMTS(3, CoverageStat.COVERAGE_3G, "UMTS"),
    NETWORK_TYPE_CDMA(4, CoverageStat.COVERAGE_2G, "CDMA"),
    NETWORK_TYPE_EVDO_0(5, CoverageStat.COVERAGE_3G, "EVDO_0"),
    NETWORK_TYPE_EVDO_A(6, CoverageStat.COVERAGE_3G, "EVDO_A"),
    NETWORK_TYPE_1xRTT(7, CoverageStat.COVERAGE_2G, "1xRTT"),
    NETWORK_TYPE_HSDPA(8, CoverageStat.COVERAGE_3G, "HSDPA"),
    NETWORK_TYPE_HSUPA(9, CoverageStat.COVERAGE_3G, "HSUPA"),
    NETWORK_TYPE_HSPA(10, CoverageStat.COVERAGE_3G, "HSPA"),
    NETWORK_TYPE_IDEN(11, CoverageStat.COVERAGE_2G, "IDEN"),
    NETWORK_TYPE_EVDO_B(12, CoverageStat.COVERAGE_3G, "EVDO_B"),
    NETWORK_TYPE_LTE(13, CoverageStat.COVERAGE_4G, "LTE"),
    /**
     * Codes are not unique: 13 is shared by LTE and LTE_NR and 19 by LTE_CA and LTE_CA_NR, told
     * apart only by coverage and name, so a code alone cannot pick one constant.
     */
    NETWORK_TYPE_LTE_NR(13, CoverageStat.COVERAGE_5G, "LTE_NR"),
    NETWORK_TYPE_EHRPD(14, CoverageStat.COVERAGE_3G, "EHRPD"),
    NETWORK_TYPE_HSPAP(15, CoverageStat.COVERAGE_3G, "HSPAP"),
    NETWORK_TYPE_GSM(16, CoverageStat.COVERAGE_2G, "GSM"),
    NETWORK_TYPE_TD_SCDMA(17, CoverageStat.COVERAGE_3G, "SCDMA"),
    NETWORK_TYPE_IWLAN(18, CoverageStat.COVERAGE_UNKNOWN, "IWLAN"),
    NETWORK_TYPE_LTE_CA(19, CoverageStat.COVERAGE_4G, "LTE_CA"),
    NETWORK_TYPE_LTE_CA_NR(19, CoverageStat.COVERAGE_5G, "LTE_CA_NR"),
    NETWORK_TYPE_NR(20, CoverageStat.COVERAGE_5G, "NR");
    
    public static final Companion Companion = new Companion(null);
    private final int type;
    /**
     * Several types share one coverage; getByCoverage inverts this mapping.
     */
    private final CoverageStat coverage;
    private final String readableName;

    NetworkStat(int i, CoverageStat coverageStat, String str) {
        this.type = i;
        this.coverage = coverageStat;
        this.readableName = str;
    }

    public final CoverageStat getCoverage() {
        return this.coverage;
    }

    public final String getReadableName() {
        return this.readableName;
    }

    public final int getType() {
        return this.type;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Compares by identity and keeps declaration order, e.g. COVERAGE_5G gives
         * NETWORK_TYPE_LTE_NR, NETWORK_TYPE_LTE_CA_NR and NETWORK_TYPE_NR, and COVERAGE_UNKNOWN
         * gives NETWORK_TYPE_UNASSIGNED, NETWORK_TYPE_UNKNOWN and NETWORK_TYPE_IWLAN; a null
         * argument gives an empty list. Each call builds a new list.
         */
        public final List<NetworkStat> getByCoverage(CoverageStat coverageStat) {
            NetworkStat[] values = NetworkStat.values();
            ArrayList<NetworkStat> arrayList = new ArrayList<>();
            for (NetworkStat networkStat : values) {
                if (networkStat.getCoverage() == coverageStat) {
                    arrayList.add(networkStat);
                }
            }
            return arrayList;
        }

        /**
         * Matches readable names, which do not always equal the constant suffix: "SCDMA" gives
         * NETWORK_TYPE_TD_SCDMA. Unmatched or null input gives NETWORK_TYPE_UNKNOWN, not
         * NETWORK_TYPE_UNASSIGNED.
         */
        public final NetworkStat get(String str) {
            NetworkStat networkStat;
            NetworkStat[] values = NetworkStat.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    networkStat = null;
                    break;
                }
                networkStat = values[i];
                if (networkStat.getReadableName().equals(str)) {
                    break;
                }
                i++;
            }
            NetworkStat networkStat2 = networkStat;
            return networkStat2 == null ? NetworkStat.NETWORK_TYPE_UNKNOWN : networkStat2;
        }
    }
}
