/*
 * Holds one tab's resolved icon, colours, title and description.
 */
package com.zalrobex.permissions.model

data class TabStyle(
    val iconResourceId: Int, val backgroundColor: Int, val iconColor: Int, val title: String, val description: String
)
