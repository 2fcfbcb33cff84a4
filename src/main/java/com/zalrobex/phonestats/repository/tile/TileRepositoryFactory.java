/*
 * Builds a TileRepository that reads resources from the given Context and stores tiles through a
 * Room-backed data source. The static get forwards to the Companion instance.
 */
package com.zalrobex.phonestats.repository.tile;

import android.content.Context;

import com.zalrobex.phonestats.domain.data.tile.TileRepository;
import com.zalrobex.phonestats.repository.database.room.datasource.TileDataSourceRoom;
import com.zalrobex.phonestats.repository.resources.ContextResourcesDataSource;

public final class TileRepositoryFactory {
    public static TileRepository get(Context context) {
        return Companion.get(context);
    }

    public static final Companion Companion = new Companion();

    public static final class Companion {
        private Companion() {}

        /**
         * Each call creates new data sources and a new repository; nothing is cached.
         */
        public final TileRepository get(Context context) {
            return new TileDataRepository(
                    new ContextResourcesDataSource(context),
                    new TileDataSourceRoom(context));
        }
    }
}
