/*
 * Maps numeric restriction values to enum constants, and uses None (-1) as the fallback for values
 * that do not match.
 */
package com.zalrobex.weplansdk;

public enum RestrictionState {
    None(-1, false),
    Restricted(1, true),
    NotRestricted(2, true),
    Connected(3, true);
    
    public static final Companion Companion = new Companion(null);
    private final int value;

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the first constant whose value matches, otherwise None. For example,
         * fromValue(3) gives Connected and fromValue(0) gives None.
         */
        public static RestrictionState fromValue(int value) {
            RestrictionState restrictionState;
            RestrictionState[] values = RestrictionState.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    restrictionState = null;
                    break;
                }
                RestrictionState candidate = values[i];
                if (candidate.getValue() == value) {
                    restrictionState = candidate;
                    break;
                }
                i = i + 1;
            }
            RestrictionState found = restrictionState;
            return found == null ? RestrictionState.None : found;
        }
    }

    private RestrictionState(int value, boolean connected) {
        this.value = value;
    }

    public final int getValue() {
        return this.value;
    }
}
