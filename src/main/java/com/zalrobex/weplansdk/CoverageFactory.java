/*
 * Wires a LocationManager for coverage tracking from a context and a coverage event source. The
 * companion creates each collaborator and hands it over.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class CoverageFactory {

    public static final CoverageFactoryCompanion companion = new CoverageFactoryCompanion(null);

    public static final class CoverageFactoryCompanion {

        private CoverageFactoryCompanion() {
        }

        public CoverageFactoryCompanion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each call creates a new location provider, stats data source factory and preference
         * store from the context. It passes them, together with the caller's detector, to the
         * LocationManager constructor in that order.
         */
        public final LocationManager createCoverageSource(Context context,
                                                       EventSource<CoverageState> coverageServiceDetector) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(coverageServiceDetector, "coverageServiceDetector");

            LocationProvider locationProvider = new LocationProvider(context);
            StatsDataSourceFactory statsDataSourceFactory = new StatsDataSourceFactory(context);
            // The preference store comes from ProviderFactory, not from the arguments.
            PreferenceStore preferenceStore = ProviderFactory.Companion.createProvider(context);

            return new LocationManager(
                    locationProvider, statsDataSourceFactory,
                    coverageServiceDetector, preferenceStore);
        }

    }

}
