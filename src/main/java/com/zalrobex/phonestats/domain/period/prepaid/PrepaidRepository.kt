/*
 * Prepaid period source whose periods are Reset entries; addAllResets records one date for every
 * DataType value, by default the start of today.
 */
package com.zalrobex.phonestats.domain.period.prepaid

import com.zalrobex.phonestats.domain.DataType
import com.zalrobex.phonestats.domain.period.PeriodRepository
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

interface PrepaidRepository: PeriodRepository<Reset> {

    fun addReset(dataType: DataType, date: WeplanDate)

    fun addAllResets(date: WeplanDate = WeplanDateUtils.now().withTimeAtStartOfDay()) {
        DataType.values().forEach { dataType ->
            addReset(dataType, date)
        }
    }

}
