/*
 * Contract for a screen that receives the filter tiles the user can still add, each carrying its
 * own icon, colour and title.
 */
package com.zalrobex.phonestats.ui.summary.tile.add_tile;

import java.util.List;

public interface AddTileView {
    void loadAvailableFilterToAdd(List<FilterTile> dataFilterList);
}
