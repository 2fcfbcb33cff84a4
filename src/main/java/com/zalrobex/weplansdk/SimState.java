/*
 * Lists SIM states with an integer code, and the resolver finds a state by that code, returning
 * Unknown when none matches.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum SimState {

    Unknown(-1, 0),
    Absent(0, 1),
    PinRequired(1, 2),
    PukRequired(2, 3),
    NetworkLocked(3, 4),
    Ready(4, 5),
    NotReady(5, 6),
    PermDisabled(6, 7),
    CardIoError(7, 8),
    CardRestricted(8, 9);

    public static final SimStateResolver resolver = new SimStateResolver(null);
    private final int code;

    /**
     * Only the second argument is kept, so each code is one more than the first value. For
     * example, Ready(4, 5) has code 5.
     */
    private SimState(int value, int code) {
        this.code = code;
    }

    public final int getCode() {
        return code;
    }

    public static final class SimStateResolver {

        private SimStateResolver() {
        }

        public SimStateResolver(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Example: fromCode(5) returns Ready, fromCode(4) returns NetworkLocked and fromCode(0)
         * matches Unknown directly. A code such as -1 or 10 matches nothing and also ends as
         * Unknown.
         */
        public final SimState fromCode(int code) {
            SimState[] states = SimState.values();
            int index = 0;

            SimState state = null;
            int length = states.length;

            SimState result;
            while (index < length) {
                SimState current = states[index];
                if (current.getCode() == code) {
                    state = current;
                    break;
                }

                ++index;
            }

            result = state;
            // A null state here means no code matched, which happens for any value outside 0 to 9.
            if (state == null) {
                result = SimState.Unknown;
            }

            return result;
        }
    }

}
