/*
 * Represents a plain count of units with no scaling, or an unlimited amount. Companion.get maps
 * the sentinel -2 to the shared Unlimited instance, -1 to a zero Limited, and any other number to
 * a Limited holding it unchanged. getValue reads the count back and reports 0 for the sentinel
 * types.
 */
package com.zalrobex.phonestats.domain.data.unit;

public abstract class UnitConversion {

    /**
     * Limited has factor 1, so the conversions leave its values unchanged. Unknown and Unlimited
     * hold negative sentinel codes.
     */
    public enum Type {
        Unknown(-1),
        Unlimited(-2),
        Limited(1),
        ;

        private final long conversion;

        /**
         * Unlimited gives 0, while Limited divides by 1 and returns the input as is.
         */
        public final long fromUnits(long valueInUnits) {
            if (conversion != 0L) {
                if (conversion != Unlimited.conversion) {
                    return valueInUnits / this.conversion;
                }
            }

            return 0L;
        }

        /**
         * Unlimited returns -2 whatever the input, while Limited multiplies by 1.
         */
        public final long toUnit(long value) {
            if (this == Unlimited) {
                return this.conversion;
            }
            return value * conversion;
        }

        public final long getConversion() {
            return this.conversion;
        }

        Type(long conversion) {
            this.conversion = conversion;
        }


    }

    public static final class Limited extends UnitConversion {

        public Limited(long valueInUnits) {
            super(valueInUnits, Type.Limited);
        }


    }

    public static final class Unlimited extends UnitConversion {
        public static final Unlimited INSTANCE = new Unlimited();

        private Unlimited() {
            super(0L, Unlimited.Type.Unlimited);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public final UnitConversion get(long valueInUnits) {
            UnitConversion conversion;
            if (valueInUnits == Type.Unlimited.getConversion()) {
                conversion = Unlimited.INSTANCE;
            } else if (valueInUnits == Type.Unknown.getConversion()) {
                // Unknown input becomes a zero count, not the Unknown type. get never creates an
                // instance of type Unknown.
                conversion = new Limited(0);
            } else {
                // Other negatives are kept, so get(-5).getValue() returns -5.
                conversion = new Limited(valueInUnits);
            }

            return conversion;
        }


    }

    public static UnitConversion get(long valueInUnits) {
        return Companion.get(valueInUnits);
    }

    public static final Companion Companion = new Companion();
    private final Type type;
    private final long units;

    public final Type getType() {
        return this.type;
    }

    public final long getValue() {
        long conversion = this.type.getConversion();
        // Unlimited yields 0, not its sentinel. Callers must check getType to tell an unlimited
        // amount from a zero limit.
        return conversion != Type.Unlimited.getConversion() && conversion != Type.Unknown.getConversion() ? this.units : 0L;
    }

    private UnitConversion(long units, Type type) {
        this.units = units;
        this.type = type;
    }


}
