/*
 * Extends BasicDao with lookups of one TileEntity by filter type and name, and of all tiles.
 */
package com.zalrobex.phonestats.repository.database.room.dao;

import com.zalrobex.phonestats.domain.data.filter.DataFilterType;
import com.zalrobex.phonestats.repository.database.room.entity.TileEntity;

import java.util.List;

public interface TileDao extends BasicDao<TileEntity> {

    TileEntity get(DataFilterType type, String name);

    List<TileEntity> getAllTiles();

}
