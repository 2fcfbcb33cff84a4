/*
 * Analytics event payload whose action defaults to the click action, and whose toString returns
 * only the label.
 */
package com.zalrobex.phonestats.tracking

data class TrackerEvent(val category: String,
              val action: String = TrackerConstants.Action.CLICK.value,
              val label: String,
              val value: Double? = null) {
    override fun toString(): String {
        return label
    }
}
