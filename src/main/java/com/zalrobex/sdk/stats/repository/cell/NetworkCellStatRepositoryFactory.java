/*
 * Builds a NetworkCellStatRepository backed by Room data sources for raw cell records and for
 * per-date cell aggregates. Each call creates new data source objects around the given context.
 * The static create simply delegates to Companion.create.
 */
package com.zalrobex.sdk.stats.repository.cell;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.cell.NetworkCellStat;
import com.zalrobex.sdk.stats.domain.cell.NetworkCellStatRepository;
import com.zalrobex.sdk.stats.repository.cell.datasource.CellDataStatDataSource;
import com.zalrobex.sdk.stats.repository.database.datasource.CellDataStatDataSourceRoom;
import com.zalrobex.sdk.stats.repository.database.datasource.NetworkCellDataSourceRoom;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkCellStatRepositoryFactory {
    /**
     * Single Companion instance; it holds the create logic that the static method forwards to.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Static form of Companion.create, for Kotlin callers.
     */
    public static NetworkCellStatRepository<NetworkCellStat> create(Context context) {
        return Companion.create(context);
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Accepts a marker argument that it ignores and delegates to the private constructor; the
         * static field passes null.
         */
        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public final NetworkCellStatRepository<NetworkCellStat> create(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            // The raw cast lets the Room aggregate source fill the UpdatableNetworkCellData-typed
            // parameter; its generic element type is not checked at this point.
            return new DefaultNetworkCellStatRepository<>(new NetworkCellDataSourceRoom(context), (CellDataStatDataSource) new CellDataStatDataSourceRoom(context));
        }
    }
}
