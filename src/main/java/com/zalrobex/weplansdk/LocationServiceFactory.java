/*
 * Builds the location settings repository through the static Companion. A platform location
 * repository from LocationRepositoryFactory is combined with the preferences inside a
 * CachedLocationRepository.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.utils.location.repository.LocationRepositoryFactory;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocationServiceFactory {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final LocationSettingsRepository createLocationRepository(Context context, PreferenceStore preferences) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(preferences, "preferences");
            // Each call creates a new underlying location repository from the context, as well as
            // a new wrapper around it.
            return new CachedLocationRepository(LocationRepositoryFactory.Companion.create(context), preferences);
        }
    }
}
