package com.zalrobex.weplansdk

/**
 * The device's doze state as DeviceIdleMonitor reads it: deep idle and light idle.
 */
interface IdleEvent {
    val isLight: Boolean
    val isDeep: Boolean

    /**
     * Used while no state has been read: neither idle mode is active.
     */
    object Unknown : IdleEvent {
        override val isLight: Boolean = false
        override val isDeep: Boolean = false
    }
}
