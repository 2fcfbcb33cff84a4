package com.zalrobex.weplansdk

/**
 * Fires one event each time KpiManager has started, after every detector, configuration and
 * trigger listener is registered.
 */
object StartEventDetector : BaseEventSource<Unit>() {

    override fun startMonitoring() {}

    override fun stopMonitoring() {}

    fun notifyStart() {
        notifyNewEvent(Unit)
    }
}
