/*
 * Creates a StringPreference backed by UserIdPreferences for a context. Each call to
 * Companion.create returns a new instance, and a null context throws before construction.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProviderFactory4 {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final StringPreference create(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new UserIdPreferences(context);
        }
    }
}
