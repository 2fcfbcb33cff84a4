package com.zalrobex.weplansdk

/**
 * Sizes of the app's external storage volume, in bytes.
 */
interface StorageStatus {
    val total: Long
    val free: Long
    val available: Long

    /**
     * Returned when the volume cannot be read; every size is 0.
     */
    object Unknown : StorageStatus {
        override val total: Long = 0L
        override val free: Long = 0L
        override val available: Long = 0L

        override fun toString(): String = "Storage: Unknown"
    }
}
