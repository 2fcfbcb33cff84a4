/*
 * Groups permissions shown together as one tab with a shared style, and checks or requests them as
 * a unit. Runtime permissions go out in one batched system request, and each remaining permission
 * opens its own settings screen through requestPermission. The automaticRequest and required flags
 * are mutable but are not read here.
 */
package com.zalrobex.permissions.model

import android.app.Activity
import android.content.Context
import android.os.Build

class PermissionTab(
    val permissions: List<SdkPermission>,
    val style: TabStyle,
    var automaticRequest: Boolean = false,
    var required: Boolean = false
) {
    /**
     * The fixed code passed with every batched request, so results of this tab's request arrive
     * under this code.
     */
    private val requestCode = 1987

    fun areAllGranted(context: Context): Boolean =
            permissions.all { it.isGranted(context) }

    fun areRequiredGranted(context: Context): Boolean {
        // Every SpecialPermission counts as required whatever its own flag; for a tab holding an
        // optional BasicPermission and USAGE_STATS, only USAGE_STATS is checked.
        val requiredPermissions = permissions.filter { it.required || it is SpecialPermission }
        if(requiredPermissions.isEmpty()) {
            return true
        }
        return requiredPermissions.all { it.isGranted(context) }
    }

    fun requestPermissions(activity: Activity) {
        // Splits the list in one pass: BasicPermission instances go to the first list and every
        // other kind goes to the second.
        val (basicPermissions, specialPermissions) = permissions
                .fold(mutableListOf<SdkPermission>() to mutableListOf<SdkPermission>()) { acc, sdkPermission ->
                    when(sdkPermission) {
                        is BasicPermission -> { acc.first.add(sdkPermission) }
                        else -> { acc.second.add(sdkPermission) }
                    }
                    acc
                }
        // Activity.requestPermissions exists only from API 23, so older versions skip the batched
        // request.
        if(basicPermissions.isNotEmpty() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Only permissions not yet granted are asked for, sent as their permission name
            // strings.
            val notGrantedPermissions = basicPermissions
                    .filter { !it.isGranted(activity) }
                    .map { it.value }
                    .toTypedArray()
            activity.requestPermissions(notGrantedPermissions, requestCode)
        }
        // The cast holds because the split above leaves no BasicPermission in this list.
        @Suppress("UNCHECKED_CAST")
        (specialPermissions as List<SpecialPermission>).forEach { it.requestPermission(activity) }
    }
}
