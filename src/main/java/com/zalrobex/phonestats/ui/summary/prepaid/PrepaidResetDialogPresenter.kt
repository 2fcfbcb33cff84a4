/*
 * Records a prepaid reset per data type on a background thread, refreshes limits, then tells the
 * view on the UI thread that it is done.
 */
package com.zalrobex.phonestats.ui.summary.prepaid

import com.zalrobex.phonestats.domain.DataType
import com.zalrobex.phonestats.domain.limit.LimitRepository
import com.zalrobex.phonestats.domain.period.prepaid.PrepaidRepository
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.date.WeplanDate

class PrepaidResetDialogPresenter(
    private val view: PrepaidResetDialogView,
    private val prepaidRepository: PrepaidRepository,
    private val limitRepository: LimitRepository) {

    fun reset(dataTypeList: List<DataType>, date: WeplanDate) {
        doAsync {
            dataTypeList.forEach { dataType ->
                prepaidRepository.addReset(dataType, date)
            }
            // Runs after all resets so limits include them; an empty list still refreshes and
            // closes the dialog.
            limitRepository.refresh()
            uiThread {
                view.done()
            }
        }
    }

}
