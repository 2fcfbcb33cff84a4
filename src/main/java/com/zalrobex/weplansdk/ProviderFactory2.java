/*
 * Factory whose companion creates a new SnapshotProvider4Impl for the given context on each call
 * and returns it as a SnapshotProvider4.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

public final class ProviderFactory2 {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {}

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final SnapshotProvider4 create(Context context) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            return new SnapshotProvider4Impl(context);
        }
    }
}
