/*
 * Answers permission and notification questions for the current app from the device's Android
 * version, the app's target SDK and system settings. It also exposes the SDK service controller
 * through the context. Several checks combine a runtime version test with targetSdk, so the same
 * device can give different answers for apps with different targets.
 */
package com.zalrobex.sdk.core.extension

import android.app.AppOpsManager
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.provider.Settings

import com.zalrobex.sdk.core.gateway.SdkCommunicator
import com.zalrobex.sdk.core.permissions.model.SdkPermission
import com.zalrobex.sdk.core.permissions.model.UsageStatsPermission
import com.zalrobex.sdk.core.service.SdkService
import com.zalrobex.sdk.core.service.SdkServiceController
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.AndroidVersion
import com.zalrobex.weplansdk.PermissionChecker

fun Context.isPermissionAvailable(): PermissionAvailability {
    return PermissionAvailability(this)
}

/**
 * Needs both the version gate and the usage-stats grant. Either one being false disables the new
 * controller.
 */
fun Context.canUseNewDataAcquisitionController(): Boolean {
    return AndroidVersion.isNewDataAcquisitionAvailable() && hasUsageStatsPermission()
}

fun Context.hasUsageStatsPermission() = PermissionChecker.isPermissionGranted(this, SdkPermission.USAGE_STATS)

fun Context.isUsageStatsPermissionGranted() = UsageStatsPermission(this).isGranted()

/**
 * Uses the same rule as the notification check: true only when target SDK is 26 or higher and the
 * device runs API 26 or 27.
 */
fun Context.isUsageStatsPermissionRequired(): Boolean {
    return isNotificationPermissionRequired()
}

/**
 * Example: an API 27 device with target 28 gives true. An API 28 device gives false because of the
 * Pie check.
 */
fun Context.isNotificationPermissionRequired(): Boolean {
    return targetSdk >= Build.VERSION_CODES.O &&
            AndroidVersion.isOreoOrLater() && !AndroidVersion.isPieOrLater()
}

fun Context.shouldShowServiceNotification(): Boolean {
    return AndroidVersion.isOreoOrLater() && targetSdk >= Build.VERSION_CODES.O
}

fun Context.isNotificationPermissionGranted(): Boolean {
    // This secure setting lists enabled notification listeners. A null value counts as not
    // granted, and the match is a plain substring test on the package name.
    val flat = Settings.Secure.getString(contentResolver, "enabled_notification_listeners");
    // apply only logs; the Boolean is returned unchanged.
    return (flat?.contains(packageName) ?: false).apply {
        Logger.Log.debug("isNotificationListenerActivated? %s", this)
    }
}

/**
 * Whether notifications are enabled for this app.
 */
fun Context.isNotificationPermissionAvailable(): Boolean {
    return (getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).isNotificationEnabled(this)
}

// Before API 24 the notification app-op is read through reflection; any failure counts as enabled.
private fun NotificationManager.isNotificationEnabled(context: Context): Boolean {
    // From API 24 the manager answers directly. On API 19 to 23 the app-op is queried by
    // reflection, and below API 19 notifications are assumed enabled.
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        areNotificationsEnabled()
    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
        val mAppOps = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        val appInfo = context.applicationInfo
        val pkg = context.applicationContext.packageName
        val uid = appInfo.uid

        try {
            val appOpsClass = Class.forName(AppOpsManager::class.java.name)
            val checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String::class.java)
            val opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION")

            // OP_POST_NOTIFICATION is static, so the object passed to get is ignored and only the
            // field's value is read.
            val value = opPostNotificationValue.get(Int::class.java) as Int
            // The op is checked for this app's uid and package, and only MODE_ALLOWED counts as
            // enabled.
            checkOpNoThrowMethod.invoke(mAppOps, value, uid, pkg) as Int == AppOpsManager.MODE_ALLOWED

        } catch (e: Exception) {
            // A missing method or field, or any other reflection failure, is treated as enabled.
            true
        }

    } else {
        true
    }
}

internal fun Context.getServiceManager(): SdkServiceController<SdkService> {
    return ServiceManagerSingleton.INSTANCE.get(this)
}

internal fun Context.getSdkCommunicator(): SdkCommunicator {
    // The controller obtained from getServiceManager is also the SdkCommunicator, so both
    // accessors return the same object.
    return getServiceManager()
}

/**
 * Gets the host application's target SDK version.
 *
 * @return the API level of the Android version
 * that the application was developed to target.
 */
internal val Context.targetSdk: Int
    get() = applicationInfo.targetSdkVersion
