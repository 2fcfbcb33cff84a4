/*
 * Checks whether the app holds usage-stats access by asking AppOpsManager for the app's mode. It
 * reports false below Lollipop, when no activity handles the usage access settings action, or when
 * the lookup throws.
 */
package com.zalrobex.permissions.model

import android.annotation.TargetApi
import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import com.zalrobex.utils.logger.Logger

@TargetApi(Build.VERSION_CODES.KITKAT)
internal class UsageStatsPermission(val context: Context) {

    /**
     * Short-circuits, so the intent is resolved only on Lollipop or later.
     */
    private fun isSupported(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isUsageSettingsAvailable()

    private fun isUsageSettingsAvailable(): Boolean =
        Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).resolveActivity(context.packageManager) != null

    /**
     * @return true if PACKAGE_USAGE_STATS is granted for this application.
     */
    private fun isUsageStatsAllowed(): Boolean {
        val packageManager = context.packageManager
        val packageName = context.packageName

        // Throws NameNotFoundException when the package cannot be found; isGranted catches it.
        val applicationInfo = packageManager.getApplicationInfo(packageName, 0)
        val appOpsManager: AppOpsManager = context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        // Only MODE_ALLOWED counts; any other mode, including MODE_DEFAULT, gives false.
        return appOpsManager.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, applicationInfo.uid, applicationInfo.packageName) == AppOpsManager.MODE_ALLOWED
    }

    fun isGranted(): Boolean =
        if (isSupported()) try {
            isUsageStatsAllowed()
        } catch (e : PackageManager.NameNotFoundException) {
            Logger.Log.error(e, "Error trying to get if permission is granted")
            false
        } catch (e : Exception) {
            Logger.Log.error(e, "Error trying to get if permission is granted. Better if you don't see me")
            false
        } else false
}
