/*
 * Translates a RilRadioTechnology value into the RadioStat constant used by the stats model. The
 * mapping is one-to-one over twenty-one cases: each constant keeps its suffix and the
 * RIL_RADIO_TECHNOLOGY_ prefix becomes RADIO_.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.model.RadioStat;

import kotlin.jvm.internal.Intrinsics;
import kotlin.NoWhenBranchMatchedException;
import org.jetbrains.annotations.NotNull;

public final class RadioStatMapperKt {

    @NotNull
    public static final RadioStat toRadioStat(@NotNull RilRadioTechnology rilRadioTechnology) {
        // A null receiver fails here with a Kotlin null-check error, rather than later inside the
        // switch.
        Intrinsics.checkNotNullParameter(rilRadioTechnology, "$this$toRadioStat");
        // Worked example of the naming rule: RIL_RADIO_TECHNOLOGY_LTE_CA maps to RADIO_LTE_CA, and
        // RIL_RADIO_TECHNOLOGY_1xRTT maps to RADIO_1xRTT. The case order has no effect on the
        // result, because each constant matches only its own case.
        switch (rilRadioTechnology) {
            case RIL_RADIO_TECHNOLOGY_UNKNOWN:
                return RadioStat.RADIO_UNKNOWN;
            case RIL_RADIO_TECHNOLOGY_GPRS:
                return RadioStat.RADIO_GPRS;
            case RIL_RADIO_TECHNOLOGY_EDGE:
                return RadioStat.RADIO_EDGE;
            case RIL_RADIO_TECHNOLOGY_UMTS:
                return RadioStat.RADIO_UMTS;
            case RIL_RADIO_TECHNOLOGY_IS95A:
                return RadioStat.RADIO_IS95A;
            case RIL_RADIO_TECHNOLOGY_IS95B:
                return RadioStat.RADIO_IS95B;
            case RIL_RADIO_TECHNOLOGY_1xRTT:
                return RadioStat.RADIO_1xRTT;
            case RIL_RADIO_TECHNOLOGY_EVDO_0:
                return RadioStat.RADIO_EVDO_0;
            case RIL_RADIO_TECHNOLOGY_EVDO_A:
                return RadioStat.RADIO_EVDO_A;
            case RIL_RADIO_TECHNOLOGY_HSDPA:
                return RadioStat.RADIO_HSDPA;
            case RIL_RADIO_TECHNOLOGY_HSUPA:
                return RadioStat.RADIO_HSUPA;
            case RIL_RADIO_TECHNOLOGY_HSPA:
                return RadioStat.RADIO_HSPA;
            case RIL_RADIO_TECHNOLOGY_EVDO_B:
                return RadioStat.RADIO_EVDO_B;
            case RIL_RADIO_TECHNOLOGY_EHRPD:
                return RadioStat.RADIO_EHRPD;
            case RIL_RADIO_TECHNOLOGY_LTE:
                return RadioStat.RADIO_LTE;
            case RIL_RADIO_TECHNOLOGY_HSPAP:
                return RadioStat.RADIO_HSPAP;
            case RIL_RADIO_TECHNOLOGY_GSM:
                return RadioStat.RADIO_GSM;
            case RIL_RADIO_TECHNOLOGY_TD_SCDMA:
                return RadioStat.RADIO_TD_SCDMA;
            case RIL_RADIO_TECHNOLOGY_IWLAN:
                return RadioStat.RADIO_IWLAN;
            case RIL_RADIO_TECHNOLOGY_LTE_CA:
                return RadioStat.RADIO_LTE_CA;
            case RIL_RADIO_TECHNOLOGY_NR:
                return RadioStat.RADIO_NR;
            // Reached only by a RilRadioTechnology constant without a case above. Adding a
            // constant therefore needs a new case here and a RadioStat counterpart, or toRadioStat
            // throws NoWhenBranchMatchedException at runtime.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }
}
