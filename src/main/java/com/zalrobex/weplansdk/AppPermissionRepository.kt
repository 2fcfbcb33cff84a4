/*
 * Reports which permissions the app has requested and whether each one is granted, for the
 * PermissionRepository interface. getPermissionList reads the requested names and their grant
 * flags from the package manager and wraps each pair in an AppPermissionInfo. Usage stats access
 * is then replaced by an app ops check. The granted-list, single-permission and log operations are
 * forwarded to the interface's DefaultImpls, with this instance as the receiver.
 */
package com.zalrobex.weplansdk

import android.Manifest
import android.annotation.SuppressLint
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import com.zalrobex.sdk.core.permissions.PermissionRepository
import com.zalrobex.sdk.core.permissions.model.PermissionInfo
import java.util.Collections

internal class AppPermissionRepository(
    private val context: Context
) : PermissionRepository {
    /**
     * Resolved on first use. It stays null below KitKat, where the app ops service is never
     * requested, so callers must handle null.
     */
    val appOpsManager: AppOpsManager? by lazy {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            context.getSystemService(Context.APP_OPS_SERVICE) as AppOpsManager
        } else {
            null
        }
    }

    @SuppressLint("NewApi")
    private fun hasUsageStatsPermission(): Boolean {
        val info = context.packageManager.getApplicationInfo(context.packageName, 0)
        // With no AppOpsManager the mode is null, which never equals MODE_ALLOWED, so the check
        // reports false. The op is checked for this app's own uid and package.
        val mode = appOpsManager?.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, info.uid, info.packageName)
        return mode == AppOpsManager.MODE_ALLOWED
    }

    /**
     * Explicit forwarding to the interface's DefaultImpls, passing this repository as the
     * receiver.
     */
    override fun getGrantedPermissionList(): List<PermissionInfo> = PermissionRepository.DefaultImpls.getGrantedPermissionList(this)
    override fun isGranted(str: String): Boolean = PermissionRepository.DefaultImpls.isGranted(this, str)
    override fun log() = PermissionRepository.DefaultImpls.log(this)

    override fun getPermissionList(): List<PermissionInfo> {
        // When this check fails, an empty list is returned and the package manager is not queried.
        if (AndroidVersion.isPermissionInfoSupported()) {

            val packageInfo = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_PERMISSIONS)

            // requestedPermissions and requestedPermissionsFlags are parallel arrays, so the same
            // index pairs a name with its flag bits. A permission counts as granted when the
            // REQUESTED_PERMISSION_GRANTED bit is set.
            val result = packageInfo.requestedPermissions.mapIndexed { index, permission ->
                val granted = packageInfo.requestedPermissionsFlags[index] and PackageInfo.REQUESTED_PERMISSION_GRANTED != 0
                AppPermissionInfo(permission, granted)
            }.filter {
                // Dropping any declared entry first means PACKAGE_USAGE_STATS appears exactly once
                // in the result, carrying the app ops answer added below.
                it.name != Manifest.permission.PACKAGE_USAGE_STATS
            }.toMutableList()

            // Usage stats access is granted through app ops, not through the requested permission flags
            val hasUsageStatsPermission = hasUsageStatsPermission()
            result.add(AppPermissionInfo(Manifest.permission.PACKAGE_USAGE_STATS, hasUsageStatsPermission))

            return result

        } else {
            return Collections.emptyList()
        }
    }

    /**
     * Immutable pairing of a permission name and its grant state. The derived values are computed
     * lazily, once per instance.
     */
    private class AppPermissionInfo(private val permissionName: String, private val granted: Boolean): PermissionInfo {

        override fun getName(): String = permissionName
        override fun getSimpleName(): String = simpleName
        override fun isDangerous(): Boolean = dangerous
        override fun isSpecial(): Boolean = special

        override fun isGranted(): Boolean = granted

        /**
         * A distinct JVM name keeps this property's generated getter from clashing with the
         * overridden getSimpleName() function.
         */
        @get:JvmName("simpleNameLazy")
        private val simpleName: String by lazy {
            // For example, "android.permission.CAMERA" gives "CAMERA"; names without that prefix
            // are returned unchanged.
            permissionName.removePrefix("android.permission.")
        }

        /**
         * Membership in the companion's lists decides dangerous and special; a name found in
         * neither list reports false for both.
         */
        private val dangerous: Boolean by lazy {
            PermissionRepository.COMPANION.sdkDangerousNeededPermission.contains(permissionName)
        }

        private val special: Boolean by lazy {
            PermissionRepository.COMPANION.sdkSpecialNeededPermission.contains(permissionName)
        }
    }

}
