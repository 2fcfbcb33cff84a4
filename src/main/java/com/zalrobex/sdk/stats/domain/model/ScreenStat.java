/*
 * Represents the screen state as one of three constants, each carrying a string value, and maps a
 * string back to its constant.
 */
package com.zalrobex.sdk.stats.domain.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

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
         * Case-sensitive match on the stored string, falling back to Unknown: "Off" gives Off,
         * "OFF" gives Unknown; a null argument throws.
         */
        public final ScreenStat get(String value) {
            Intrinsics.checkNotNullParameter(value, "value");
            for (ScreenStat next : ScreenStat.values()) {
                if (Intrinsics.areEqual(next.getValue(), value)) {
                    return next;
                }
            }
            return ScreenStat.Unknown;
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
