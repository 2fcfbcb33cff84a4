/*
 * Orders SmsData by date millis, ascending; compareValues sorts a null item or date before any
 * non-null one.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment

import com.zalrobex.phonestats.domain.data.sms.SmsData

internal class SmsDateComparator : Comparator<SmsData> {
    override fun compare(o1: SmsData?, o2: SmsData?): Int = compareValues(o1?.date?.millis, o2?.date?.millis)
}
