/*
 * Builds a LocationGroupRepository for a context, pairing a local data source with a settings
 * repository backed by a provider from ProviderFactory.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocationGroupRepositoryFactory {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        public final ScanSessionRepository createRepository(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Each call creates new source, settings and repository objects; nothing is cached
            // here.
            return new LocationGroupRepository(new LocationGroupLocalSource(context), new LocationGroupSettingsRepository(ProviderFactory.Companion.createProvider(context)));
        }
    }
}
