/*
 * Builds an SDK-life stats repository backed by a Room data source made from an Android Context.
 * The static create forwards to the single Companion instance.
 */
package com.zalrobex.sdk.stats.repository.service;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.service.SdkLifeStat;
import com.zalrobex.sdk.stats.domain.service.SdkLifeStatRepository;
import com.zalrobex.sdk.stats.repository.database.datasource.SdkLifeDataSourceRoom;

public final class SdkLifeStatRepositoryFactory {

    public static final Companion Companion = new Companion();

    /**
     * Static form of Companion.create, for Kotlin callers.
     */
    public static SdkLifeStatRepository<SdkLifeStat> create(Context context) {
        return Companion.create(context);
    }

    public static final class Companion {

        private Companion() { }

        public final SdkLifeStatRepository<SdkLifeStat> create(Context context) {

            // Each call creates a new data source and repository from the given context. Nothing
            // is shared between calls.
            return new DefaultSdkLifeStatRepository(new SdkLifeDataSourceRoom(context));
        }
    }
}
