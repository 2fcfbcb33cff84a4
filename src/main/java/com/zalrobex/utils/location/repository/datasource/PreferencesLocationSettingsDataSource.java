/*
 * Persists location request settings in an Android SharedPreferences file and reads them back as
 * snapshots. update writes all six values through one editor. get builds a
 * PreferencesWrappedLocationSetting that reads every key once and uses the default settings for
 * any key never written. The preferences file is opened lazily on first use and shared by both
 * paths. The literal key strings in update and in the snapshot constructor must stay equal to the
 * KEY_ constants for a written value to be read back.
 */
package com.zalrobex.utils.location.repository.datasource;

import android.content.Context;
import android.content.SharedPreferences;

import com.zalrobex.utils.location.domain.model.WeplanLocationSettings;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PreferencesLocationSettingsDataSource implements LocationSettingsDataSource<PreferencesLocationSettingsDataSource.PreferencesWrappedLocationSetting> {
    /**
     * Name of the preferences file; every key below lives in this one file.
     */
    public static final String NAME = "WeplanLocationProvider";
    public static final String KEY_PRIORITY = "locationPriority";
    public static final String KEY_MIN_INTERVAL = "locationMinInterval";
    public static final String KEY_INTERVAL = "locationInterval";
    public static final String KEY_MAX_WAIT = "locationMaxWait";
    public static final String KEY_EXPIRATION_DURATION = "locationExpirationDuration";
    public static final String KEY_MAX_EVENTS = "locationMaxEventx";

    static final PreferencesLocationSettingsDataSource.Companion Companion = new PreferencesLocationSettingsDataSource.Companion((DefaultConstructorMarker) null);
    /**
     * Kotlin lazy holding the SharedPreferences; it is resolved by the first getPreferences call
     * from update or get, then reused.
     */
    private final Lazy preferences$delegate;

    private SharedPreferences getPreferences() {
        return (SharedPreferences) this.preferences$delegate.getValue();
    }

    public void update(WeplanLocationSettings settings) {
        Intrinsics.checkNotNullParameter(settings, "settings");
        // All six puts share one editor, so they become visible together when apply runs rather
        // than one by one.
        SharedPreferences.Editor editor = this.getPreferences().edit();
        // Priority is stored as its int value and turned back into a LocationPriority when a
        // snapshot is built.
        int intValue = settings.getPriority().getValue();
        editor.putInt("locationPriority", intValue);
        editor.putLong("locationMinInterval", settings.getMinIntervalInMillis());
        editor.putLong("locationInterval", settings.getIntervalInMillis());
        editor.putLong("locationMaxWait", settings.getMaxWaitTime());
        editor.putLong("locationExpirationDuration", settings.getExpirationDurationInMillis());
        editor.putInt("locationMaxEventx", settings.getMaxEvents());
        // apply updates the in-memory preferences at once and writes to disk in the background. A
        // get right after update already sees the new values, and no write result is returned to
        // the caller.
        editor.apply();
    }

    public PreferencesLocationSettingsDataSource(final Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.preferences$delegate = LazyKt.lazy(new Function0<SharedPreferences>() {
            public final SharedPreferences invoke() {
                // Mode 0 is Context.MODE_PRIVATE, keeping the file to this app.
                return context.getSharedPreferences(NAME, 0);
            }
        });
    }

    /**
     * Each call returns a new snapshot read from the current preferences; a snapshot taken earlier
     * keeps its old values after a later update.
     */
    public PreferencesLocationSettingsDataSource.PreferencesWrappedLocationSetting get() {
        return new PreferencesLocationSettingsDataSource.PreferencesWrappedLocationSetting(this.getPreferences());
    }

    /**
     * Immutable snapshot of the stored settings. Any key absent from the file takes the value from
     * WeplanLocationSettings.Companion.getDefault().
     */
    public static final class PreferencesWrappedLocationSetting
      implements WeplanLocationSettings {
        /**
         * Lazy holder for the default settings; it caches its value, so all six fallbacks come
         * from one default instance.
         */
        private final Lazy defaultSettings$delegate;
        private final WeplanLocationSettings.LocationPriority priority;
        private final long minInterval;
        private final long interval;
        private final long maxWaitTime;
        private final long expirationDuration;
        private final int maxEvents;

        private final WeplanLocationSettings getDefaultSettings() {
            return (WeplanLocationSettings) this.defaultSettings$delegate.getValue();
        }

        public long getMinIntervalInMillis() {
            return this.minInterval;
        }

        public long getIntervalInMillis() {
            return this.interval;
        }

        public final WeplanLocationSettings.LocationPriority getPriority() {
            return this.priority;
        }

        public long getMaxWaitTime() {
            return this.maxWaitTime;
        }

        public long getExpirationDurationInMillis() {
            return this.expirationDuration;
        }

        public int getMaxEvents() {
            return this.maxEvents;
        }

        public PreferencesWrappedLocationSetting(SharedPreferences preferences) {
            Intrinsics.checkNotNullParameter(preferences, "preferences");
            this.defaultSettings$delegate = LazyKt.lazy(new Function0<WeplanLocationSettings>() {
                public final WeplanLocationSettings invoke() {
                    return WeplanLocationSettings.Companion.getDefault();
                }
            });
            // Stored values fall back to the default settings when missing
            WeplanLocationSettings.LocationPriority.Companion companion = WeplanLocationSettings.LocationPriority.Companion;
            PreferencesLocationSettingsDataSource.Companion companion2 = PreferencesLocationSettingsDataSource.Companion;
            // Java evaluates each default argument eagerly, so getDefault is fetched even when
            // every key exists. Example: a file holding only locationInterval = 5000 yields
            // interval 5000, while the other five fields take the default values.
            this.priority = companion.get(preferences.getInt("locationPriority", getDefaultSettings().getPriority().getValue()));
            PreferencesLocationSettingsDataSource.Companion companion3 = PreferencesLocationSettingsDataSource.Companion;
            this.minInterval = preferences.getLong("locationMinInterval", getDefaultSettings().getMinIntervalInMillis());
            PreferencesLocationSettingsDataSource.Companion companion4 = PreferencesLocationSettingsDataSource.Companion;
            this.interval = preferences.getLong("locationInterval", getDefaultSettings().getIntervalInMillis());
            PreferencesLocationSettingsDataSource.Companion companion5 = PreferencesLocationSettingsDataSource.Companion;
            this.maxWaitTime = preferences.getLong("locationMaxWait", getDefaultSettings().getMaxWaitTime());
            PreferencesLocationSettingsDataSource.Companion companion6 = PreferencesLocationSettingsDataSource.Companion;
            this.expirationDuration = preferences.getLong("locationExpirationDuration", getDefaultSettings().getExpirationDurationInMillis());
            PreferencesLocationSettingsDataSource.Companion companion7 = PreferencesLocationSettingsDataSource.Companion;
            this.maxEvents = preferences.getInt("locationMaxEventx", getDefaultSettings().getMaxEvents());
        }

        @Override
        public boolean areEventsUnlimited() {
            // Both interface methods delegate to the shared default implementations, passing this
            // snapshot as the receiver.
            return WeplanLocationSettings.DefaultImpls.areEventsUnlimited(this);
        }

        @Override
        public String toJsonString() {
            return WeplanLocationSettings.DefaultImpls.toJsonString(this);
        }
    }

    /**
     * Empty holder; the marker constructor just delegates to the private one.
     */
    static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
