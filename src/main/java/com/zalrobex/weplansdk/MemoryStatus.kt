package com.zalrobex.weplansdk

/**
 * Device memory as ActivityManager.MemoryInfo reports it, in bytes.
 */
interface MemoryStatus {
    fun getTotal(): Long
    fun getAvailable(): Long
    fun getThreshold(): Long
    fun isLow(): Boolean

    /**
     * Used when the memory state is unknown: every size is 0 and memory is not low.
     */
    object Default : MemoryStatus {
        override fun getTotal(): Long = 0L
        override fun getAvailable(): Long = 0L
        override fun getThreshold(): Long = 0L
        override fun isLow(): Boolean = false

        override fun toString(): String = "Memory: Unknown"
    }
}
