/*
 * Callbacks a tile adapter sends for settings clicks, tile clicks, removals and reorders.
 */
package com.zalrobex.phonestats.ui.summary.tile;

import java.util.List;

public interface TileAdapterListener {
    void settingsClicked();

    void summaryClicked(TileSummary tileSummary);

    void tileRemoved(TileSummary tileSummary);

    void tilesReordered(List<TileSummary> list);
}
