/*
 * Factory whose companion builds a ContextAwareProvider for the given context and returns it typed
 * as a Marker.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

public final class PhoneDataFactory {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {}

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final Marker create(Context context) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            // Each call returns a new ContextAwareProvider.
            return new ContextAwareProvider(context);
        }
    }
}
