/*
 * Orders CallData by date millis, ascending; compareValues sorts a null item or date before any
 * non-null one.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment

import com.zalrobex.phonestats.domain.data.call.CallData

internal class CallDateComparator : Comparator<CallData> {
    override fun compare(o1: CallData?, o2: CallData?): Int = compareValues(o1?.date?.millis, o2?.date?.millis)
}
