package com.zalrobex.weplansdk

import android.app.ActivityManager
import android.content.Context

/**
 * The memory source of the device status (CoreSourceFactory hands it to DeviceStatusProvider as its
 * memory data source): every read asks ActivityManager for the current memory figures.
 */
class ScreenDataSource(context: Context) : ValueHolder2<MemoryStatus> {

    private val activityManager by lazy {
        context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    }

    override fun getValue(): MemoryStatus {
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)
        return MemoryInfo(memoryInfo.totalMem, memoryInfo.availMem, memoryInfo.threshold, memoryInfo.lowMemory)
    }

    private class MemoryInfo(
        private val total: Long,
        private val available: Long,
        private val threshold: Long,
        private val low: Boolean
    ) : MemoryStatus {
        override fun getTotal(): Long = total
        override fun getAvailable(): Long = available
        override fun getThreshold(): Long = threshold
        override fun isLow(): Boolean = low

        override fun toString(): String = "Memory: Total: $total, Available: $available, Threshold: $threshold, Low: $low"
    }
}
