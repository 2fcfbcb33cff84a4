@file:JvmName("ViewExtensionsKt")

package com.zalrobex.phonestats.commons

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

/**
 * Unlike gone, the view still keeps its space in the layout.
 */
fun View.invisible() {
    visibility = View.INVISIBLE
}
