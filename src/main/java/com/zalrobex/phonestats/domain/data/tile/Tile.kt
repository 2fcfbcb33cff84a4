/*
 * Describes a tile tied to one DataFilterType, from which it derives its data class and matching
 * DataFilter; tiles always report themselves as not synced.
 */
package com.zalrobex.phonestats.domain.data.tile

import com.zalrobex.phonestats.domain.Syncable
import com.zalrobex.phonestats.domain.data.filter.DataFilter
import com.zalrobex.phonestats.domain.data.filter.DataFilterType

interface Tile: Syncable {
    val filterType: DataFilterType
    val extraParam: String

    /**
     * Lets the caller choose the filter's data class instead of using filterType.clazz.
     */
    fun <DATA> getFilter(clazz: Class<DATA>): DataFilter<DATA> {
        return DataFilter.get(filterType, clazz)
    }

    val clazz: Class<*>
        get() = filterType.clazz

    val filter: DataFilter<*>
        get() = DataFilter.get(filterType, filterType.clazz)

    override fun synced(): Boolean = false
}
