/*
 * Describes a signal reading with separate CDMA and EVDO figures: dBm, Ecio and level for each,
 * plus an EVDO SNR. The default getType goes through Defaults to report NetworkType.CDMA, and
 * Defaults also offers a domain-class lookup delegated to SignalInfo.SignalInfoUtils.
 */
package com.zalrobex.weplansdk;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface EvdoCdmaSignal extends SignalInfo {

    public final class Defaults {
        @Nullable
        public static Class<?> getDomainClass(EvdoCdmaSignal evdoCdmaSignal) {
            return SignalInfo.SignalInfoUtils.getRawType(evdoCdmaSignal);
        }

        @NotNull
        public static NetworkType getNetworkType(EvdoCdmaSignal evdoCdmaSignal) {
            return NetworkType.CDMA;
        }
    }

    @Override
    default NetworkType getType() {
        return Defaults.getNetworkType(this);
    }

    int getCdmaDbm();

    int getCdmaEcio();

    int getCdmaLevel();

    int getEvdoDbm();

    int getEvdoEcio();

    int getEvdoLevel();

    int getEvdoSnr();
}
