/*
 * Storage contract for tiles keyed by their DataFilter: create adds a tile, get and remove act on
 * one filter, and getAll lists them as T.
 */
package com.zalrobex.phonestats.repository.tile;

import com.zalrobex.phonestats.domain.data.filter.DataFilter;
import com.zalrobex.phonestats.domain.data.tile.Tile;

import java.util.List;

public interface TileDataSource<T extends Tile> {
    void create(Tile tile);

    List<T> getAll();

    T get(DataFilter<?> filter);

    void remove(DataFilter<?> filter);
}
