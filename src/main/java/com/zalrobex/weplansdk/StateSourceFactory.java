/*
 * Creates an AppThroughputRepository backed by a new AppThroughputDataSourceImpl for the given
 * context, reached through the static companion field; each call builds a fresh pair.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class StateSourceFactory {
    public static final Companion companion = new Companion();

    public static final class Companion {
        public final AppThroughputRepository createStateSource(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new AppThroughputRepository((AppThroughputDataSource) new AppThroughputDataSourceImpl(context));
        }

        private Companion() {
        }
    }
}
