/*
 * Builds an indoor stats repository backed by a Room data source made from an Android Context. The
 * static create and the Companion's create return the same kind of object.
 */
package com.zalrobex.sdk.stats.repository.indoor;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.indoor.IndoorStat;
import com.zalrobex.sdk.stats.domain.indoor.IndoorStatsRepository;
import com.zalrobex.sdk.stats.repository.database.datasource.IndoorDataSourceRoom;

public final class IndoorStatRepositoryFactory {

    public static final Companion Companion = new Companion();

    /**
     * Static form of Companion.create, for Kotlin callers.
     */
    public static IndoorStatsRepository<IndoorStat> create(Context context) {
        return Companion.create(context);
    }

    public static final class Companion {

        private Companion() { }

        public final IndoorStatsRepository<IndoorStat> create(Context context) {

            // Each call makes a new data source and repository from the context. Nothing is cached
            // between calls.
            return new DefaultIndoorStatRepository(new IndoorDataSourceRoom(context));
        }
    }
}
