package com.zalrobex.weplansdk

import android.content.Context
import android.net.wifi.WifiInfo
import android.net.wifi.WifiManager

/**
 * Reads the Wi-Fi the device is connected to from WifiManager on every call. Without a connection
 * it gives the empty connection.
 */
class WifiConnectionRepository(private val context: Context) : WifiDataGetter {

    private val wifiManager: WifiManager? by lazy {
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager?
    }

    override fun getConnection(): WifiData {
        val manager = wifiManager ?: return WifiData.EmptyWifiConnection.instance
        val info = manager.connectionInfo
        if (info == null || info.networkId == -1) {
            return WifiData.EmptyWifiConnection.instance
        }
        // The security capabilities are only in the scan result of the same access point.
        val capabilities = try {
            manager.scanResults?.firstOrNull { it.BSSID == info.bssid }?.capabilities
        } catch (e: SecurityException) {
            null
        }
        return ConnectedWifi(info, capabilities ?: "").snapshot()
    }

    private class ConnectedWifi(private val info: WifiInfo, private val capabilitiesValue: String) : WifiData {
        override fun getBand(): WifiBand = WifiData.WifiDefaults.getBand(this)
        override fun getChannel(): Int = WifiData.WifiDefaults.getChannel(this)
        override fun getSsid(): String = info.ssid?.removeSurrounding("\"") ?: ""
        override fun getBssid(): String = info.bssid ?: ""
        override fun getRssi(): Int = info.rssi
        override fun getFrequency(): Int = info.frequency
        override fun getLinkSpeed(): Int = info.linkSpeed
        override fun getNetworkId(): Int = info.networkId
        override fun getCapabilities(): String = capabilitiesValue

        /**
         * The IPv4 address, stored little-endian by WifiInfo: 0x0101A8C0 reads 192.168.1.1.
         */
        override fun getIp(): String? = info.ipAddress.takeIf { it != 0 }?.let {
            "${it and 0xff}.${it shr 8 and 0xff}.${it shr 16 and 0xff}.${it shr 24 and 0xff}"
        }

        override fun getHostName(): String = ""
        override fun getAlias(): String = ""
        override fun isValid(): Boolean = WifiData.WifiDefaults.isValid(this)
        override fun toJsonString(): String = WifiData.WifiDefaults.toJsonString(this)
        override fun snapshot(): WifiData = WifiData.WifiDefaults.snapshot(this)
    }
}
