/*
 * Adds, lists, finds and removes tile rows, each one keyed by a filter type and an extra
 * parameter. remove uses get to find the row and deletes it only if one is found. Every call goes
 * through the lazily opened tile dao.
 */
package com.zalrobex.phonestats.repository.database.room.datasource

import android.content.Context
import com.zalrobex.phonestats.domain.data.filter.DataFilter
import com.zalrobex.phonestats.domain.data.tile.Tile
import com.zalrobex.phonestats.repository.database.room.AppRoomDatabaseInstance
import com.zalrobex.phonestats.repository.database.room.entity.TileEntity
import com.zalrobex.phonestats.repository.tile.TileDataSource
import com.zalrobex.utils.date.WeplanDateUtils

class TileDataSourceRoom(context: Context) : TileDataSource<TileEntity> {

    private val tileDao by lazy {
        AppRoomDatabaseInstance.get(context).tileDao()
    }

    /**
     * Inserts every time it is called. Nothing here checks for an existing tile with the same type
     * and extra value.
     */
    override fun create(tile: Tile) {
        TileEntity().apply {
            this.createdAt = WeplanDateUtils.now()
            this.updatedAt = this.createdAt
            this.type = tile.filterType
            this.extra = tile.extraParam
        }.also {
            tileDao.insert(it)
        }
    }

    override fun getAll(): List<TileEntity> {
        return tileDao.getAllTiles()
    }

    override fun get(dataFilter: DataFilter<*>): TileEntity? {
        return tileDao.get(dataFilter.type, dataFilter.extraParam)
    }

    /**
     * Does nothing when no tile matches the filter's type and extra parameter.
     */
    override fun remove(dataFilter: DataFilter<*>) {
        get(dataFilter)?.also {
            tileDao.delete(it)
        }
    }
}
