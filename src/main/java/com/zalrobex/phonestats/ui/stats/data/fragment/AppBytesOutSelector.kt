/*
 * Maps one AppData to its outgoing byte count, read through the loader's fragment using that
 * fragment's current filter.
 */
package com.zalrobex.phonestats.ui.stats.data.fragment

import com.zalrobex.phonestats.domain.data.internet.AppData

internal class AppBytesOutSelector(private val loader: AppPieChartLoader) : (AppData) -> Float {
    override fun invoke(it: AppData): Float = with(loader) {
        fragment.getBytesOutSelector(it, fragment.currentFilter)
    }
}
