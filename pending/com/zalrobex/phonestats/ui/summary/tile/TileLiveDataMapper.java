package com.zalrobex.phonestats.ui.summary.tile;

import b.b.a.c.a;

import com.zalrobex.phonestats.domain.limit.Limit;

final class TileLiveDataMapper implements a {
    final TileSummary tile;

    TileLiveDataMapper(TileSummary tileSummary) {
        this.tile = tileSummary;
    }

    /**
     * Returns a deferred builder, so nothing is read from the summary at this point.
     */
    public final g.y.c.a<TileSummary.LiveTileData> apply(Limit limit) {
        return new LiveTileDataSupplier(this, limit);
    }

    @Override
    public Object apply(Object o) {
        return apply((Limit) o);
    }
}
