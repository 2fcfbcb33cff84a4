/*
 * Defines a concrete SdkService whose companion builds the start intent for this exact class
 * through SdkService.Companion.createIntent.
 */
package com.zalrobex.sdk.core.service;

import android.content.Context;
import android.content.Intent;

import kotlin.jvm.internal.Intrinsics;

public final class BackService extends SdkService {

    public static final class Companion {

        private Companion() { }

        public final Intent newIntent(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return SdkService.Companion.createIntent(context, BackService.class);
        }
    }

    /**
     * Shared companion instance that BackServiceHelper uses to build intents.
     */
    public static final Companion companion = new Companion();
}
