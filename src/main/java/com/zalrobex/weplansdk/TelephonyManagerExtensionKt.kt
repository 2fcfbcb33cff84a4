/*
 * Extension helpers that read cell info, IMS calling support and device identifiers from a
 * TelephonyManager, gating each read on the Android version and granted permissions and falling
 * back to empty, null or false values.
 */
package com.zalrobex.weplansdk

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.telephony.CellInfo
import android.telephony.TelephonyManager
import com.zalrobex.sdk.core.extension.isPermissionAvailable
import com.zalrobex.utils.logger.Logger
import java.util.Collections
import java.util.concurrent.TimeUnit

@SuppressLint("MissingPermission", "NewApi")
internal fun TelephonyManager.getCurrentCellInfo(context: Context): List<CellInfo> {
    return try {
        if (AndroidVersion.isAndroid10OrAbove()) {
            // On Android 10 and above a fresh request through CellInfoFuture is awaited for up to
            // one second.
            CellInfoFuture(this).get(1, TimeUnit.SECONDS)
        } else {
            allCellInfo ?: emptyList()
        }
    } catch (ex: Exception) {
        // Any failure, including the timeout, falls back to allCellInfo, and a null result becomes
        // an empty list.
        allCellInfo ?: emptyList()
    }
}

@SuppressLint("MissingPermission")
internal fun TelephonyManager.getSafeCellInfoList(context: Context): List<CellInfo> {
    if (AndroidVersion.supportsCellInfo()
            && context.isPermissionAvailable().ofCoarseLocation()) {
        return getCurrentCellInfo(context)
    }

    return Collections.emptyList()
}

internal fun TelephonyManager.isVolteCallAvailable(): Boolean {
    var isVolte = false
    try {
        // Reflective lookup of a method declared on the manager's runtime class; if it is missing,
        // not accessible or returns a non-Boolean, the error is logged and false is returned.
        with(javaClass.getDeclaredMethod("isVolteAvailable")) {
            val returnVolte = invoke(this@isVolteCallAvailable)
            isVolte = returnVolte as Boolean
        }
    } catch (e: Exception) {
        Logger.error(e, "Error getting Volte availability")
    }
    return isVolte
}

internal fun TelephonyManager.isVowifiCallAvailable(): Boolean {
    var isVowifi = false
    try {
        with(javaClass.getDeclaredMethod("isWifiCallingAvailable")) {
            val returnVowifi = invoke(this@isVowifiCallAvailable)
            isVowifi = returnVowifi as Boolean
        }
    } catch (e: Exception) {
        Logger.error(e, "Error getting Vowifi availability")
    }
    return isVowifi
}

@SuppressLint("MissingPermission")
internal fun TelephonyManager.getSafeDeviceId(context: Context): String? {
    // From Android 10 only the type allocation code is returned, with no permission check; earlier
    // versions return deviceId only when the phone permission check passes.
    return if (AndroidVersion.isAndroid10OrAbove()) {
        typeAllocationCode
    } else {
        if (context.hasSafePhonePermission()) {
            deviceId
        } else null
    }
}

@SuppressLint("MissingPermission")
internal fun TelephonyManager.getSafeSubscriberId(context: Context): String {
    return if (context.hasSafePhonePermission()) subscriberId ?: "" else ""
}

internal fun Context.hasSafePhonePermission(): Boolean {
    // Example: an app targeting Q running on Android 10 gets false even with READ_PHONE_STATE
    // granted.
    return isPermissionAvailable().ofReadPhoneState()
            && (applicationInfo.targetSdkVersion < Build.VERSION_CODES.Q || !AndroidVersion.isAndroid10OrAbove())
}
