/*
 * Creates a ScreenStateSource, here a TetheringTrafficMonitor built from the given context.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RepositoryFactory {

    public static final Companion Companion = new Companion(null);

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final ScreenStateSource createRepository(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // No instance is cached, so every call builds a new monitor.
            return new TetheringTrafficMonitor(context);
        }
    }
}
