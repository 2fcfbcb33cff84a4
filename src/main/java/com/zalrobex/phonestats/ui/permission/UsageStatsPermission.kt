/*
 * Reports whether the usage-access settings screen exists and whether the app holds the
 * usage-stats app op. isGranted checks isAvailable first, so the app-op lookup runs only when the
 * OSVersionUtils check passes and some activity resolves the ACTION_USAGE_ACCESS_SETTINGS intent;
 * every failure path yields false.
 */
package com.zalrobex.phonestats.ui.permission

import android.app.AppOpsManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.Settings
import com.zalrobex.phonestats.commons.OSVersionUtils
import com.zalrobex.utils.logger.Logger

class UsageStatsPermission(val context: Context) {

    private fun isUsageStatsActivityAvailable(): Boolean {
        return Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS)
                .resolveActivity(context.packageManager) != null
    }

    private fun tryToKnowIfGranted(): Boolean {
        val pm = context.packageManager
        val packageName = context.packageName
        val ai = pm.getApplicationInfo(packageName, 0)
        val appOpsManager = context.getSystemService(Context.APP_OPS_SERVICE)
                as AppOpsManager
        // Asks by this app's own uid and package; only MODE_ALLOWED counts as granted, so
        // MODE_DEFAULT, MODE_IGNORED and MODE_ERRORED all give false.
        val mode = appOpsManager.checkOpNoThrow(
                AppOpsManager.OPSTR_GET_USAGE_STATS, ai.uid, ai.packageName)

        return (mode == AppOpsManager.MODE_ALLOWED)
    }

    /**
     * The settings action string callers can put in an Intent to open the usage-access screen.
     */
    val permissionActivityPath: String get() = Settings.ACTION_USAGE_ACCESS_SETTINGS

    val isAvailable: Boolean
        get() {
            return OSVersionUtils.isGreaterOrEqualThanLollipop() && isUsageStatsActivityAvailable()
        }

    val isGranted: Boolean
        get() {
            return if (isAvailable) {
                try {
                    tryToKnowIfGranted()
                } catch (e: PackageManager.NameNotFoundException) {
                    Logger.Log.error(e, "Error trying to get if permission is granted")
                    false
                } catch (ex: Exception) {
                    Logger.Log.error(ex, "Error trying to get if permission is granted. " +
                            "Better if you don't see me")
                    false
                }
            } else false

        }
}
