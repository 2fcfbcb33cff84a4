package com.zalrobex.weplansdk;

import android.content.Context;

public final class ProviderFactory {

    public static final class Companion {

        private Companion() {}

        /**
         * Each call builds a new SdkPreferenceRepository over the given context, and nothing is
         * cached.
         */
        public final PreferenceStore createProvider(Context context) {
            return new SdkPreferenceRepository(context);
        }
    }

    public static final Companion Companion = new Companion();
}
