package com.zalrobex.weplansdk;

import android.content.Context;

/**
 * Creates phone data markers.
 */
public final class PhoneDataFactory {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {}

        public Companion(g.y.d.g_2 marker) {
            this();
        }

        public final Marker create(Context context) {
            g.y.d.i_2.e(context, "context");
            // Each call returns a new PhoneDataMarker.
            return new PhoneDataMarker(context);
        }
    }
}
