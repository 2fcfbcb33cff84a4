/*
 * Builds a PingManager from a new PingExecutor, a PingSettingsRepository and a
 * PingSnapshotDataSource, with the given context passed to the last two. Every call to create
 * builds fresh instances and shares nothing between them.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

public final class DataEngineFactory {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {}

        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final SnapshotProvider create(Context context) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
            return new PingManager((MetricCreator) new PingExecutor(), (ConfigHolder) new PingSettingsRepository(context),
                    (PingSource) new PingSnapshotDataSource(context));
        }
    }
}
