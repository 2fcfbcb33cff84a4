/*
 * Enumerates radio technologies, each tagged with an int code, a NetworkStat constant and a
 * readable name, and lets callers look one up by code or by name. Both lookups scan the constants
 * in declaration order and fall back to RADIO_UNKNOWN instead of returning null, so callers need
 * no null check. The readable name is what the service-state serializer writes to JSON, so
 * renaming one stops JSON written earlier from matching that constant.
 */
package com.zalrobex.sdk.stats.domain.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public enum RadioStat {
    RADIO_UNKNOWN(0, NetworkStat.NETWORK_TYPE_UNKNOWN, "UNKNOWN"),
    RADIO_GPRS(1, NetworkStat.NETWORK_TYPE_GPRS, "GPRS"),
    RADIO_EDGE(2, NetworkStat.NETWORK_TYPE_EDGE, "EDGE"),
    RADIO_UMTS(3, NetworkStat.NETWORK_TYPE_UMTS, "UMTS"),
    /**
     * RADIO_IS95A and RADIO_IS95B share the readable name "CDMA", so get("CDMA") always returns
     * RADIO_IS95A, the earlier constant.
     */
    RADIO_IS95A(4, NetworkStat.NETWORK_TYPE_CDMA, "CDMA"),
    RADIO_IS95B(5, NetworkStat.NETWORK_TYPE_CDMA, "CDMA"),
    RADIO_1xRTT(6, NetworkStat.NETWORK_TYPE_1xRTT, "1xRTT"),
    RADIO_EVDO_0(7, NetworkStat.NETWORK_TYPE_EVDO_0, "EVDO_0"),
    RADIO_EVDO_A(8, NetworkStat.NETWORK_TYPE_EVDO_A, "EVDO_A"),
    RADIO_HSDPA(9, NetworkStat.NETWORK_TYPE_HSDPA, "HSDPA"),
    RADIO_HSUPA(10, NetworkStat.NETWORK_TYPE_HSUPA, "HSUPA"),
    RADIO_HSPA(11, NetworkStat.NETWORK_TYPE_HSPA, "HSPA"),
    RADIO_EVDO_B(12, NetworkStat.NETWORK_TYPE_EVDO_B, "EVDO_B"),
    RADIO_EHRPD(13, NetworkStat.NETWORK_TYPE_EHRPD, "EHRPD"),
    RADIO_LTE(14, NetworkStat.NETWORK_TYPE_LTE, "LTE"),
    RADIO_HSPAP(15, NetworkStat.NETWORK_TYPE_HSPAP, "HSPAP"),
    RADIO_GSM(16, NetworkStat.NETWORK_TYPE_GSM, "GSM"),
    RADIO_TD_SCDMA(17, NetworkStat.NETWORK_TYPE_TD_SCDMA, "TD_SCDMA"),
    RADIO_IWLAN(18, NetworkStat.NETWORK_TYPE_IWLAN, "IWLAN"),
    RADIO_LTE_CA(19, NetworkStat.NETWORK_TYPE_LTE_CA, "LTE_CA"),
    RADIO_NR(20, NetworkStat.NETWORK_TYPE_NR, "NR"),
    ;

    public static final Companion Companion = new Companion(null);
    private final int value;
    private final NetworkStat network;
    private final String readableName;

    RadioStat(int value, NetworkStat network, String readableName) {
        this.value = value;
        this.network = network;
        this.readableName = readableName;
    }

    public final NetworkStat getNetwork() {
        return this.network;
    }

    public final String getReadableName() {
        return this.readableName;
    }

    public final int getValue() {
        return this.value;
    }

    public static final class Companion {

        private Companion() {}
        /**
         * Linear match on the int code; codes here run 0 to 20, so get(14) gives RADIO_LTE, while
         * get(-1) or get(25) gives RADIO_UNKNOWN.
         */
        public final RadioStat get(int value) {
            for (RadioStat next : RadioStat.values()) {
                if (next.getValue() == value) {
                    return next;
                }
            }
            return RadioStat.RADIO_UNKNOWN;
        }

        /**
         * Exact, case-sensitive match on the readable name: "LTE" gives RADIO_LTE, "lte" gives
         * RADIO_UNKNOWN; a null argument is rejected with an exception before the scan.
         */
        public final RadioStat get(String readableName) {
            Intrinsics.checkNotNullParameter(readableName, "readableName");
            for (RadioStat next : RadioStat.values()) {
                if (Intrinsics.areEqual(next.getReadableName(), readableName)) {
                    return next;
                }
            }
            return RadioStat.RADIO_UNKNOWN;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
