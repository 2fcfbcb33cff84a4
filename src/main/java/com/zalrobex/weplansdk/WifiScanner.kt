package com.zalrobex.weplansdk

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.SystemClock

/**
 * Emits the Wi-Fi scan results each time the system reports a finished scan.
 */
class WifiScanner(private val context: Context) : BaseEventSource<WifiScanSource>() {

    private val wifiManager: WifiManager by lazy {
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    private val scanReceiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                notifyNewEvent(readScans())
            }
        }
    }

    /**
     * Without the location permission the platform refuses the results; that reads as no scan.
     */
    private fun readScans(): WifiScanSource {
        val results = try {
            wifiManager.scanResults.orEmpty().map { WifiScanData(it) }
        } catch (e: SecurityException) {
            emptyList()
        }
        return object : WifiScanSource {
            override fun getWifiScans(): List<WifiScanResult> = results
            override fun toString(): String = "WifiScan: ${results.size} results"
        }
    }

    override fun startMonitoring() {
        context.registerReceiver(scanReceiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
    }

    override fun stopMonitoring() {
        context.unregisterReceiver(scanReceiver)
    }

    override fun getCurrentData(): WifiScanSource = readScans()

    private class WifiScanData(private val scanResult: ScanResult) : WifiScanResult {
        override fun getBssid(): String = scanResult.BSSID.orEmpty()

        /**
         * Time since the access point was last seen; the result's timestamp is in microseconds
         * since boot.
         */
        override fun getElapsedTimeInMillis(): Long = SystemClock.elapsedRealtime() - scanResult.timestamp / 1000

        override fun getCapabilities(): String = scanResult.capabilities.orEmpty()
        override fun getFrequency(): Int = scanResult.frequency
        override fun getRssi(): Int = scanResult.level
        @Suppress("DEPRECATION")
        override fun getSsid(): String = scanResult.SSID.orEmpty()
        override fun getNetworkId(): Int? = null
        override fun getSecurity(): ChannelWidth =
            if (AndroidVersion.isMarshmallowOrAbove()) ChannelWidth.Companion.fromCode(scanResult.channelWidth) else ChannelWidth.ChannelWidthUnknown

        override fun frequencyToChannel(freq: Int): Int = WifiScanResult.WifiScanResultHelper.frequencyToChannel(this, freq)
    }
}
