/*
 * Bridges the limit selection view and LimitRepository: loadLimit reads the stored limit for the
 * filter's type inside doAsync and hands it to view.loadDefaultValue inside uiThread, while
 * updateLimit writes a new value and reports nothing back to the view.
 */
package com.zalrobex.phonestats.ui.stats.limit

import com.zalrobex.phonestats.domain.data.filter.DataFilter
import com.zalrobex.phonestats.domain.limit.LimitRepository
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread

class LimitSelectionPresenter(private val view: LimitSelectionView,
                              private val limitRepository: LimitRepository) {

    fun loadLimit(dataFilter: DataFilter<*>) {
        doAsync {
            val limit = limitRepository.getLimit(dataFilter.type)
            uiThread { view.loadDefaultValue(limit) }
        }
    }

    fun updateLimit(dataFilter: DataFilter<*>, value: Long) {
        doAsync {
            limitRepository.updateLimit(dataFilter.type, value, true)
        }
    }
}
