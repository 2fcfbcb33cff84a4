/*
 * Contract for the tile store: tiles are added, reordered as a list and listed. Color, icon and
 * title lookups and removal are keyed by a data filter.
 */
package com.zalrobex.phonestats.domain.data.tile;

import android.graphics.drawable.Drawable;

import com.zalrobex.phonestats.domain.data.filter.DataFilter;

import java.util.List;

public interface TileRepository {

    void add(Tile itemTile);

    void updateTileOrder(List<? extends Tile> tileList);

    List<Tile> getTileList();

    int getColorByFilter(DataFilter<?> dataFilter);

    Drawable getIconByFilter(DataFilter<?> dataFilter);

    String getTitleByFilter(DataFilter<?> dataFilter);

    void remove(DataFilter<?> dataFilter);
}
