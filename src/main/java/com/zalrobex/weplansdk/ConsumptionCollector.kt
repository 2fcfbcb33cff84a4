package com.zalrobex.weplansdk

import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

/**
 * Measures per-app consumption between the stored state and the current one, and hands the result
 * to a listener, keyed by app uid.
 */
interface ConsumptionCollector {

    val lastData: LastData

    val consumptionMap: MutableMap<Int, AppConsumptionAccumulator>

    fun publishConsumption(consumptionListener: ConsumptionListener)

    /**
     * Foreground and background usage come from the usage stats service, present from Lollipop on.
     */
    val isUsageStatsAvailable: Boolean
        get() = AndroidVersion.isLollipopOrAbove()

    /**
     * True when the app moved bytes either way. A negative delta (a counter reset) counts too, so
     * hasNegativeValues can drop the whole interval afterwards.
     */
    fun hasNonZeroDelta(deltaIn: Long, deltaOut: Long): Boolean = deltaIn != 0L || deltaOut != 0L

    /**
     * Same rule for the usage values.
     */
    fun hasNonZeroUsage(foreground: Int, background: Long): Boolean = foreground != 0 || background != 0L

    /**
     * The accumulator for uid, created on first use.
     */
    fun createAppConsumption(uid: Int, appName: String, packageName: String, hasUsageStats: Boolean): AppConsumptionAccumulator =
        consumptionMap.getOrPut(uid) { AppConsumptionAccumulator(uid, appName, packageName, hasUsageStats) }

    fun Map<Int, AppConsumptionAccumulator>.hasNegativeValues(): Boolean = values.any { it.hasNegativeValues() }

    /**
     * Drops the apps left with nothing to report.
     */
    fun resetConsumption() {
        consumptionMap.values.removeAll { it.isEmpty() }
    }

    /**
     * The connection state of the interval that just ended, from the stored state. Bytes stay per
     * app, in the accumulators.
     */
    fun buildSnapshot(lastData: LastData): TrafficStats2 = ConnectionSnapshot3.Builder()
        .setDate(lastData.getDate())
        .setTimeDelta(WeplanDateUtils.nowMillis() - lastData.getDate().millis)
        .setConnectionType(lastData.getConnection())
        .setNetworkType(lastData.getNetwork())
        .setWifi(lastData.getWifiData())
        .setDataSimConnectionStatus(lastData.getSimConnectionStatus())
        .setCellData(lastData.getCellData())

    interface LastData {
        fun getDate(): WeplanDate
        fun getNetwork(): CoverageNetworkType
        fun isRoaming(): Boolean
        fun getConnection(): ConnectionType2
        fun getWifiData(): AppDescriptor?
        fun getCellData(): JsonEntity?
        fun getSimConnectionStatus(): SimConnectionStatus
    }

    interface ConsumptionListener {
        fun publish(cellSnapshot: TrafficStats2, appConsumptionMap: Map<Int, AppConsumptionAccumulator>)
        fun clear()
    }

    /**
     * One app's usage and bytes over the interval. Mobile and roaming bytes are single counters;
     * Wi-Fi bytes are kept per Wi-Fi provider id.
     */
    class AppConsumptionAccumulator(
        val uid: Int,
        val appName: String,
        val packageName: String,
        val hasUsageStats: Boolean
    ) {
        var foreground: Int = 0
            private set
        var background: Long = 0L
            private set
        var mobileBytesIn: Long = 0L
            private set
        var mobileBytesOut: Long = 0L
            private set
        var roamingBytesIn: Long = 0L
            private set
        var roamingBytesOut: Long = 0L
            private set
        val wifiBytesIn: MutableMap<Int, Long> = HashMap()
        val wifiBytesOut: MutableMap<Int, Long> = HashMap()

        fun updateForegroundAndBackground(foreground: Int, background: Long) {
            this.foreground = foreground
            this.background = background
        }

        fun incrementForegroundAndBackground(foreground: Int, background: Long) {
            this.foreground += foreground
            this.background += background
        }

        fun update(bytesIn: Long, bytesOut: Long) {
            mobileBytesIn += bytesIn
            mobileBytesOut += bytesOut
        }

        fun updateRoaming(bytesIn: Long, bytesOut: Long) {
            roamingBytesIn += bytesIn
            roamingBytesOut += bytesOut
        }

        fun update(bytesIn: Long, bytesOut: Long, wifiId: Int) {
            wifiBytesIn[wifiId] = (wifiBytesIn[wifiId] ?: 0L) + bytesIn
            wifiBytesOut[wifiId] = (wifiBytesOut[wifiId] ?: 0L) + bytesOut
        }

        private fun values(): List<Long> = listOf(foreground.toLong(), background, mobileBytesIn, mobileBytesOut,
            roamingBytesIn, roamingBytesOut) + wifiBytesIn.values + wifiBytesOut.values

        fun hasNegativeValues(): Boolean = values().any { it < 0L }

        fun isEmpty(): Boolean = values().all { it == 0L }
    }
}
