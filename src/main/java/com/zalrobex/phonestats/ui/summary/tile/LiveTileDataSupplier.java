/*
 * Builds one tile's display data on demand. It holds the tile's mapper and the Limit emitted when
 * mapping ran, and each invoke combines that fixed limit with the tile's current Summary.
 */
package com.zalrobex.phonestats.ui.summary.tile;

import com.zalrobex.phonestats.domain.data.filter.Summary;
import com.zalrobex.phonestats.domain.limit.Limit;
import com.zalrobex.phonestats.repository.resources.ResourcesDataSource;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class LiveTileDataSupplier extends Lambda<TileSummary.LiveTileData> implements Function0<TileSummary.LiveTileData> {
    final TileLiveDataMapper mapper;
    final Limit it;

    LiveTileDataSupplier(TileLiveDataMapper tileLiveDataMapper, Limit limit) {
        super(0);
        this.mapper = tileLiveDataMapper;
        this.it = limit;
    }

    @Override
    public final TileSummary.LiveTileData invoke() {
        // getSummary is called on every invoke, so repeated calls can give different text and
        // percentage for the same limit.
        Summary summary = (Summary) this.mapper.tile.getSummary.invoke();
        Limit limit = this.it;
        Intrinsics.checkExpressionValueIsNotNull(limit, "it");
        ResourcesDataSource source = this.mapper.tile.resources;
        return new TileSummary.LiveTileData(summary, limit, source);
    }
}
