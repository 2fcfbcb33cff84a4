/*
 * Maps periodicity kinds to integer codes and back, with Unknown as the fallback for any code not
 * listed.
 */
package com.zalrobex.phonestats.domain.period.postpaid;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum PeriodicityType {
    Monthly(1),
    CustomDays(2)
    ,Unknown(-1)
    ;

    public static final Companion Companion = new Companion(null);
    private final int value;

    PeriodicityType(int i) {
        this.value = i;
    }

    public final int getValue() {
        return this.value;
    }


    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; the static Companion field is created through this
         * constructor with null.
         */
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final PeriodicityType get(int i) {
            PeriodicityType[] values = PeriodicityType.values();
            PeriodicityType t = null;
            int length = values.length;

            for(int index = 0; index < length; ++index) {
                PeriodicityType pt = values[index];
                if (i == pt.getValue()) {
                    t = pt;
                    break;
                }
            }

            // Scans all constants in order; get(5) finds nothing and yields Unknown, and get(-1)
            // yields Unknown by its own code.
            return t == null ? PeriodicityType.Unknown : t;
    }
    }
}
