/*
 * Wraps an Android CellSignalStrengthLte and exposes its LTE metrics through LteSignal. ASU level,
 * dBm, level and timing advance are read from the platform object on every call. RSRP, RSRQ,
 * RSSNR, CQI, signal strength and RSSI are each worked out once, on first access, and cached in a
 * kotlin.Lazy. On API levels without a public getter, a value is read from a private field by
 * reflection. A failed read, or a value that is not read on the running version, comes back as
 * Integer.MAX_VALUE.
 */
package com.zalrobex.weplansdk;

import android.telephony.CellSignalStrengthLte;

import com.zalrobex.utils.logger.Logger;

import java.lang.reflect.Field;

public final class LteSignalStrength implements LteSignal {

    private final CellSignalStrengthLte lte;
    /**
     * Each Lazy is built in the constructor, but its function runs only on the first getValue.
     * Reflection therefore happens only for values that are actually requested.
     */
    private final kotlin.Lazy signalStrength;
    private final kotlin.Lazy rsrp;
    private final kotlin.Lazy rsrq;
    private final kotlin.Lazy rssnr;
    private final kotlin.Lazy cqi;
    private final kotlin.Lazy rssi;

    public LteSignalStrength(CellSignalStrengthLte cellSignalStrengthLte) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cellSignalStrengthLte, "lte");
        this.lte = cellSignalStrengthLte;
        final class SignalStrengthFunction extends kotlin.jvm.internal.Lambda<Integer> implements kotlin.jvm.functions.Function0<Integer> {
            SignalStrengthFunction() {
                super(0);
            }

            public final int compute() {
                int readField;
                // From Android Q on, mSignalStrength is not read at all, and the result is
                // Integer.MAX_VALUE.
                if (AndroidVersion.isAtLeastQ()) {
                    readField = Integer.MAX_VALUE;
                }
                else {
                    LteSignalStrength lteSignalStrength = LteSignalStrength.this;
                    readField = lteSignalStrength.readField(lteSignalStrength.lte, "mSignalStrength");
                }
                return readField;
            }

            @Override
            public Integer invoke() {
                return compute();
            }
        }
        this.signalStrength = kotlin.LazyKt.lazy(new SignalStrengthFunction());
        final class RsrpFunction extends kotlin.jvm.internal.Lambda<Integer> implements kotlin.jvm.functions.Function0<Integer> {
            RsrpFunction() {
                super(0);
            }

            public final int compute() {
                int rsrp;
                // On Oreo and later the public getter is used; earlier versions read the private
                // mRsrp field by reflection instead.
                if (AndroidVersion.isAtLeastOreo()) {
                    rsrp = LteSignalStrength.this.lte.getRsrp();
                }
                else {
                    LteSignalStrength lteSignalStrength = LteSignalStrength.this;
                    rsrp = lteSignalStrength.readField(lteSignalStrength.lte, "mRsrp");
                }
                return rsrp;
            }

            @Override
            public Integer invoke() {
                return compute();
            }
        }
        this.rsrp = kotlin.LazyKt.lazy(new RsrpFunction());

        final class RsrqFunction extends kotlin.jvm.internal.Lambda<Integer> implements kotlin.jvm.functions.Function0<Integer> {
            RsrqFunction() {
                super(0);
            }

            public final int compute() {
                int rsrq;
                // Same version split as RSRP, with mRsrq as the field read on versions before
                // Oreo.
                if (AndroidVersion.isAtLeastOreo()) {
                    rsrq = LteSignalStrength.this.lte.getRsrq();
                }
                else {
                    LteSignalStrength lteSignalStrength = LteSignalStrength.this;
                    rsrq = lteSignalStrength.readField(lteSignalStrength.lte, "mRsrq");
                }
                return rsrq;
            }

            @Override
            public Integer invoke() {
                return compute();
            }
        }
        this.rsrq = kotlin.LazyKt.lazy(new RsrqFunction());

        final class RssnrFunction extends kotlin.jvm.internal.Lambda<Integer> implements kotlin.jvm.functions.Function0<Integer> {
            RssnrFunction() {
                super(0);
            }

            public final int compute() {
                int rssnr;
                // Same version split as RSRP, with mRssnr as the field read on versions before
                // Oreo.
                if (AndroidVersion.isAtLeastOreo()) {
                    rssnr = LteSignalStrength.this.lte.getRssnr();
                }
                else {
                    LteSignalStrength lteSignalStrength = LteSignalStrength.this;
                    rssnr = lteSignalStrength.readField(lteSignalStrength.lte, "mRssnr");
                }
                return rssnr;
            }

            @Override
            public Integer invoke() {
                return compute();
            }
        }
        this.rssnr = kotlin.LazyKt.lazy(new RssnrFunction());

        final class CqiFunction extends kotlin.jvm.internal.Lambda<Integer> implements kotlin.jvm.functions.Function0<Integer> {
            CqiFunction() {
                super(0);
            }

            public final int compute() {
                int cqi;
                // Same version split as RSRP, with mCqi as the field read on versions before Oreo.
                if (AndroidVersion.isAtLeastOreo()) {
                    cqi = LteSignalStrength.this.lte.getCqi();
                }
                else {
                    LteSignalStrength lteSignalStrength = LteSignalStrength.this;
                    cqi = lteSignalStrength.readField(lteSignalStrength.lte, "mCqi");
                }
                return cqi;
            }

            @Override
            public Integer invoke() {
                return compute();
            }
        }
        this.cqi = kotlin.LazyKt.lazy(new CqiFunction());

        final class RssiFunction extends kotlin.jvm.internal.Lambda<Integer> implements kotlin.jvm.functions.Function0<Integer> {
            RssiFunction() {
                super(0);
            }

            public final int compute() {
                // Only on Q and later is the getter called. Earlier versions get Integer.MAX_VALUE
                // with no reflection attempt.
                return AndroidVersion.isAtLeastQ() ? LteSignalStrength.this.lte.getRssi() : Integer.MAX_VALUE;
            }

            @Override
            public Integer invoke() {
                return compute();
            }
        }
        this.rssi = kotlin.LazyKt.lazy(new RssiFunction());

    }

    // Reads a hidden int field by reflection; Integer.MAX_VALUE when it can't be read
    private final int readField(CellSignalStrengthLte cellSignalStrengthLte, String str) {
        try {
            // getDeclaredField searches only the runtime class's own fields, not its superclasses.
            // A missing field throws, and the catch below handles it.
            Field declaredField = cellSignalStrengthLte.getClass().getDeclaredField(str);
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(declaredField, "javaClass.getDeclaredField(name)");
            // The fields are private, so access has to be opened first. Any exception from the
            // lookup, the access or the read lands in the same catch.
            declaredField.setAccessible(true);
            return declaredField.getInt(cellSignalStrengthLte);
        } catch (Exception e) {
            Logger.Log.error(e, "Error getting value " + str);
            // This is the same marker used where a version skips the read, so callers see one
            // value for "not available" whatever the cause.
            return Integer.MAX_VALUE;
        }
    }

    private final int cqiValue() {
        // Kotlin's default lazy runs the function at most once, so later calls return the first
        // result. The Number cast unboxes the cached Integer.
        return ((Number) this.cqi.getValue()).intValue();
    }

    private final int rsrpValue() {
        return ((Number) this.rsrp.getValue()).intValue();
    }

    private final int rsrqValue() {
        return ((Number) this.rsrq.getValue()).intValue();
    }

    private final int rssiValue() {
        return ((Number) this.rssi.getValue()).intValue();
    }

    private final int rssnrValue() {
        return ((Number) this.rssnr.getValue()).intValue();
    }

    private final int signalStrengthValue() {
        return ((Number) this.signalStrength.getValue()).intValue();
    }

    @Override // com.zalrobex.weplansdk.LteSignal
    public int getAsuLevel() {
        // Read from the platform object on every call, with no caching, as are dBm, level and
        // timing advance.
        return this.lte.getAsuLevel();
    }

    @Override // com.zalrobex.weplansdk.LteSignal
    public int getCqi() {
        return cqiValue();
    }

    @Override // com.zalrobex.weplansdk.LteSignal
    public int getDbm() {
        return this.lte.getDbm();
    }

    @Override // com.zalrobex.weplansdk.LteSignal
    public int getLevel() {
        return this.lte.getLevel();
    }

    @Override // com.zalrobex.weplansdk.LteSignal
    public int getRsrp() {
        return rsrpValue();
    }

    @Override // com.zalrobex.weplansdk.LteSignal
    public int getRsrq() {
        return rsrqValue();
    }

    @Override // com.zalrobex.weplansdk.LteSignal
    public int getRssi() {
        return rssiValue();
    }

    @Override // com.zalrobex.weplansdk.LteSignal
    public int getRssnr() {
        return rssnrValue();
    }

    @Override // com.zalrobex.weplansdk.LteSignal
    public int getSignalStrength() {
        return signalStrengthValue();
    }

    @Override // com.zalrobex.weplansdk.LteSignal
    public int getTimingAdvance() {
        return this.lte.getTimingAdvance();
    }

    @Override
    public NetworkType getType() {
        // The network type and the raw class both come from LteSignal's shared defaults, which are
        // given this object.
        return LteSignal.Defaults.getTechnology(this);
    }

    @Override
    public String toString() {
        String cellSignalStrengthLte = this.lte.toString();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(cellSignalStrengthLte, "lte.toString()");
        // The text is the platform object's own description of itself.
        return cellSignalStrengthLte;
    }

    @Override
    public Class<?> getRawType() {
        return LteSignal.Defaults.getBaseClass(this);
    }
}
