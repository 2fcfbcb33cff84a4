/*
 * Works out which data filters can still be added as tiles and hands them to the view. start reads
 * the saved tiles off the UI thread and removes every filter already in use. It wraps the rest in
 * FilterTile and drops SMS-type filters, then delivers the list on the UI thread.
 */
package com.zalrobex.phonestats.ui.summary.tile.add_tile

import com.zalrobex.phonestats.domain.DataType
import com.zalrobex.phonestats.domain.data.filter.DataFilter
import com.zalrobex.phonestats.domain.data.tile.TileRepository
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread

class AddTilePresenter(private val addTileView: AddTileView, private val tileRepository: TileRepository) {

    private val allFilters: List<DataFilter<*>> = listOf(
        DataFilter.OngoingCalls,
        DataFilter.IncomingCalls,
        DataFilter.IncomingSms,
        DataFilter.OutgoingSms,
        DataFilter.WifiData,
        DataFilter.MobileData,
        DataFilter.Mobile4GData,
        DataFilter.Mobile3GData,
        DataFilter.Mobile2GData,
        DataFilter.UsageTimeData
    )

    fun start() {
        doAsync {

            val filters: List<DataFilter<*>> = tileRepository.getTileList().map { it.filter }

            // Keeps candidates that have no tile, compared by equality; with tiles for WifiData
            // and MobileData, eight of the ten remain.
            val unistalledFilters: List<DataFilter<*>> = allFilters.filter { filter -> !filters.contains(filter) }
            val installedFilters = unistalledFilters.map { FilterTile(it, tileRepository) }
            val dataFilterFiltered = installedFilters.filter { it.dataFilter.type.getDataType() != DataType.Sms }

            uiThread {
                addTileView.loadAvailableFilterToAdd(dataFilterFiltered)
            }
        }
    }
}
