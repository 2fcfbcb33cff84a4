/*
 * Maps radio technology codes 0 to 20 to a coverage network type and a short label, and resolves a
 * code back to its constant. Each constant keeps its code, type and label in final fields set at
 * creation. Lookup goes through the Companion's fromCode, which falls back to the unknown
 * constant.
 */
package com.zalrobex.weplansdk;

public enum RilRadioTechnology {

    RIL_RADIO_TECHNOLOGY_UNKNOWN(0, CoverageNetworkType.NETWORK_TYPE_UNKNOWN, "UNKNOWN"),
    RIL_RADIO_TECHNOLOGY_GPRS(1, CoverageNetworkType.NETWORK_TYPE_GPRS, "GPRS"),
    RIL_RADIO_TECHNOLOGY_EDGE(2, CoverageNetworkType.NETWORK_TYPE_EDGE, "EDGE"),
    RIL_RADIO_TECHNOLOGY_UMTS(3, CoverageNetworkType.NETWORK_TYPE_UMTS, "UMTS"),
    /**
     * IS95A and IS95B share the CDMA network type and label, so only their codes, 4 and 5, tell
     * them apart.
     */
    RIL_RADIO_TECHNOLOGY_IS95A(4, CoverageNetworkType.NETWORK_TYPE_CDMA, "CDMA"),
    RIL_RADIO_TECHNOLOGY_IS95B(5, CoverageNetworkType.NETWORK_TYPE_CDMA, "CDMA"),
    RIL_RADIO_TECHNOLOGY_1xRTT(6, CoverageNetworkType.NETWORK_TYPE_1xRTT, "1xRTT"),
    RIL_RADIO_TECHNOLOGY_EVDO_0(7, CoverageNetworkType.NETWORK_TYPE_EVDO_0, "EVDO_0"),
    RIL_RADIO_TECHNOLOGY_EVDO_A(8, CoverageNetworkType.NETWORK_TYPE_EVDO_A, "EVDO_A"),
    RIL_RADIO_TECHNOLOGY_HSDPA(9, CoverageNetworkType.NETWORK_TYPE_HSDPA, "HSDPA"),
    RIL_RADIO_TECHNOLOGY_HSUPA(10, CoverageNetworkType.NETWORK_TYPE_HSUPA, "HSUPA"),
    RIL_RADIO_TECHNOLOGY_HSPA(11, CoverageNetworkType.NETWORK_TYPE_HSPA, "HSPA"),
    RIL_RADIO_TECHNOLOGY_EVDO_B(12, CoverageNetworkType.NETWORK_TYPE_EVDO_B, "EVDO_B"),
    RIL_RADIO_TECHNOLOGY_EHRPD(13, CoverageNetworkType.NETWORK_TYPE_EHRPD, "EHRPD"),
    RIL_RADIO_TECHNOLOGY_LTE(14, CoverageNetworkType.NETWORK_TYPE_LTE, "LTE"),
    RIL_RADIO_TECHNOLOGY_HSPAP(15, CoverageNetworkType.NETWORK_TYPE_HSPAP, "HSPAP"),
    RIL_RADIO_TECHNOLOGY_GSM(16, CoverageNetworkType.NETWORK_TYPE_GSM, "GSM"),
    RIL_RADIO_TECHNOLOGY_TD_SCDMA(17, CoverageNetworkType.NETWORK_TYPE_TD_SCDMA, "TD_SCDMA"),
    RIL_RADIO_TECHNOLOGY_IWLAN(18, CoverageNetworkType.NETWORK_TYPE_IWLAN, "IWLAN"),
    /**
     * LTE_CA has its own code and network type, distinct from plain LTE at code 14.
     */
    RIL_RADIO_TECHNOLOGY_LTE_CA(19, CoverageNetworkType.NETWORK_TYPE_LTE_CA, "LTE_CA"),
    RIL_RADIO_TECHNOLOGY_NR(20, CoverageNetworkType.NETWORK_TYPE_NR, "NR");

    private final CoverageNetworkType networkType;

    private final String label;

    private final int code;

    public static final RilRadioTechnology.Companion COMPANION = new RilRadioTechnology.Companion();

    private RilRadioTechnology(int code, CoverageNetworkType networkType, String label) {
        this.code = code;
        this.networkType = networkType;
        this.label = label;
    }

    public final CoverageNetworkType getNetworkType() {
        return this.networkType;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getCode() {
        return this.code;
    }

    public static final class Companion {

        /**
         * Scans in declaration order and returns the first constant whose code equals the
         * argument, so 14 gives LTE; an unmatched code such as 21 or -1 returns the same unknown
         * constant as 0, and callers cannot tell the two cases apart.
         */
        public final RilRadioTechnology fromCode(int code) {
            RilRadioTechnology[] values;
            int length = (values = RilRadioTechnology.values()).length;

            RilRadioTechnology found;
            int index = 0;
            while(true) {
                if (index < length) {
                    RilRadioTechnology it = values[index];
                    if (!(it.getCode() == code)) {
                        ++index;
                        continue;
                    }

                    found = it;
                    break;
                }

                // Reached only when the scan ends without a match.
                found = null;
                break;
            }

            return found == null ? RilRadioTechnology.RIL_RADIO_TECHNOLOGY_UNKNOWN : found;
        }
    }
}
