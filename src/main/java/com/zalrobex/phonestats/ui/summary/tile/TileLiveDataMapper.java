/*
 * Mapping function that TileSummary.getLiveData hands to Transformations.map: each emitted Limit
 * becomes a LiveTileDataSupplier bound to this tile and that limit.
 */
package com.zalrobex.phonestats.ui.summary.tile;

import androidx.arch.core.util.Function;

import com.zalrobex.phonestats.domain.limit.Limit;

final class TileLiveDataMapper implements Function {
    final TileSummary tile;

    TileLiveDataMapper(TileSummary tileSummary) {
        this.tile = tileSummary;
    }

    public final kotlin.jvm.functions.Function0<TileSummary.LiveTileData> apply(Limit limit) {
        return new LiveTileDataSupplier(this, limit);
    }

    @Override
    public Object apply(Object o) {
        return apply((Limit) o);
    }
}
