/*
 * Singleton factory that wraps the given PreferenceStore in a new AccelerometerSettingsRepository
 * and returns it typed as StatsObservable.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceStateFactory {
    public static final DeviceStateFactory INSTANCE = new DeviceStateFactory();

    private DeviceStateFactory() {}

    public final StatsObservable createDeviceState(Context context, PreferenceStore preferences) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(preferences, "preferences");

        // Each call builds a fresh repository over the preferences passed in.
        return new AccelerometerSettingsRepository(preferences);
    }
}
