/*
 * Tracks whether the usage stats permission is granted and emits the result as an event. It
 * re-checks whenever the system reports a change to the usage stats app op for this package.
 * startMonitoring and stopMonitoring pass the same lazily created listener, so stopping removes
 * exactly what starting added.
 */
package com.zalrobex.weplansdk

import android.annotation.TargetApi
import android.app.AppOpsManager
import android.content.Context
import android.os.Build
import com.zalrobex.sdk.core.permissions.model.UsageStatsPermission
import com.zalrobex.utils.logger.Logger
import com.zalrobex.weplansdk.PermissionState.UsageStatsPermissionState

@TargetApi(Build.VERSION_CODES.KITKAT)
class UsageStatsPermissionDataSource(context: Context): BaseEventSource<UsageStatsPermissionState>() {

    private val packageName: String by lazy { context.applicationInfo.packageName }

    private val appOpsManager: AppOpsManager by lazy {
        context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
    }

    /**
     * Builds a new UsageStatsPermission for each check, so every event reflects the state at that
     * moment.
     */
    private val permissionCheck = {
        UsageStatsPermission(context).isGranted()
    }

    private val opChangedListener: AppOpsManager.OnOpChangedListener by lazy {
        object : AppOpsManager.OnOpChangedListener {
            override fun onOpChanged(op: String?, packageName: String?) {
                Logger.Log.info("OP: $op, packageName: $packageName")
                notifyNewEvent(UsageStatsPermissionState(permissionCheck()))
            }
        }
    }

    override fun startMonitoring() {
        appOpsManager.startWatchingMode(AppOpsManager.OPSTR_GET_USAGE_STATS, packageName, opChangedListener)
    }

    override fun stopMonitoring() {
        appOpsManager.stopWatchingMode(opChangedListener)
    }

    /**
     * Always returns a freshly checked, non-null state despite the nullable type.
     */
    override fun getCurrentData(): UsageStatsPermissionState? {
        return UsageStatsPermissionState(permissionCheck())
    }

}
