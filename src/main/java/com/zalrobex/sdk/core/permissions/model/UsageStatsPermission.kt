/*
 * Reports whether the app may read usage statistics. isGranted first requires isAvailable, which
 * checks the platform version and that some activity handles the usage-access settings intent. It
 * then asks AppOpsManager for the mode of the app's own uid and package. Lookup failures and other
 * exceptions are logged and treated as not granted.
 */
package com.zalrobex.sdk.core.permissions.model

import android.annotation.TargetApi
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.AndroidVersion

/**
 * Usage STS permission is not a actual android permission, you need to access is on a settings screen
 */
@TargetApi(Build.VERSION_CODES.KITKAT)
class UsageStatsPermission(val context: Context) : PermissionChecker {

    /**
     * Callers can launch this action to open the screen where the user switches access on.
     */
    override fun getPermissionActivityPath(): String = android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS

    override fun isAvailable(): Boolean {
        if (!AndroidVersion.isUsageStatsSupported()) return false
        return hasUsageAccessActivity()
    }

    override fun isGranted(): Boolean {
        if (!isAvailable()) return false

        return try {
            checkUsageStatsOp()
        } catch (e: PackageManager.NameNotFoundException) {
            Logger.error(e, "Error trying to get if permission is granted")
            false
        } catch (e: Exception) {
            Logger.error(e, "Error trying to get if permission is granted. Better if you don't see me")
            false
        }
    }

    private fun hasUsageAccessActivity(): Boolean {
        val intent = Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS)
        return intent.resolveActivity(context.packageManager) != null
    }

    /**
     * The uid lookup can throw NameNotFoundException, which propagates to isGranted.
     */
    @Throws(PackageManager.NameNotFoundException::class)
    private fun checkUsageStatsOp(): Boolean {

        val applicationInfo = context.packageManager.getApplicationInfo(context.packageName, 0)

        val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager

        val modeCheckOpMode = appOpsManager.checkOpNoThrow(
            "android:get_usage_stats", applicationInfo.uid, applicationInfo.packageName
        )

        // Every mode other than MODE_ALLOWED counts as not granted, including MODE_DEFAULT and
        // MODE_IGNORED.
        return modeCheckOpMode == AppOpsManager.MODE_ALLOWED
    }
}
