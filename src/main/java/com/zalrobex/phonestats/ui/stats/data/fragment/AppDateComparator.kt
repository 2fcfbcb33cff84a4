/*
 * Orders AppData by date millis, ascending; compareValues sorts a null item or date before any
 * non-null one.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment

import com.zalrobex.phonestats.domain.data.internet.AppData

internal class AppDateComparator : Comparator<AppData> {
    override fun compare(o1: AppData?, o2: AppData?): Int = compareValues(o1?.date?.millis, o2?.date?.millis)
}
