/*
 * Builds a location-cell stats repository backed by a Room data source made from an Android
 * Context. The static create simply delegates to the single Companion instance.
 */
package com.zalrobex.sdk.stats.repository.location.cell;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.location.cell.LocationCellStat;
import com.zalrobex.sdk.stats.domain.location.cell.LocationCellStatsRepository;
import com.zalrobex.sdk.stats.repository.database.datasource.LocationCellDataSourceRoom;

public final class LocationCellStatRepositoryFactory {

    public static final Companion Companion = new Companion();

    /**
     * Static form of Companion.create, for Kotlin callers.
     */
    public static LocationCellStatsRepository<LocationCellStat> create(Context context) {
        return Companion.create(context);
    }

    public static final class Companion {

        private Companion() { }

        public final LocationCellStatsRepository<LocationCellStat> create(Context context) {

            // Each call constructs a new data source and repository from the given context. No
            // instance is shared between calls.
            return new DefaultLocationCellStatRepository(new LocationCellDataSourceRoom(context));
        }
    }
}
