/*
 * Decides whether an SDK permission is granted. Usage stats and apps usage each have their own
 * permission object, and every other permission is checked by passing its string value to
 * PermissionHelper.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.permissions.model.MarketSharePermission;
import com.zalrobex.sdk.core.permissions.model.SdkPermission;
import com.zalrobex.sdk.core.permissions.model.UsageStatsPermission;

public final class PermissionChecker {
    public static final PermissionChecker INSTANCE = new PermissionChecker();

    private PermissionChecker() {
    }

    private static boolean isUsageStatsSupported() {
        return AndroidVersion.isSupported();
    }

    private static boolean checkPermission(SdkPermission permission, Context context) {
        return PermissionHelper.INSTANCE.checkPermission(context, permission.getValue());
    }

    public static boolean isPermissionGranted(Context context, SdkPermission permission) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(permission, "permission");
        if (kotlin.jvm.internal.Intrinsics.areEqual(permission, SdkPermission.USAGE_STATS.INSTANCE)) {
            // The && short-circuits, so UsageStatsPermission is never created when the platform
            // check fails.
            return isUsageStatsSupported() && new UsageStatsPermission(context).isGranted();
        } else if (kotlin.jvm.internal.Intrinsics.areEqual(permission, SdkPermission.APPS_USAGE.INSTANCE)) {
            // Apps usage is decided by MarketSharePermission, not by the permission's string
            // value.
            return new MarketSharePermission(context).isGranted();
        } else {
            // Every permission other than the two above is checked by its getValue string.
            return checkPermission(permission, context);
        }
    }
}
