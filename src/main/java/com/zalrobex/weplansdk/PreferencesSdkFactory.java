/*
 * A single shared factory that builds a MobilityMonitor from a preference store. Each call checks
 * both arguments for null and returns a new MobilityIntervalSettingsRepository over that store.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class PreferencesSdkFactory {
    public static final PreferencesSdkFactory instance = new PreferencesSdkFactory();

    private PreferencesSdkFactory() {
    }

    public final MobilityMonitor createMonitor(Context context, PreferenceStore preferenceStore) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(preferenceStore, "preferences");
        return new MobilityIntervalSettingsRepository(preferenceStore);
    }
}
