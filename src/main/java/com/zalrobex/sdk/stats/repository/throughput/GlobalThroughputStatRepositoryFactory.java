/*
 * Builds a global throughput stat repository by wrapping a GlobalThroughputDataSourceRoom made
 * from the given Context in DefaultGlobalThroughputStatRepository. The static create forwards to
 * the shared Companion instance, which checks the context for null first.
 */
package com.zalrobex.sdk.stats.repository.throughput;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.throughput.GlobalThroughputStat;
import com.zalrobex.sdk.stats.domain.throughput.GlobalThroughputStatRepository;
import com.zalrobex.sdk.stats.repository.database.datasource.GlobalThroughputDataSourceRoom;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GlobalThroughputStatRepositoryFactory {
    public static final Companion Companion = new Companion(null);

    /**
     * Static form of Companion.create, for Kotlin callers.
     */
    public static GlobalThroughputStatRepository<GlobalThroughputStat> create(Context context) {
        return Companion.create(context);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final GlobalThroughputStatRepository<GlobalThroughputStat> create(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // Each call makes a new data source and repository; nothing is cached.
            return new DefaultGlobalThroughputStatRepository(new GlobalThroughputDataSourceRoom(context));
        }
    }
}
