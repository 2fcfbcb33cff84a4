package com.zalrobex.weplansdk

import android.content.Context
import android.net.wifi.WifiManager

/**
 * Emits the provider of the Wi-Fi the device is connected to: when the connection changes and
 * when the stored provider of that Wi-Fi changes.
 */
class StatusRepository(private val context: Context) : BaseEventSource<AppDescriptor>() {

    private val wifiManager: WifiManager by lazy {
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    private val sessionManager: SessionManager by lazy { context.getRepository().getScanSource() }

    private val connectionSource: EventSource<ConnectionType2> by lazy { context.getEventDetectorProvider().alarmDetector }

    private val connectionListener = object : NamedConsumer<ConnectionType2> {
        override fun accept(value: ConnectionType2) {
            getCurrentData()?.let { notifyNewEvent(it) }
        }

        override fun accept(statusResult: StatusResult) {}
    }

    private val sessionCallback = object : SessionManager.SessionCallback {
        override fun onSessionChanged(session: AppDescriptor) {
            if (session.getName() == currentBssid()) {
                notifyNewEvent(session)
            }
        }

        override fun onCleared() {}
    }

    /**
     * Null while the device is not on Wi-Fi.
     */
    @Suppress("DEPRECATION")
    private fun currentBssid(): String? =
        if (connectionSource.getCurrentData()?.isWifi() == true) wifiManager.connectionInfo?.bssid else null

    override fun getCurrentData(): AppDescriptor? = currentBssid()?.let { sessionManager.getSession(it) }

    override fun startMonitoring() {
        connectionSource.registerListener(connectionListener)
        sessionManager.addListener(sessionCallback)
    }

    override fun stopMonitoring() {
        connectionSource.unregisterListener(connectionListener)
        sessionManager.removeListener(sessionCallback)
    }
}
