/*
 * Describes the device's state at one moment (network, SIM, connectivity, roaming, screen, Wi-Fi,
 * battery, wall-clock date and elapsed realtime) and provides an empty fallback instance.
 * getBootDate subtracts elapsedRealtime from date to estimate when the device booted.
 * EmptyDeviceSnapshot returns fixed unknown or default values, except date and elapsedRealtime,
 * which read the clocks on every access.
 */
package com.zalrobex.weplansdk

import android.os.SystemClock
import com.zalrobex.utils.date.WeplanDate
import com.zalrobex.utils.date.WeplanDateUtils

interface DeviceSnapshot {

    val networkState: CellSummary
    val simState: ActivationState
    val isConnected: Boolean
    val isRoaming: Boolean
    val screenState: MemoryStatus
    val isWifiConnected: Boolean
    val batteryState: StorageStatus

    val date: WeplanDate
    val elapsedRealtime: Long

    object DeviceSnapshotUtils {
        fun getBootDate(deviceSnapshot: DeviceSnapshot): WeplanDate {
            // For example, date 1_000_000 ms with elapsedRealtime 400_000 gives a boot date of
            // 600_000. This is only accurate when both values were taken at the same instant.
            return WeplanDate(deviceSnapshot.date.millis.minus(deviceSnapshot.elapsedRealtime))
        }
    }

    object EmptyDeviceSnapshot: DeviceSnapshot {
        /**
         * networkState and screenState are stored once. The other properties are getters that are
         * evaluated on each access.
         */
        override val networkState: CellSummary = CellSummary.EmptyCellSummary.INSTANCE

        override val simState: ActivationState
            get() = ActivationState.Unknown

        override val isConnected: Boolean
            get() = ToggleState.Unknown.isEnabled

        override val isRoaming: Boolean
            get() = false

        override val screenState: MemoryStatus = MemoryStatus.Default

        override val isWifiConnected: Boolean
            get() = ScreenState.UNKNOWN.isOn

        override val batteryState: StorageStatus
            get() = StorageStatus.Unknown

        override val date: WeplanDate
            get() = WeplanDateUtils.now()

        override val elapsedRealtime: Long
            get() = SystemClock.elapsedRealtime()
    }

}
