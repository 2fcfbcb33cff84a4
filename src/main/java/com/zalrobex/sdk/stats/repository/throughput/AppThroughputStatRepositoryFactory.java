/*
 * Builds app throughput stat repositories by wrapping a data source made from the given Context in
 * DefaultAppThroughputStatRepository. The outer static methods forward to one shared Companion
 * instance, so both ways of calling behave the same. create uses AppThroughputDataSourceRoom,
 * createLegacy uses LegacyAppThroughputDataSourceRoom, and that choice is the only difference
 * between them.
 */
package com.zalrobex.sdk.stats.repository.throughput;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.throughput.AppThroughputStat;
import com.zalrobex.sdk.stats.domain.throughput.AppThroughputStatRepository;
import com.zalrobex.sdk.stats.repository.database.datasource.AppThroughputDataSourceRoom;
import com.zalrobex.sdk.stats.repository.database.datasource.LegacyAppThroughputDataSourceRoom;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class AppThroughputStatRepositoryFactory {
    /**
     * The one shared instance; the marker constructor is called with null only to reach the
     * private constructor.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Static form of Companion.create, for Kotlin callers.
     */
    public static AppThroughputStatRepository<AppThroughputStat> create(Context context) {
        return Companion.create(context);
    }

    /**
     * Static form of Companion.createLegacy, for Kotlin callers.
     */
    public static AppThroughputStatRepository<AppThroughputStat> createLegacy(Context context) {
        return Companion.createLegacy(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final AppThroughputStatRepository<AppThroughputStat> create(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Nothing is cached, so two calls give two separate data source and repository
            // objects.
            return new DefaultAppThroughputStatRepository(new AppThroughputDataSourceRoom(context));
        }

        public final AppThroughputStatRepository<AppThroughputStat> createLegacy(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Same wiring as create, with only the data source swapped for the legacy one.
            return new DefaultAppThroughputStatRepository(new LegacyAppThroughputDataSourceRoom(context));
        }
    }
}
