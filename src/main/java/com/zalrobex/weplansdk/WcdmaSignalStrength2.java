/*
 * Wraps the platform's CellSignalStrengthWcdma and exposes its values through the
 * WcdmaSignalStrength interface. ASU level, dBm and level come straight from the platform object.
 * RSSI, RSCP, Ec/No and bit error rate are each held in a Kotlin lazy and worked out once, on
 * first read. On Android Pie and later those four come from a snapshot made by writing the
 * platform object to a Parcel and reading the ints back. Below Pie only the bit error rate is
 * read, through reflection on a declared field, and the other three report Integer.MAX_VALUE,
 * which Android uses for unavailable values. The snapshot is itself lazy, so it is parsed at most
 * once and only if a Pie-or-later getter needs it.
 */
package com.zalrobex.weplansdk;

import android.os.Parcel;
import android.os.Parcelable;
import android.telephony.CellSignalStrengthWcdma;

import com.zalrobex.utils.logger.Logger;

import java.lang.reflect.Field;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WcdmaSignalStrength2 implements WcdmaSignalStrength {
    /**
     * Each of these lazies uses Kotlin's default synchronized mode, so concurrent first reads
     * compute the value only once.
     */
    private final Lazy<Integer> bitErrorRateLazy;
    private final Lazy<Integer> ecNoLazy;
    private final Lazy<WcdmaSignalData> signalDataLazy;
    private final Lazy<Integer> rscpLazy;
    private final Lazy<Integer> rssiLazy;
    /**
     * The platform object is kept for the direct getters and for toString, and it is the source of
     * both the parcel snapshot and the reflective reads.
     */
    private final CellSignalStrengthWcdma wcdma;

    private final int readRssi() {
        return ((Number) this.rssiLazy.getValue()).intValue();
    }

    private final int readBitErrorRate() {
        return ((Number) this.bitErrorRateLazy.getValue()).intValue();
    }

    private final int readRscp() {
        return ((Number) this.rscpLazy.getValue()).intValue();
    }

    private final int readEcNo() {
        return ((Number) this.ecNoLazy.getValue()).intValue();
    }

    // Reads a hidden int field of the signal strength by reflection
    private final int readFieldValue(CellSignalStrengthWcdma cellSignalStrengthWcdma, String fieldName) {
        try {
            // getDeclaredField looks only at the runtime class itself, not at its superclasses, so
            // the field must be declared exactly there.
            Field declaredField = cellSignalStrengthWcdma.getClass().getDeclaredField(fieldName);
            Intrinsics.checkNotNullExpressionValue(declaredField, "javaClass.getDeclaredField(name)");
            // If the field is not public, getInt would throw without this call.
            declaredField.setAccessible(true);
            return declaredField.getInt(cellSignalStrengthWcdma);
        } catch (Exception e) {
            Logger.Log.error(e, "Error getting value " + fieldName);
            return Integer.MAX_VALUE;
        }
    }

    private final WcdmaSignalData getSignalData() {
        return this.signalDataLazy.getValue();
    }

    // Round-trips the signal strength through a parcel to read its raw values
    private final WcdmaSignalData parseParcel(CellSignalStrengthWcdma cellSignalStrengthWcdma) {
        Parcel parcel = Parcel.obtain();
        Intrinsics.checkNotNullExpressionValue(parcel, "Parcel.obtain()");
        parcel.setDataPosition(0);
        cellSignalStrengthWcdma.writeToParcel(parcel, 0);
        // Rewind to 0 after writing; otherwise the reads in WcdmaSignalData would start past the
        // written data.
        parcel.setDataPosition(0);
        // The ints are read back on the assumption that the platform class writes RSSI, bit error
        // rate, RSCP, Ec/No and dBm in that order.
        WcdmaSignalData signalData = new WcdmaSignalData(parcel);
        // Recycling returns the parcel to the pool; the values were already copied into plain int
        // fields, so the snapshot stays valid afterwards.
        parcel.recycle();
        return signalData;
    }

    /**
     * Plain holder for the five ints read from a parcel. Each starts at Integer.MAX_VALUE, so a
     * field left unread reports unavailable.
     */
    private static final class WcdmaSignalData implements Parcelable {
        public static final WcdmaSignalDataCreator CREATOR = new WcdmaSignalDataCreator(null);
        private int bitErrorRate = Integer.MAX_VALUE;
        private int dbm = Integer.MAX_VALUE;
        private int ecNo = Integer.MAX_VALUE;
        private int rscp = Integer.MAX_VALUE;
        private int rssi = Integer.MAX_VALUE;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            Intrinsics.checkNotNullParameter(parcel, "out");
            parcel.writeInt(this.rssi);
            parcel.writeInt(this.bitErrorRate);
            parcel.writeInt(this.rscp);
            parcel.writeInt(this.ecNo);
            parcel.writeInt(this.dbm);
        }

        public WcdmaSignalData() {
        }

        public WcdmaSignalData(Parcel parcel) {
            this();
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            // If any read throws, the error is logged and construction still succeeds. Fields read
            // before the failure keep their values and the rest stay at Integer.MAX_VALUE.
            // Example: a failure on the third read leaves RSSI and bit error rate set, and RSCP,
            // Ec/No and dBm at MAX_VALUE.
            try {
                this.rssi = parcel.readInt();
                this.bitErrorRate = parcel.readInt();
                this.rscp = parcel.readInt();
                this.ecNo = parcel.readInt();
                this.dbm = parcel.readInt();
            } catch (Exception e) {
                Logger.Log.error(e, "Error parsing Wcdma Signal Strength");
            }
        }

        public final int getBitErrorRate2() {
            return this.bitErrorRate;
        }

        public final int getEcNo2() {
            return this.ecNo;
        }

        public final int getRscp2() {
            return this.rscp;
        }

        public final int getRssi2() {
            return this.rssi;
        }

        /**
         * Standard Parcelable creator; createFromParcel reuses the same parsing constructor.
         */
        public static final class WcdmaSignalDataCreator implements Parcelable.Creator<WcdmaSignalData> {
            private WcdmaSignalDataCreator() {
            }

            public WcdmaSignalDataCreator(DefaultConstructorMarker defaultConstructorMarker) {
                this();
            }

            @Override // android.os.Parcelable.Creator
            public WcdmaSignalData createFromParcel(Parcel parcel) {
                Intrinsics.checkNotNullParameter(parcel, "parcel");
                return new WcdmaSignalData(parcel);
            }

            @Override // android.os.Parcelable.Creator
            public WcdmaSignalData[] newArray(int size) {
                return new WcdmaSignalData[size];
            }
        }
    }

    public WcdmaSignalStrength2(CellSignalStrengthWcdma cellSignalStrengthWcdma) {
        Intrinsics.checkNotNullParameter(cellSignalStrengthWcdma, "wcdma");
        this.wcdma = cellSignalStrengthWcdma;
        final class SignalDataInitializer extends Lambda<WcdmaSignalData> implements Function0<WcdmaSignalData> {
            SignalDataInitializer() {
                super(0);
            }

            public final WcdmaSignalData invoke() {
                WcdmaSignalStrength2 wcdmaSignalStrength2 = WcdmaSignalStrength2.this;
                // Runs only on the first access to the snapshot; the platform object is also
                // logged at info level at that moment.
                WcdmaSignalData parseParcel = WcdmaSignalStrength2.parseParcel(wcdmaSignalStrength2, WcdmaSignalStrength2.getWcdma(wcdmaSignalStrength2));
                Logger.Log.info("Wcdma cell: " + WcdmaSignalStrength2.getWcdma(WcdmaSignalStrength2.this));
                return parseParcel;
            }
        }
        this.signalDataLazy = LazyKt.lazy(new SignalDataInitializer());
        final class BitErrorRateInitializer extends Lambda<Integer> implements Function0<Integer> {
            BitErrorRateInitializer() {
                super(0);
            }

            public final int compute() {
                int bitErrorRate;
                // Pie or later reads the bit error rate from the parcel snapshot. Earlier versions
                // read the platform field named mBitErrorRate by reflection, which yields
                // Integer.MAX_VALUE when that read fails.
                if (AndroidVersion.isAtLeastPie()) {
                    bitErrorRate = WcdmaSignalStrength2.getSignalData(WcdmaSignalStrength2.this).getBitErrorRate2();
                } else {
                    WcdmaSignalStrength2 wcdmaSignalStrength2 = WcdmaSignalStrength2.this;
                    bitErrorRate = WcdmaSignalStrength2.readFieldValue(wcdmaSignalStrength2, WcdmaSignalStrength2.getWcdma(wcdmaSignalStrength2), "mBitErrorRate");
                }
                return bitErrorRate;
            }

            @Override // kotlin.jvm.functions.Function0
            public Integer invoke() {
                return Integer.valueOf(compute());
            }
        }
        this.bitErrorRateLazy = LazyKt.lazy(new BitErrorRateInitializer());
        final class RssiInitializer extends Lambda<Integer> implements Function0<Integer> {
            RssiInitializer() {
                super(0);
            }

            public final int compute() {
                // Below Pie no value is read at all and RSSI reports Integer.MAX_VALUE; the parcel
                // snapshot is not parsed in that case.
                return AndroidVersion.isAtLeastPie() ? WcdmaSignalStrength2.getSignalData(WcdmaSignalStrength2.this).getRssi2() : Integer.MAX_VALUE;
            }

            @Override // kotlin.jvm.functions.Function0
            public Integer invoke() {
                return Integer.valueOf(compute());
            }
        }
        this.rssiLazy = LazyKt.lazy(new RssiInitializer());
        final class RscpInitializer extends Lambda<Integer> implements Function0<Integer> {
            RscpInitializer() {
                super(0);
            }

            public final int compute() {
                // RSCP and Ec/No follow the same version rule as RSSI: the snapshot value on Pie
                // and later, otherwise Integer.MAX_VALUE.
                return AndroidVersion.isAtLeastPie() ? WcdmaSignalStrength2.getSignalData(WcdmaSignalStrength2.this).getRscp2() : Integer.MAX_VALUE;
            }

            @Override // kotlin.jvm.functions.Function0
            public Integer invoke() {
                return Integer.valueOf(compute());
            }
        }
        this.rscpLazy = LazyKt.lazy(new RscpInitializer());
        final class EcNoInitializer extends Lambda<Integer> implements Function0<Integer> {
            EcNoInitializer() {
                super(0);
            }

            public final int compute() {
                return AndroidVersion.isAtLeastPie() ? WcdmaSignalStrength2.getSignalData(WcdmaSignalStrength2.this).getEcNo2() : Integer.MAX_VALUE;
            }

            @Override // kotlin.jvm.functions.Function0
            public Integer invoke() {
                return Integer.valueOf(compute());
            }
        }
        this.ecNoLazy = LazyKt.lazy(new EcNoInitializer());
    }

    @Override // com.zalrobex.weplansdk.WcdmaSignalStrength
    public Class<?> getRawType() {
        return WcdmaSignalStrength.Companion.getCellClass(this);
    }

    @Override // com.zalrobex.weplansdk.WcdmaSignalStrength
    public int getAsuLevel() {
        // ASU level, dBm and level are read from the platform object on every call, with no lazy
        // caching.
        return this.wcdma.getAsuLevel();
    }

    @Override // com.zalrobex.weplansdk.WcdmaSignalStrength
    public int getBitErrorRate() {
        // This value is computed once, on the first call, and later calls return the cached value.
        return readBitErrorRate();
    }

    @Override // com.zalrobex.weplansdk.WcdmaSignalStrength
    public int getDbm() {
        return this.wcdma.getDbm();
    }

    @Override // com.zalrobex.weplansdk.WcdmaSignalStrength
    public int getEcNo() {
        return readEcNo();
    }

    @Override // com.zalrobex.weplansdk.WcdmaSignalStrength
    public int getLevel() {
        return this.wcdma.getLevel();
    }

    @Override // com.zalrobex.weplansdk.WcdmaSignalStrength
    public int getRscp() {
        return readRscp();
    }

    @Override // com.zalrobex.weplansdk.WcdmaSignalStrength
    public int getRssi() {
        return readRssi();
    }

    @Override
    public NetworkType getType() {
        return WcdmaSignalStrength.Companion.getType(this);
    }

    @Override
    public String toString() {
        // Uses the platform object's own text form, so the wrapper and the platform object print
        // identically.
        String description = this.wcdma.toString();
        Intrinsics.checkNotNullExpressionValue(description, "wcdma.toString()");
        return description;
    }

    /**
     * The initializer classes reach the private reader, the snapshot and the platform object
     * through these static bridges.
     */
    public static final int readFieldValue(WcdmaSignalStrength2 wcdmaSignalStrength2, CellSignalStrengthWcdma cellSignalStrengthWcdma, String fieldName) {
        return wcdmaSignalStrength2.readFieldValue(cellSignalStrengthWcdma, fieldName);
    }

    public static final WcdmaSignalData getSignalData(WcdmaSignalStrength2 wcdmaSignalStrength2) {
        return wcdmaSignalStrength2.getSignalData();
    }

    public static final WcdmaSignalData parseParcel(WcdmaSignalStrength2 wcdmaSignalStrength2, CellSignalStrengthWcdma cellSignalStrengthWcdma) {
        return wcdmaSignalStrength2.parseParcel(cellSignalStrengthWcdma);
    }

    public static final CellSignalStrengthWcdma getWcdma(WcdmaSignalStrength2 wcdmaSignalStrength2) {
        return wcdmaSignalStrength2.wcdma;
    }
}
