package com.zalrobex.sdk.stats.view.throughput.global

import com.zalrobex.sdk.stats.domain.model.Aggregation
import com.zalrobex.sdk.stats.view.SectionItem

/**
 * A screen that a presenter fills with sectioned stats.
 */
interface StatsView<K, V> {
    fun startLoading()

    fun onDataLoaded(aggregation: Aggregation, data: List<SectionItem<K, V>>)
}
