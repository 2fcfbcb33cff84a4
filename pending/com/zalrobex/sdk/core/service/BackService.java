package com.zalrobex.sdk.core.service;

import android.content.Context;
import android.content.Intent;

import g.y.d.i_2;

public final class BackService extends SdkService {

    public static final class Companion {

        private Companion() { }

        /**
         * Builds the start intent for BackService through the shared SdkService helper.
         */
        public final Intent newIntent(Context context) {
            i_2.e(context, "context");
            return SdkService.Companion.newIntent(context, BackService.class);
        }
    }

    public static final Companion companion = new Companion();
}
