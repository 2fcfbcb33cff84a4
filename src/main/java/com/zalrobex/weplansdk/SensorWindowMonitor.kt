package com.zalrobex.weplansdk

/**
 * A source that is switched on and off as a whole: while disabled it does not monitor, whatever
 * listeners it has.
 */
interface SensorWindowMonitor<T> : LifecycleCallback<T> {
    fun enable()

    fun disable()
}
