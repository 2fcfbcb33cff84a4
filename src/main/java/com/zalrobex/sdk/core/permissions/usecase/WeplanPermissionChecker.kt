package com.zalrobex.sdk.core.permissions.usecase

import android.app.Activity
import android.content.Intent
import android.provider.Settings
import androidx.core.app.ActivityCompat
import com.zalrobex.sdk.core.permissions.model.SdkPermission

/**
 * Asks the user for one SdkPermission: special permissions open their settings screen, the others
 * go through the runtime permission dialog.
 */
object WeplanPermissionChecker {

    private const val PERMISSION_REQUEST_CODE = 2019

    fun requestSdkPermission(activity: Activity, sdkPermission: SdkPermission) {
        when (sdkPermission) {
            SdkPermission.USAGE_STATS, SdkPermission.APPS_USAGE ->
                activity.startActivity(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
            SdkPermission.NOTIFICATION ->
                activity.startActivity(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
            else -> ActivityCompat.requestPermissions(activity, arrayOf(sdkPermission.value), PERMISSION_REQUEST_CODE)
        }
    }
}
