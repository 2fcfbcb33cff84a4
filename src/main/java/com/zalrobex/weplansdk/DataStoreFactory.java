/*
 * Singleton factory that wraps the given PreferenceStore in a new AlarmSettingsRepository and
 * returns it typed as BatteryStatusSync.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class DataStoreFactory {
    public static final DataStoreFactory INSTANCE = new DataStoreFactory();

    private DataStoreFactory() {}

    public final BatteryStatusSync createDataStore(Context context, PreferenceStore preferences) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(preferences, "preferences");

        // Each call returns a fresh repository over the preferences passed in.
        return new AlarmSettingsRepository(preferences);
    }
}
