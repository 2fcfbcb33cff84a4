/*
 * Builds the stats source: the shared Companion's createStatsSource makes an SDK object and a sync
 * storage from the same context and wraps both in a MarketShareSnapshotProvider.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class EngineFactory {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final StatsSource createStatsSource(Context context) {
            return new MarketShareSnapshotProvider(SdkFactory2.Companion.create(context), SyncFactory.Companion.createStorage(context), null, 4, null);
        }
    }
}
