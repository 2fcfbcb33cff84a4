/*
 * Lists NR states, each with a readable name, and resolves a name back to its state.
 */
package com.zalrobex.sdk.stats.domain.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum NrStateStat {
    None(false, "None"),
    Restricted(true, "Restricted"),
    NotRestricted(true, "NotRestricted"),
    Connected(true, "Connected");

    /**
     * Single stateless instance through which callers reach the lookup.
     */
    public static final Companion Companion = new Companion(null);
    private final String readableName;

    NrStateStat(boolean z, String str) {
        this.readableName = str;
    }

    public final String getReadableName() {
        return this.readableName;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        /**
         * Exact, case-sensitive match on the readable name in declaration order, e.g. "Connected"
         * gives Connected; unmatched or null input gives None, so None also stands for any
         * unrecognized name.
         */
        public final NrStateStat get(String str) {
            NrStateStat nrStateStat;
            NrStateStat[] values = NrStateStat.values();
            int length = values.length;
            int i = 0;
            while (true) {
                if (i >= length) {
                    nrStateStat = null;
                    break;
                }
                nrStateStat = values[i];
                if (nrStateStat.getReadableName().equals(str)) {
                    break;
                }
                i++;
            }
            NrStateStat nrStateStat2 = nrStateStat;
            return nrStateStat2 == null ? NrStateStat.None : nrStateStat2;
        }
    }
}
