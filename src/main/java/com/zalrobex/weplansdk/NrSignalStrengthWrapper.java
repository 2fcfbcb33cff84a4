/*
 * Exposes an Android CellSignalStrengthNr through the NrSignal interface. Each getter delegates to
 * the platform method of the same name without caching, so values reflect the wrapped object at
 * call time.
 */
package com.zalrobex.weplansdk;

import android.telephony.CellSignalStrengthNr;

public final class NrSignalStrengthWrapper implements NrSignal {

    /**
     * Not null-checked by the constructor. Every getter dereferences it, so a null surfaces as a
     * NullPointerException on the first call.
     */
    private final CellSignalStrengthNr nrSignalStrength;

    public NrSignalStrengthWrapper(CellSignalStrengthNr nrSignalStrength) {
        this.nrSignalStrength = nrSignalStrength;
    }

    @Override
    public int getSsSinr() {
        // Values the platform reports as unavailable are passed through as-is, with no
        // translation.
        return nrSignalStrength.getSsSinr();
    }

    @Override
    public int getSsRsrp() {
        return nrSignalStrength.getSsRsrp();
    }

    @Override
    public int getSsRsrq() {
        return nrSignalStrength.getSsRsrq();
    }

    @Override
    public int getCsiSinr() {
        return nrSignalStrength.getCsiSinr();
    }

    @Override
    public int getCsiRsrq() {
        return nrSignalStrength.getCsiRsrq();
    }

    @Override
    public int getCsiRsrp() {
        return nrSignalStrength.getCsiRsrp();
    }

    @Override
    public int getAsuLevel() {
        return nrSignalStrength.getAsuLevel();
    }

    @Override
    public int getDbm() {
        return nrSignalStrength.getDbm();
    }

    @Override
    public int getLevel() {
        return nrSignalStrength.getLevel();
    }

    
}
