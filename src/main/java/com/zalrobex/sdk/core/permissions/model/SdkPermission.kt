package com.zalrobex.sdk.core.permissions.model

/**
 * Each subclass is a single object carrying a permission string and a special flag.
 */
sealed class SdkPermission(val value: String, val isSpecial: Boolean = false) {

    object NOTIFICATION : SdkPermission("android.permission.BIND_NOTIFICATION_LISTENER_SERVICE", true)

    object ACTIVITY_RECOGNITION : SdkPermission("android.permission.ACTIVITY_RECOGNITION")

    object KILL_APPS : SdkPermission("android.permission.KILL_BACKGROUND_PROCESSES")

    /**
     * Special, and its value is not an android.permission name, so it cannot be checked as an OS
     * permission string.
     */
    object APPS_USAGE : SdkPermission("apps_usage", true)

    object READ_CALL_LOG : SdkPermission("android.permission.READ_CALL_LOG")

    object READ_PHONE_STATE : SdkPermission("android.permission.READ_PHONE_STATE")

    object ACCESS_BACKGROUND_LOCATION : SdkPermission("android.permission.ACCESS_BACKGROUND_LOCATION")

    object ACCESS_FINE_LOCATION : SdkPermission("android.permission.ACCESS_FINE_LOCATION")

    object ACCESS_COARSE_LOCATION : SdkPermission("android.permission.ACCESS_COARSE_LOCATION")

    /**
     * Special. This value is the only entry in the repository's special-permission list.
     */
    object USAGE_STATS : SdkPermission("android.permission.PACKAGE_USAGE_STATS", true)
}
