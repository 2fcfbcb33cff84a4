package com.zalrobex.weplansdk

import android.content.Context
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils
import com.zalrobex.utils.logger.Logger
import java.io.File
import java.net.InetAddress

/**
 * Lists the devices of the Wi-Fi network the phone is on. While connected to Wi-Fi, at most once
 * per the settings' delay, every other address of the phone's /24 network is probed with the
 * settings' timeout (in milliseconds); the devices that answer, with the hardware address the ARP
 * table gives for them, make one snapshot.
 */
internal class NetworkDevicesScanner(
    private val context: Context,
    private val sdkSubscription: SdkSubscription,
    private val networkDevicesKpiRepository: PeriodicSnapshotRepository
) : SdkJob<ServiceSession> {

    private val snapshotListeners = mutableListOf<SdkJob.SnapshotListener2<ServiceSession>>()

    private val eventDetectorProvider by lazy { context.getEventDetectorProvider() }

    /**
     * The epoch, so the first event on Wi-Fi scans at once.
     */
    private var lastScanDate = WeplanDate(0L)

    override fun addSnapshotListener(snapshotListener: SdkJob.SnapshotListener2<ServiceSession>) {
        if (snapshotListener !in snapshotListeners) {
            snapshotListeners.add(snapshotListener)
        }
    }

    @Synchronized
    override fun onEvent(event: Any?) {
        val settings = networkDevicesKpiRepository.getSettings()
        if (eventDetectorProvider.alarmDetector.getCurrentData() != ConnectionType2.WIFI ||
            WeplanDateUtils.nowMillis() < lastScanDate.millis + settings.getDelay()) {
            return
        }
        val wifiData = context.getRepository().getStorage().getConnection() ?: return
        val ip = wifiData.getIp()
        val prefix = ip.substringBeforeLast('.', "")
        if (prefix.isEmpty()) return

        lastScanDate = WeplanDateUtils.now()
        val devices = scan(prefix, ip, settings.getTimeout())
        Logger.info("Network devices: ${devices.size} found on $prefix.0/24")
        val snapshot = NetworkDevicesSession(
            date = lastScanDate,
            settings = settings,
            devices = devices,
            wifiData = wifiData,
            ip = ip,
            location = eventDetectorProvider.locationSettingsDetector.getCurrentData()?.snapshot,
            simConnectionStatus = eventDetectorProvider.networkStateDetector.getData(sdkSubscription)
                ?: SimConnectionStatus.NetworkIdentityDefaults.instance
        )
        snapshotListeners.forEach { it.onSnapshot(snapshot, sdkSubscription) }
    }

    private fun scan(prefix: String, ownIp: String, timeout: Int): List<DeviceIdentity> {
        val reachable = (1..254).map { "$prefix.$it" }.filter { address ->
            address != ownIp && try {
                InetAddress.getByName(address).isReachable(timeout)
            } catch (e: Exception) {
                false
            }
        }
        val hardwareAddresses = readArpTable()
        return reachable.map { address -> NetworkDevice(address, hardwareAddresses[address].orEmpty()) }
    }

    /**
     * IP to hardware address, from the kernel's ARP table. Where the table can't be read, no
     * hardware address is known.
     */
    private fun readArpTable(): Map<String, String> = try {
        File("/proc/net/arp").readLines().drop(1)
            .map { it.trim().split(Regex("\\s+")) }
            .filter { it.size >= 4 && it[3] != "00:00:00:00:00:00" }
            .associate { it[0] to it[3] }
    } catch (e: Exception) {
        emptyMap()
    }

    private class NetworkDevice(private val ip: String, private val deviceId: String) : DeviceIdentity {
        override fun getIp(): String = ip
        override fun getDeviceId(): String = deviceId
    }

    private class NetworkDevicesSession(
        private val date: WeplanDate,
        private val settings: NetworkRequestConfig,
        private val devices: List<DeviceIdentity>,
        private val wifiData: WifiData,
        private val ip: String,
        private val location: LocationInfo?,
        private val simConnectionStatus: SimConnectionStatus
    ) : ServiceSession {
        override fun getDate(): WeplanDate = date
        override fun getSessionSummary(): NetworkRequestConfig = settings
        override fun getCellSnapshots(): List<DeviceIdentity> = devices
        override fun getSessionType(): WifiData = wifiData
        override fun getIp(): String = ip
        override fun getNetworkInfo(): LocationInfo? = location
        override fun getSdkSettings(): SimConnectionStatus = simConnectionStatus
    }
}
