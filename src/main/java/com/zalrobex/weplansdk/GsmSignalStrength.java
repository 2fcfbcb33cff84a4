/*
 * Adapts an Android GSM signal-strength object to GsmSignalData. ASU level, dBm and level pass
 * straight through. Signal strength, bit error rate and timing advance are each computed on first
 * use through a lazy holder. On newer Android releases those three either use the public getter
 * or, for signal strength, a fixed Integer.MAX_VALUE. On older releases they are read from a named
 * field by reflection, where Integer.MAX_VALUE means the read failed. RSSI, raw type and network
 * type come from the GsmSignalDefaults helpers.
 */
package com.zalrobex.weplansdk;

import android.telephony.CellSignalStrengthGsm;

import com.zalrobex.utils.logger.Logger;

import java.lang.reflect.Field;

public final class GsmSignalStrength implements GsmSignalData {

    private final CellSignalStrengthGsm gsm;

    private final kotlin.Lazy signalStrength;
    private final kotlin.Lazy bitErrorRate;
    private final kotlin.Lazy timingAdvance;

    public GsmSignalStrength(CellSignalStrengthGsm gsm) {
        this.gsm = gsm;

        // Each reader is handed to kotlin.LazyKt.a, and the accessors below obtain its result through
        // getValue().
        this.signalStrength = kotlin.LazyKt.lazy(new SignalStrengthReader());
        this.bitErrorRate = kotlin.LazyKt.lazy(new BitErrorRateReader());
        this.timingAdvance = kotlin.LazyKt.lazy(new TimingAdvanceReader());
    }

    // Reads a hidden int field of the signal by reflection; Integer.MAX_VALUE when it can't be read
    private final int readField(CellSignalStrengthGsm signal, String fieldName) {
        // Starts at Integer.MAX_VALUE so any failure in lookup, access or read falls through to it
        // after logging.
        int signalStrength = Integer.MAX_VALUE;

        try {
            Class javaClass = signal.getClass();
            Field field = javaClass.getDeclaredField(fieldName);
            // Lets getInt read a non-public field; otherwise it throws IllegalAccessException,
            // which the catch turns into the default.
            field.setAccessible(true);
            signalStrength = field.getInt(signal);
        } catch (Exception e) {
            Logger.Log.error(e, "Error getting value " + fieldName);
        }

        return signalStrength;
    }

    private final class SignalStrengthReader extends kotlin.jvm.internal.Lambda<Integer> implements kotlin.jvm.functions.Function0<Integer> {
        SignalStrengthReader() {
            super(0);
        }

        @Override
        public Integer invoke() {
            // On Android Q and above no field read is tried, so the value is always
            // Integer.MAX_VALUE.
            return AndroidVersion.isAndroidQOrAbove()
                ? Integer.MAX_VALUE : readField(gsm, "mSignalStrength");
        }
    }

    private final class BitErrorRateReader extends kotlin.jvm.internal.Lambda<Integer> implements kotlin.jvm.functions.Function0<Integer> {
        BitErrorRateReader() {
            super(0);
        }

        @Override
        public Integer invoke() {
            // Q and above use the public getter; older releases read the field by reflection.
            return (AndroidVersion.isAndroidQOrAbove())
                ? gsm.getBitErrorRate() : readField(gsm, "mBitErrorRate");
        }
    }

    private final class TimingAdvanceReader extends kotlin.jvm.internal.Lambda<Integer> implements kotlin.jvm.functions.Function0<Integer> {
        TimingAdvanceReader() {
            super(0);
        }

        @Override
        public Integer invoke() {
            // Timing advance switches to the getter at Android O rather than Q.
            return ((AndroidVersion.isAndroidOOrAbove())
                ? gsm.getTimingAdvance() : readField(gsm, "mTimingAdvance"));
        }
    }

    private final int getBitErrorRateValue() {
        // The first getValue runs the reader and keeps its Integer, and later calls reuse it. The
        // version check and reflection therefore run on first use, not on every call.
        return ((Number) bitErrorRate.getValue()).intValue();
    }

    private final int getSignalStrengthValue() {
        return ((Number) signalStrength.getValue()).intValue();
    }

    private final int getTimingAdvanceValue() {
        return ((Number) timingAdvance.getValue()).intValue();
    }

    @Override
    public int getAsuLevel() {
        return gsm.getAsuLevel();
    }

    @Override
    public int getBitErrorRate() {
        return getBitErrorRateValue();
    }

    @Override
    public int getDbm() {
        return gsm.getDbm();
    }

    @Override
    public int getLevel() {
        return gsm.getLevel();
    }

    @Override
    public int getRssi() {
        // RSSI is the value the defaults helper's getDbm derives for this instance, not a separate
        // field read.
        return GsmSignalData.GsmSignalDefaults.getDbm(this);
    }

    @Override
    public int getSignalStrength() {
        return getSignalStrengthValue();
    }

    @Override
    public int getTimingAdvance() {
        return getTimingAdvanceValue();
    }

    @Override
    public Class<?> getRawType() {
        return GsmSignalData.GsmSignalDefaults.getDataClass(this);
    }

    @Override
    public NetworkType getType() {
        return GsmSignalData.GsmSignalDefaults.getType(this);
    }

    @Override
    public String toString() {
        String gsmString = gsm.toString();
        return gsmString;
    }
}
