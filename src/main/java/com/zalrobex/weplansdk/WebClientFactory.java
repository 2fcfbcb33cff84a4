/*
 * A companion-style holder that builds the indoor settings repository. Each call creates an
 * IndoorDataRepository from the context and wraps it, together with the given PreferenceStore, in
 * an IndoorSettingsRepository returned as an ExtendedScanStatsRepository.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;
import org.jetbrains.annotations.NotNull;

public final class WebClientFactory {
    public static final WebClientFactoryImpl Companion = new WebClientFactoryImpl(null);

    public static final class WebClientFactoryImpl {

        private WebClientFactoryImpl() {
        }

        @NotNull
        public final ExtendedScanStatsRepository createDataSource(@NotNull Context context, @NotNull PreferenceStore preferences) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(preferences, "preferences");
            // A new data repository is created per call, so two calls never share one underlying
            // instance.
            IndoorDataRepository repo = new IndoorDataRepository(context);
            return new IndoorSettingsRepository(preferences, repo);
        }

        /**
         * Synthetic constructor used by the outer class's Companion initializer. The marker is
         * ignored.
         */
        public WebClientFactoryImpl(DefaultConstructorMarker marker) {
            this();
        }
    }
}
