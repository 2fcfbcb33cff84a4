package com.zalrobex.sdk.stats.view.location.cell

/**
 * Decides which items a list or map shows, and tells its listeners when that choice changes.
 */
interface Filter<T> {

    fun isValid(locationCellFilter: T): Boolean

    fun addFilterChangeListener(listener: FilterChangeListener)

    fun removeFilterChangeListener(listener: FilterChangeListener)

    interface FilterChangeListener {
        fun onFilterUpdated()
    }
}
