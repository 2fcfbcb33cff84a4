/*
 * Classifies a wifi frequency value into a band, each band carrying the label that toString
 * returns.
 */
package com.zalrobex.weplansdk;

import kotlin.jvm.internal.DefaultConstructorMarker;

public enum WifiBand {
    Unknown(-1, "Unknown"),
    Band2dot4Ghz(1, "2.4Ghz"),
    Band5Ghz(2, "5Ghz");
    
    public static final Companion companion = new Companion(null);
    private final String label;

    WifiBand(int i, String str) {
        this.label = str;
    }

    public final String getLabel() {
        return this.label;
    }

    @Override
    public String toString() {
        return this.label;
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final WifiBand fromFrequency(int i) {
            // Both ranges are inclusive: 2437 gives Band2dot4Ghz, 5825 still gives Band5Ghz, and
            // any value in neither range, such as 3000 or 5900, gives Unknown.
            return 2401 <= i && 2495 >= i ? WifiBand.Band2dot4Ghz : (5170 > i || 5825 < i) ? WifiBand.Unknown : WifiBand.Band5Ghz;
        }
    }
}
