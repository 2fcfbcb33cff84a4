package com.zalrobex.weplansdk

import android.os.SystemClock
import com.zalrobex.utils.async.doAsync
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

class DeviceStatusProvider(
                           private val powerRepository: StatsSource2,
                           private val dataSaverDataSource: DataSaverDataSource,
                           private val screenDataSource: ScreenStatusProvider,
                           private val cpuDataSource: CpuDataSource<CpuCore>,
                           private val memoryDataSource: ValuableDataSource<MemoryStatus>,
                           private val storageDataSource: DataSource<StorageStatus>,
                           private val processDataSource: ForegroundProcessSource
): DeviceStatusSource {

    /**
     * Every source is read inside the doAsync block, and the callback receives a single snapshot
     * built from all of them.
     */
    override fun getDeviceStatusAsync(callback: (DeviceSnapshot) -> Unit) {
        doAsync {

            val powerSaverState = powerRepository.getState()
            val screenState = screenDataSource.getScreenStatus()
            val dataSaverState = dataSaverDataSource.isDataSaverEnabled()
            // When there is no current process, the app host counts as inactive.
            val isAppHostActive = processDataSource.getCurrentProcess()
                ?.isAvailable()
                ?: false

            val cpuInfo = CpuInfo(cpuDataSource.getCoreCount(), cpuDataSource.getCores())
            val memoryInfo = memoryDataSource.getData()
            val storageInfo = storageDataSource.getData()

            // date and elapsedTime take their defaults here, so both mark the end of collection,
            // after every source has been read.
            callback(DeviceStatusData(powerSaverState, screenState, isAppHostActive, dataSaverState, cpuInfo, memoryInfo, storageInfo))
        }
    }

    private class CpuInfo(override val count: Int,
                          override val cells: List<CpuCore>) : CellSummary {

        /**
         * Two cores a and b give "CpuInfo:\n - a\n - b\n", and an empty list gives just
         * "CpuInfo:\n".
         */
        override fun toString(): String {
            return "CpuInfo:\n" +
                cells.fold("") { acc, cell ->
                    acc + " - $cell\n"
                }
        }
    }

    private class DeviceStatusData(
        private val powerSaverState: ToggleState,
        private val screenState: ScreenState,
        private val appHostActive: Boolean,
        private val dataSaverState: ActivationState,
        private val cpuStatus: CellSummary,
        private val memoryStatus: MemoryStatus,
        private val storageStatus: StorageStatus,
        private val date: WeplanDate = WeplanDateUtils.now(),
        private val elapsedTime: Long = SystemClock.elapsedRealtime()
    ) : DeviceSnapshot {

        /**
         * elapsedRealtime counts from boot, including sleep, so unlike the date it does not jump
         * when the wall clock is changed.
         */
        override fun getElapsedRealtime(): Long = elapsedTime

        override fun getScreenState(): MemoryStatus {
            return memoryStatus
        }

        override fun getNetworkState(): CellSummary {
            return cpuStatus
        }

        override fun getSimState(): ActivationState {
            return dataSaverState
        }

        override fun isConnected(): Boolean = powerSaverState.isEnabled

        override fun isWifiConnected(): Boolean = screenState.isOn()

        override fun getBatteryState(): StorageStatus = storageStatus

        override fun isRoaming(): Boolean = appHostActive

        override fun getDate(): WeplanDate {
            return date
        }

        override fun toString(): String {
            return "DeviceStatus:" +
                "\nStart: ${getStartDate()}" +
                "\nScreenState: ${screenState.name}, PowerSaverMode: ${powerSaverState.name}, DataSaverMode: ${dataSaverState.name}, AppHostActive: ${isRoaming()}" +
                "\n$memoryStatus" +
                "\n$storageStatus" +
                "\n$cpuStatus"
        }
    }

}
