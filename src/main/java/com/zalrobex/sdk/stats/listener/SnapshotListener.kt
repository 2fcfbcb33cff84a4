package com.zalrobex.sdk.stats.listener

/**
 * Receives every stat of class clazz that the SDK produces, once registered through
 * SnapshotListenerController.addListener.
 */
interface SnapshotListener<T> {
    val clazz: Class<T>

    fun onSnapshotReceived(stat: T)
}
