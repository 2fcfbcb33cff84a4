/*
 * Postpaid period source whose periods are Periodicity records, with updates for one data type and
 * helpers that apply one setting to every data type.
 */
package com.zalrobex.phonestats.domain.period.postpaid

import com.zalrobex.phonestats.domain.DataType
import com.zalrobex.phonestats.domain.period.PeriodRepository
import com.zalrobex.utils.date.WeplanDate

interface PostpaidRepository: PeriodRepository<Periodicity> {

    fun getCurrentPeriodicity(dataType: DataType): Periodicity
    fun updatePeriodicity(dataType: DataType, periodicityType: PeriodicityType, startDate: WeplanDate, durationInDays: Int = 31)

    /**
     * Only type, start date and duration are used, so the periodicity's own data type is ignored
     * and every DataType value gets the setting.
     */
    fun updatePeriodicity(periodicity: Periodicity) {
        updateAllPeriodicity(periodicity.getPeriodicityType(), periodicity.getStartDate(), periodicity.getDurationInDays())
    }

    fun updateAllPeriodicity(periodicityType: PeriodicityType, startDate: WeplanDate, durationInDays: Int = 31) {
        DataType.values().forEach { dataType ->
            updatePeriodicity(dataType, periodicityType, startDate, durationInDays)
        }
    }

}
