/*
 * Callbacks, each given the SdkPermission concerned, reporting the outcome of asking for a
 * permission: needed, disabled, granted, not OS-compatible, or previously denied.
 */
package com.zalrobex.sdk.core.permissions.model;

public interface WeplanPermissionAskListener {
    void onNeedPermission(SdkPermission sdkPermission);

    void onPermissionDisabled(SdkPermission sdkPermission);

    void onPermissionGranted(SdkPermission sdkPermission);

    void onPermissionNotOSCompatible(SdkPermission sdkPermission);

    void onPermissionPreviouslyDenied(SdkPermission sdkPermission);
}
