/*
 * Analytics item descriptor whose toString renders the id, name and category inside braces.
 */
package com.zalrobex.phonestats.tracking

data class TrackerItem(val id: String,
                       val name: String,
                       val category: String) {
    override fun toString(): String {
        return "{id = $id, name = $name, category = $category}"
    }
}
