/*
 * Companion-style factory whose createCore ignores the context and returns a new NoOpCoreListener,
 * so the returned callback does nothing when onDone runs.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.SdkCallback;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class SdkCoreProvider {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final SdkCallback createCore(Context context) {
            return new NoOpCoreListener();
        }
    }

}
