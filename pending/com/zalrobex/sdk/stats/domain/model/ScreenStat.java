package com.zalrobex.sdk.stats.domain.model;

import g.y.d.g_2;
import g.y.d.i_2;

/**
 * Each constant's value equals its name.
 */
public enum ScreenStat {
    Unknown("Unknown"),
    On("On"),
    Off("Off");

    public static final Companion Companion = new Companion(null);
    private final String value;

    ScreenStat(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static final class Companion {
        private Companion() {}

        /**
         * Unmatched strings resolve to Unknown, never null.
         */
        public final ScreenStat get(String value) {
            i_2.e(value, "value");
            for (ScreenStat next : ScreenStat.values()) {
                if (i_2.a(next.getValue(), value)) {
                    return next;
                }
            }
            return ScreenStat.Unknown;
        }

        public Companion(g_2 marker) {
            this();
        }
    }
}
