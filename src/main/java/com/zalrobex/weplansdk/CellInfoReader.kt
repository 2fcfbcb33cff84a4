/*
 * Reads the current cell list for the device or for one subscription and hands it to a callback as
 * Cell objects. getCurrent checks cell info support and coarse location permission, picks a
 * TelephonyManager, and then takes one of two paths depending on the platform version: it asks for
 * a fresh update through requestCellInfo, or it reads the cached list directly. On the fresh path
 * the callback runs on a new single-thread executor rather than on the caller's thread.
 */
package com.zalrobex.weplansdk

import android.annotation.SuppressLint
import android.content.Context
import android.telephony.CellInfo
import android.telephony.TelephonyManager
import com.zalrobex.sdk.core.extension.isPermissionAvailable
import com.zalrobex.sdk.core.extension.toCell
import java.util.concurrent.Executors

internal class CellInfoReader(private val context: Context) : CurrentProvider {

    /**
     * Resolved on first use, so constructing the reader does not touch the telephony service.
     */
    private val telephonyManager: TelephonyManager by lazy {
        context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
    }

    private fun hasCoarseLocationPermission(): Boolean {
        return AndroidVersion.isCellInfoAvailable() && context.isPermissionAvailable().ofCoarseLocation()
    }

    /**
     * The JVM name keeps this function apart from the accessor the compiler generates for the lazy
     * property of the same name.
     */
    @JvmName("getTelephonyManagerValue")
    private fun getTelephonyManager(): TelephonyManager {
        return telephonyManager
    }

    @Throws(InterruptedException::class)
    override fun getCurrentBlocking(
        slotId: Int?
    ): List<Cell<CellIdentityWrapper, SignalInfo>> = super.getCurrentBlocking(slotId)

    @SuppressLint("MissingPermission")
    override fun getCurrent(
        slotId: Int?,
        callback: (cells: List<Cell<CellIdentityWrapper, SignalInfo>>) -> Unit
    ) {
        // Without support or permission the callback gets an empty list at once, so it is called
        // exactly once on every path.
        if (!hasCoarseLocationPermission()) {
            callback(listOf())
            return
        }

        val slotManager = when (slotId) {
            null -> getTelephonyManager()
            else -> {
                // The id is passed as a subscription id; when per-subscription managers are
                // unavailable or the call yields null, the default manager is used instead.
                when (AndroidVersion.canCreateForSubscription()) {
                    true -> getTelephonyManager().createForSubscriptionId(slotId)
                    else -> getTelephonyManager()
                } ?: getTelephonyManager()
            }
        }

        when {
            AndroidVersion.canRequestCellInfoUpdate() -> requestCellInfo(slotManager) { cellInfoList -> callback(cellInfoList.map { it.toCell() }) }
            else -> {
                val cellList = slotManager.getSafeCellInfoList(context).map { it.toCell() }
                callback(cellList)
            }
        }
    }

    @SuppressLint("MissingPermission")
    private fun requestCellInfo(
        telephonyManager: TelephonyManager,
        callback: (cellInfoList: List<CellInfo>) -> Unit
    ) {
        // A new executor is created for each request and each callback shuts it down; shutdown
        // still lets the running callback finish.
        val executor = Executors.newSingleThreadExecutor()
        telephonyManager.requestCellInfoUpdate(
            executor,
            object : TelephonyManager.CellInfoCallback() {
                override fun onCellInfo(cellInfo: MutableList<CellInfo>) {
                    executor.shutdown()
                    callback(cellInfo)
                }

                @SuppressLint("MissingPermission", "NewApi")
                override fun onError(errorCode: Int, detail: Throwable?) {
                    executor.shutdown()
                    // On error the cached list is delivered instead, so the caller still gets one
                    // answer.
                    callback(telephonyManager.getSafeCellInfoList(context))
                }
            })
    }
}
