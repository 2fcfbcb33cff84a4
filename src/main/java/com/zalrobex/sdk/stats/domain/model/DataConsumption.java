/*
 * Holds an amount of data as a raw byte count tagged with a unit chosen by size. Companion.get
 * maps a byte count, or the summed bytes of a list, to the subclass for its range; Type supplies
 * the divisors that getValue, getExactValue and toDecimalString use to express the bytes in that
 * unit, while comparison uses bytes alone.
 */
package com.zalrobex.sdk.stats.domain.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.Arrays;
import java.util.List;
import java.util.ListIterator;

public abstract class DataConsumption implements Comparable<DataConsumption> {

    public static final long UNKNOWN = -1L;
    public static final long UNLIMITED = -2L;
    public static final Companion Companion = new Companion(null);

    /**
     * Static form of Companion.get(long), for Kotlin callers.
     */
    public static DataConsumption get(long bytes) {
        return Companion.get(bytes);
    }
    private final long bytes;
    private final Type type;
    private final String unit;

    public enum Type {
        Unknown(-1),
        Unlimited(-2),
        bytes(1),
        Kb(bytes.conversion * 1024),
        Mb(Kb.conversion * 1024),
        Gb(Mb.conversion * 1024),
        Tb(Gb.conversion * 1024);

        /**
         * Bytes per unit: 1, 1024, 1048576, 1073741824 and 1099511627776 from bytes to Tb; the
         * negative Unknown and Unlimited values are markers, not factors.
         */
        private final long conversion;

        Type(long j) {
            this.conversion = j;
        }

        public final long getConversion() {
            return this.conversion;
        }

        /**
         * Integer division truncates, e.g. Kb.fromBytes(1500) is 1; Unlimited gives 0.
         */
        public final long fromBytes(long j) {
            long j2 = this.conversion;
            if (j2 == 0 || j2 == Unlimited.conversion) {
                return 0;
            }
            return j / j2;
        }

        /**
         * E.g. Gb.toBytes(2) is 2147483648; Unlimited ignores the argument and returns -2, and
         * large products wrap as long arithmetic does.
         */
        public final long toBytes(long j) {
            return this == Unlimited ? this.conversion : this.conversion * j;
        }
    }

    /**
     * Single shared instance holding 0 bytes, so it adds nothing to a get(List) sum.
     */
    public static final class Unlimited extends DataConsumption {
        public static final Unlimited INSTANCE = new Unlimited();

        private Unlimited() {
            super(0, Type.Unlimited, "MB", null);
        }
    }

    /**
     * Constructors take bytes, not an amount in their unit: new Gb(1) holds one byte and its
     * getValue is 0.
     */
    public static final class Bytes extends DataConsumption {
        public Bytes(long j) {
            super(j, Type.bytes, "B", null);
        }
    }

    public static final class Gb extends DataConsumption {
        public Gb(long j) {
            super(j, Type.Gb, "GB", null);
        }
    }

    public static final class Kb extends DataConsumption {
        public Kb(long j) {
            super(j, Type.Kb, "KB", null);
        }
    }

    public static final class Mb extends DataConsumption {
        public Mb(long j) {
            super(j, Type.Mb, "MB", null);
        }
    }

    public static final class Tb extends DataConsumption {
        public Tb(long j) {
            super(j, Type.Tb, "TB", null);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Checks the markers first: -2 gives the Unlimited instance and -1 an Mb of 0 bytes.
         * Otherwise half-open ranges pick the unit, 0 to 1023 Bytes, up to 1048575 Kb, and so on
         * to Tb from 1099511627776 up; e.g. get(1536) gives a Kb with getValue 1, getExactValue
         * 1.5 and toDecimalString "1.50 KB".
         */
        public final DataConsumption get(long j) {
            return j == Type.Unlimited.getConversion() ? Unlimited.INSTANCE : j == Type.Unknown.getConversion() ? new Mb(0) : 0 <= j && Type.Kb.getConversion() > j ? new Bytes(j) : Type.Kb.getConversion() <= j && Type.Mb.getConversion() > j ? new Kb(j) : Type.Mb.getConversion() <= j && Type.Gb.getConversion() > j ? new Mb(j) : Type.Gb.getConversion() <= j && Type.Tb.getConversion() > j ? new Gb(j) : new Tb(j);
        }

        public final DataConsumption get(List<? extends DataConsumption> list) {
            long j = 0;
            if (!list.isEmpty()) {
                // Walking from the end leaves the sum unchanged; an empty list yields get(0), a
                // Bytes of 0.
                ListIterator<? extends DataConsumption> listIterator = list.listIterator(list.size());
                while (listIterator.hasPrevious()) {
                    j += listIterator.previous().getBytes();
                }
            }
            return get(j);
        }
    }

    private DataConsumption(long j, Type type2, String str) {
        this.bytes = j;
        this.type = type2;
        this.unit = str;
    }

    public DataConsumption(long j, Type type2, String str, DefaultConstructorMarker defaultConstructorMarker) {
        this(j, type2, str);
    }

    /**
     * Ignores type and unit, so any two amounts with equal bytes compare as 0.
     */
    public int compareTo(DataConsumption dataConsumption) {
        long j = this.bytes;
        long j2 = dataConsumption.bytes;
        if (j < j2) {
            return -1;
        }
        return j == j2 ? 0 : 1;
    }

    public final long getBytes() {
        return this.bytes;
    }

    public final float getExactValue() {
        return (this.type.getConversion() == 0 || this.type.getConversion() == Type.Unlimited.getConversion()) ? 0.0f : ((float) this.bytes) / ((float) this.type.getConversion());
    }

    public final Type getType() {
        return this.type;
    }

    public final String getUnit() {
        return this.unit;
    }

    public final long getValue() {
        return (this.type.getConversion() == 0 || this.type.getConversion() == Type.Unlimited.getConversion()) ? 0 : this.bytes / this.type.getConversion();
    }

    public final String toDecimalString() {
        String result;
        if (this.type != Type.Unlimited) {
            // Uses the default locale, so the decimal separator may be a comma.
            result = String.format("%.2f " + this.unit, Arrays.copyOf(new Object[]{Float.valueOf(getExactValue())}, 1));
        } else {
            result = "Unlimited";
        }
        return result;
    }
}
