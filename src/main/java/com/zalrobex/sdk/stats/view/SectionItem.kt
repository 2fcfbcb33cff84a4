package com.zalrobex.sdk.stats.view

interface SectionItem<HEADER, ITEM> {

    val sectionHeader: HEADER?

    val sectionItems: List<ITEM>

    /**
     * A section has a header exactly when sectionHeader is non-null.
     */
    fun hasHeader(): Boolean = sectionHeader != null
}
