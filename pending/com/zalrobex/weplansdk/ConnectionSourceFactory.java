package com.zalrobex.weplansdk;

import android.content.Context;

public final class ConnectionSourceFactory {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {}

        public final ConnectionSource create(Context context) {
            // Each call returns a new ConnectionSourceImpl, and nothing is cached here.
            return new ConnectionSourceImpl(context);
        }
    }
}
