/*
 * Contract for storing postpaid billing periods per data type, generic over the Periodicity
 * subtype it returns.
 */
package com.zalrobex.phonestats.repository.period.datasource

import com.zalrobex.phonestats.domain.DataType
import com.zalrobex.phonestats.domain.period.postpaid.Periodicity
import com.zalrobex.phonestats.domain.period.postpaid.PeriodicityType
import com.zalrobex.utils.date.WeplanDate

interface PostpaidPeriodDataSource<DATA : Periodicity> {

    /**
     * May return null, so callers must handle a data type with no periodicity set.
     */
    fun getCurrentPeriodicity(dataType :DataType): DATA?

    fun updatePeriodicity(dataType: DataType, periodicityType: PeriodicityType, date: WeplanDate, day: Int = 31)

}
