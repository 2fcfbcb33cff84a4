@file:JvmName("LongExtensionsKt")

package com.zalrobex.phonestats.commons

/**
 * An empty list gives 0, and an overflowing total wraps silently.
 */
fun <T> List<T>.sumByLong(selector: (T) -> Long): Long {
    var sum = 0L
    // All values are collected before summing, so selector runs once per item, in list order.
    // values are added up from the last one to the first one
    map(selector).asReversed().forEach { sum += it }
    return sum
}

/**
 * An empty list gives 0. Float addition rounds, so changing the summing order can change the
 * result slightly.
 */
fun <T> List<T>.sumByFloat(selector: (T) -> Float): Float {
    var sum = 0.0f
    // values are added up from the last one to the first one
    map(selector).asReversed().forEach { sum += it }
    return sum
}
