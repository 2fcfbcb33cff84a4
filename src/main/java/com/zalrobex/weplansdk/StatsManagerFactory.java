/*
 * Builds a SnapshotRepository for Wi-Fi scans from a context. The repository gets a
 * WifiScanCallback and a WifiScanSettingsStore over a preference provider made by ProviderFactory.
 * Every create call builds a new set of these objects.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class StatsManagerFactory {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final SnapshotRepository create(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return new WifiScanSnapshotRepository(new WifiScanCallback(context), new WifiScanSettingsStore(ProviderFactory.Companion.createProvider(context)));
        }
    }
}
