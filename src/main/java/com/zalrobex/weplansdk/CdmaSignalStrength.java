/*
 * Adapts an Android CellSignalStrengthCdma to the EvdoCdmaSignal interface. Every reading getter
 * forwards straight to the wrapped platform object, so the CDMA and EVDO values are whatever the
 * platform reports when the getter is called. The raw type and the network type come from the
 * interface's Defaults helpers rather than from the wrapped object.
 */
package com.zalrobex.weplansdk;

import android.telephony.CellSignalStrengthCdma;

import kotlin.jvm.internal.Intrinsics;

public final class CdmaSignalStrength implements EvdoCdmaSignal {
    /**
     * The platform object is held for the wrapper's whole life; no reading is stored here, so each
     * getter reflects the platform object directly.
     */
    private final CellSignalStrengthCdma signalStrength;

    public CdmaSignalStrength(CellSignalStrengthCdma cellSignalStrengthCdma) {
        Intrinsics.checkNotNullParameter(cellSignalStrengthCdma, "cellSignalStrengthCdma");
        this.signalStrength = cellSignalStrengthCdma;
    }

    @Override
    public Class<?> getRawType() {
        // Delegates to the interface Defaults, passing this wrapper as the subject.
        return EvdoCdmaSignal.Defaults.getDomainClass(this);
    }

    @Override
    public int getAsuLevel() {
        return this.signalStrength.getAsuLevel();
    }

    @Override
    public int getCdmaDbm() {
        return this.signalStrength.getCdmaDbm();
    }

    @Override
    public int getCdmaEcio() {
        return this.signalStrength.getCdmaEcio();
    }

    @Override
    public int getCdmaLevel() {
        return this.signalStrength.getCdmaLevel();
    }

    @Override
    public int getDbm() {
        return this.signalStrength.getDbm();
    }

    @Override
    public int getEvdoDbm() {
        return this.signalStrength.getEvdoDbm();
    }

    @Override
    public int getEvdoEcio() {
        return this.signalStrength.getEvdoEcio();
    }

    @Override
    public int getEvdoLevel() {
        return this.signalStrength.getEvdoLevel();
    }

    @Override
    public int getEvdoSnr() {
        return this.signalStrength.getEvdoSnr();
    }

    @Override
    public int getLevel() {
        return this.signalStrength.getLevel();
    }

    @Override
    public NetworkType getType() {
        // The network type is derived by the interface Defaults from this wrapper, not read from
        // the platform object.
        return EvdoCdmaSignal.Defaults.getNetworkType(this);
    }

    @Override
    public String toString() {
        // Reuses the platform object's own text; the not-null check fails fast if that call ever
        // returns null.
        String cellSignalStrengthCdma = this.signalStrength.toString();
        Intrinsics.checkNotNullExpressionValue(cellSignalStrengthCdma, "cellSignalStrengthCdma.toString()");
        return cellSignalStrengthCdma;
    }
}
