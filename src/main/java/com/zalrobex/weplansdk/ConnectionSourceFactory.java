package com.zalrobex.weplansdk;

import android.content.Context;

public final class ConnectionSourceFactory {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {}

        public final WifiDataGetter create(Context context) {
            // Each call returns a new WifiConnectionRepository, and nothing is cached here.
            return new WifiConnectionRepository(context);
        }
    }
}
