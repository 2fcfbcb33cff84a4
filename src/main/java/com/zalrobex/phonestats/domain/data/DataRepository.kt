/*
 * Read contract for time-bounded data: implementers supply only the unfiltered interval query. The
 * defaults add filtering in memory and an asynchronous form that returns results through a
 * callback.
 */
package com.zalrobex.phonestats.domain.data

import com.zalrobex.phonestats.domain.data.filter.DataFilter
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.async.uiThread
import com.zalrobex.utils.date.WeplanInterval
import java.util.concurrent.Future

interface DataRepository<out DATA> {

    fun getDataFromInterval(interval: WeplanInterval): List<DATA>

    fun getDataFromInterval(interval: WeplanInterval, filter: DataFilter<in DATA>): List<DATA> {
        // The full interval is loaded before filtering, so a filter does not narrow the query.
        return getDataFromInterval(interval).filter { filter.apply(it) }
    }

    /**
     * The query runs in the background, and the callback runs on the UI thread.
     */
    fun getDataFromInterval(interval: WeplanInterval, results: (data: List<DATA>) -> Unit, filter: DataFilter<in DATA> = DataFilter.None()): Future<Unit> = doAsync {
        val values = getDataFromInterval(interval, filter)
        uiThread {
            results(values)
        }
    }

}
