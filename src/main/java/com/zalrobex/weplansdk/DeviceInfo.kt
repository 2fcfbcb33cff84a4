/*
 * Reports device facts. The build strings are read afresh from Build on every access; the other
 * members give a device id prefix, the display size, and two yes/no checks, where isRooted builds
 * on isEmulator.
 */
package com.zalrobex.weplansdk

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.view.WindowManager
import java.io.File

object DeviceInfo {

    val manufacturer: String
        get() = Build.MANUFACTURER.trim()

    val model: String
        get() = Build.MODEL.trim()

    val brand: String
        get() = Build.BRAND.trim()

    val buildId: String
        get() = Build.ID.trim()

    val incrementalVersion: String
        get() = Build.VERSION.INCREMENTAL.trim()

    val sdkVersion: String
        get() = Build.VERSION.SDK_INT.toString()

    fun getSimSerialPrefix(context: Context): String{
        val telephonyManager: TelephonyManager = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        // Returns the first eight characters of the id, for example 12345678 from 1234567890; a
        // null id or one shorter than eight characters gives an empty string.
        val deviceId = telephonyManager.getSafeDeviceId(context)
        return when {
            deviceId != null && deviceId.length >= 8 -> deviceId.substring(0, 8)
            else -> ""
        }
    }

    fun getScreenResolution(context: Context): String {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val size = Point()
        windowManager.defaultDisplay.getSize(size)

        // Formatted as width, then x, then height, with no spaces, for example 1080x1920.
        return "${size.x}x${size.y}"
    }

    fun isEmulator(context: Context): Boolean {

        val androidId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)

        // A null ANDROID_ID alone is enough to count as an emulator.
        return Build.PRODUCT == "sdk"
            || Build.PRODUCT == "google_sdk"
            || (androidId == null)
    }

    fun isRooted(context: Context): Boolean {

        val isEmulator = isEmulator(context)
        val buildTags = Build.TAGS

        // The test-keys tag and the su binary only count on a device not seen as an emulator,
        // while Superuser.apk counts in every case.
        return (!isEmulator && buildTags != null && buildTags.contains("test-keys")) ||
                File("/system/app/Superuser.apk").exists() ||
                (!isEmulator && File("/system/xbin/su").exists())
    }
}
