/*
 * Loads the filter types offered for alerts and stores new alert limits, using background work for
 * both. Each task runs through doAsync and then hands its result to the view with uiThread. start
 * builds the list the dialog shows. create stores a limit and then tells the view to close.
 */
package com.zalrobex.phonestats.ui.alert.add

import com.zalrobex.phonestats.domain.DataType
import com.zalrobex.phonestats.domain.data.filter.DataFilter
import com.zalrobex.phonestats.domain.data.filter.DataFilterType
import com.zalrobex.phonestats.domain.data.tile.TileRepository
import com.zalrobex.phonestats.domain.limit.alert.AlertLimitRepository
import com.zalrobex.phonestats.ui.summary.tile.add_tile.FilterTile
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import java.util.concurrent.Future

class AddAlertPresenter(
    private val view: AddAlertView,
    private val alertLimitRepository: AlertLimitRepository,
    private val tileRepository: TileRepository
) {

    /**
     * There are nine candidate filters, and the list is built once on first access.
     */
    private val allFilters: List<DataFilter<*>> by lazy {
        listOf(
            DataFilter.OngoingCalls,
            DataFilter.IncomingCalls,
            DataFilter.IncomingSms,
            DataFilter.OutgoingSms,
            DataFilter.WifiData,
            DataFilter.MobileData,
            DataFilter.Mobile4GData,
            DataFilter.Mobile3GData,
            DataFilter.Mobile2GData
        )
    }

    /**
     * The view is closed only after the repository call returns, so the callback runs after the
     * limit is stored.
     */
    fun create(dataFilterType: DataFilterType, rawValue: Long): Future<Unit> = doAsync {
        alertLimitRepository.create(dataFilterType, rawValue)
        uiThread {
            view.close(dataFilterType)
        }
    }

    fun start(): Future<Unit> = doAsync {
        // Any filter whose type has the Sms data type is dropped, so only the remaining filters
        // are offered as alert choices.
        val result = allFilters.map { FilterTile(it, tileRepository) }.filter { it.dataFilter.type.dataType != DataType.Sms }
        uiThread {
            view.loadAlertTypes(result)
        }
    }
}
