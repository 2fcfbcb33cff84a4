package com.zalrobex.weplansdk

import android.content.Context
import android.net.wifi.WifiManager
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger

/**
 * The Wi-Fi scan trigger: while started, each change of the user's mobility asks the system for a
 * Wi-Fi scan, at most once per the scan settings' force-scan ban time. The results reach the scan
 * KPI through the Wi-Fi scan source.
 */
internal class ScanWifiEventTrigger(private val context: Context) : Lifecycle {

    private val wifiManager: WifiManager by lazy {
        context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
    }

    private val mobilitySource: EventSource<ActivityType> by lazy { context.getEventDetectorProvider().signalDetector }

    private var listener: NamedConsumer<ActivityType>? = null

    /**
     * The epoch, so the first mobility change after start scans at once.
     */
    private var lastScanDate = WeplanDate(0L)

    @Synchronized
    override fun start() {
        if (listener == null) {
            listener = mobilitySource.addListener({}) { forceScan() }
        }
    }

    @Synchronized
    override fun stop() {
        listener?.let { mobilitySource.unregisterListener(it) }
        listener = null
    }

    @Synchronized
    private fun forceScan() {
        val banTime = context.getRepository().getCellStats().getSettings().getForceScanWifiBanTimeInMillis()
        if (lastScanDate.plusMillis(banTime.toInt()).isBeforeNow()) {
            lastScanDate = WeplanDateUtils.now()
            @Suppress("DEPRECATION")
            Logger.info("Wi-Fi scan requested: ${wifiManager.startScan()}")
        }
    }
}
