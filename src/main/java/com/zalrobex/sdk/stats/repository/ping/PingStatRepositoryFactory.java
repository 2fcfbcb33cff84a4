/*
 * Builds a ping stats repository backed by a Room data source made from an Android Context. The
 * static create delegates to the single Companion instance.
 */
package com.zalrobex.sdk.stats.repository.ping;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.ping.PingStat;
import com.zalrobex.sdk.stats.domain.ping.PingStatsRepository;
import com.zalrobex.sdk.stats.repository.database.datasource.PingDataSourceRoom;

public final class PingStatRepositoryFactory {

    public static final Companion Companion = new Companion();

    /**
     * Static form of Companion.create, for Kotlin callers.
     */
    public static PingStatsRepository<PingStat> create(Context context) {
        return Companion.create(context);
    }

    public static final class Companion {

        private Companion() { }

        public final PingStatsRepository<PingStat> create(Context context) {

            // Each call makes a new data source and repository from the context. No instance is
            // cached.
            return new DefaultPingStatRepository(new PingDataSourceRoom(context));
        }
    }
}
