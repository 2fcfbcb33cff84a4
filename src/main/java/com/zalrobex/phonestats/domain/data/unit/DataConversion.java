/*
 * Turns a byte count into a value tagged with a readable unit. Companion.get picks a subclass by
 * the size of the count, and each subclass fixes the Type whose factor divides the stored bytes.
 * getValue, getExactValue and toDecimalString derive the displayed number from that pair. Two
 * negative sentinels bypass the ranges: -2 gives the shared Unlimited instance and -1 gives a zero
 * Mb value.
 */
package com.zalrobex.phonestats.domain.data.unit;

import com.zalrobex.phonestats.R;
import com.zalrobex.phonestats.repository.resources.ResourcesDataSource;

public abstract class DataConversion {
    /**
     * Factors are bytes per unit. Unknown and Unlimited hold negative sentinel codes instead of
     * real factors.
     */
    public enum Type {
        Unknown(-1),
        Unlimited(-2),
        bytes(1),
        Kb(1024),
        /**
         * Each factor builds on the constant before it, which enum declaration order has already
         * created: Mb is 1,048,576, Gb 1,073,741,824 and Tb 1,099,511,627,776.
         */
        Mb(Kb.conversion * 1024),
        Gb(Mb.conversion * 1024),
        Tb(Gb.conversion * 1024);

        private final long conversion;

        /**
         * Integer division truncates, so Mb.fromBytes(1,572,864) returns 1, not 1.5. Unlimited
         * returns 0.
         */
        public final long fromBytes(long value) {
            long factor = this.conversion;
            if (factor != 0L) {
                if (factor != Unlimited.conversion) {
                    return value / factor;
                }
            }

            return 0L;
        }

        public final long getConversion() {
            return this.conversion;
        }

        /**
         * Unlimited ignores the argument and returns its sentinel -2. Other units multiply, so
         * Gb.toBytes(3) gives 3,221,225,472.
         */
        public final long toBytes(long value) {
            if (this == Unlimited) {
                return this.conversion;
            }
            return value * conversion;
        }

        Type(long conversion) {
            this.conversion = conversion;
        }
    }

    public static final class Unlimited extends DataConversion {
        /**
         * The single shared instance. The private constructor prevents any other.
         */
        public static final Unlimited INSTANCE = new Unlimited();

        private Unlimited() {
            // Holds 0 bytes with the Unlimited type, so getValue and getExactValue return 0.
            // toDecimalString shows the unlimited resource string instead of the "Mb" unit text.
            super(0L, Unlimited.Type.Unlimited, "Mb");
        }
    }

    public static final class Bytes extends DataConversion {
        public Bytes(long value) {
            super(value, Bytes.Type.bytes, "bytes");
        }
    }


    public static final class Kb extends DataConversion {
        public Kb(long value) {
            super(value, Kb.Type.Kb, "Kb");
        }
    }


    public static final class Mb extends DataConversion {
        public Mb(long value) {
            super(value, Mb.Type.Mb, "Mb");
        }
    }


    public static final class Gb extends DataConversion {
        public Gb(long value) {
            super(value, Gb.Type.Gb, "Gb");
        }
    }


    public static final class Tb extends DataConversion {
        public Tb(long value) {
            super(value, Tb.Type.Tb, "Tb");
        }
    }

    public static final class Companion {
        private Companion() {
        }

        // Picks the unit whose range holds the byte count; values outside all ranges end up as Tb
        public final DataConversion get(long value) {
            DataConversion conversion;
            // The sentinels are checked first because both are negative and would otherwise reach
            // the final Tb branch.
            if (value == Type.Unlimited.getConversion()) {
                conversion = Unlimited.INSTANCE;
            } else if (value == Type.Unknown.getConversion()) {
                // Unknown becomes an ordinary zero-megabyte value, not a separate type.
                conversion = new Mb(0L);
            } else if (0L <= value && 1024L > value) {
                conversion = new Bytes(value);
            } else if (1024L <= value && 1048576L > value) {
                conversion = new Kb(value);
            } else if (1048576L <= value && 1073741824L > value) {
                conversion = new Mb(value);
            } else if (1073741824L <= value && 1099511627776L > value) {
                conversion = new Gb(value);
            } else {
                // Reached at 1,099,511,627,776 bytes and above, and also for negatives other than
                // the sentinels: get(-5) yields a Tb holding -5 bytes.
                conversion = new Tb(value);
            }

            return conversion;
        }


    }

    /**
     * Static shortcut to the Companion singleton.
     */
    public static DataConversion get(long value) {
        return Companion.get(value);
    }

    public static final DataConversion.Companion Companion = new DataConversion.Companion();
    private final Type type;
    /**
     * The byte count exactly as given, never rescaled. The unit only affects what the getters
     * derive from it.
     */
    private final long bytes;
    private final String unit;


    public final long getBytes() {
        return this.bytes;
    }

    /**
     * Float counterpart of getValue: 1,572,864 bytes as Mb give 1.5. The Unlimited type gives 0.
     */
    public final float getExactValue() {
        long conversion = this.type.getConversion();
        return conversion != 0L && conversion != Type.Unlimited.getConversion() ? (float) this.bytes / (float) this.type.getConversion() : 0.0F;
    }

    public final Type getType() {
        return this.type;
    }

    public final String getUnit() {
        return this.unit;
    }


    /**
     * Truncates the quotient, so 1,572,864 bytes as Mb give 1.
     */
    public final long getValue() {
        long conversion = this.type.getConversion();
        return conversion != 0L && conversion != Type.Unlimited.getConversion() ? this.bytes / this.type.getConversion() : 0L;
    }

    private DataConversion(long bytes, Type type, String unit) {
        this.bytes = bytes;
        this.type = type;
        this.unit = unit;
    }


    public final String toDecimalString(ResourcesDataSource resources) {
        String text;
        switch (type) {
            case Unlimited:
                text = resources.getString(R.string.unlimited);
                break;
            default:
                // Two decimals in the default locale, so the separator can differ by device.
                // 1,572,864 bytes as Mb print as "1.50 Mb".
                text = String.format("%.2f " + this.unit, new Object[]{getExactValue()});
        }

        return text;
    }
}
