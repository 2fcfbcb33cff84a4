package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.SdkCallback;

public final class CoreProviderHolder {

    public static final Companion companion = new Companion();

    public CoreProviderHolder() {

    }

    public final static class Companion {

        private Companion() {

        }

        /**
         * Only forwards to SdkCoreProvider.Companion.createCore and holds no state of its own.
         */
        public final SdkCallback createCore(Context context) {
            return SdkCoreProvider.Companion.createCore(context);
        }

    }

}
