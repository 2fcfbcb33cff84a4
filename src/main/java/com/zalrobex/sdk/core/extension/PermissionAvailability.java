/*
 * Answers whether the given Context currently holds location or phone-state permissions by
 * delegating each check to PermissionHelper. Every method re-checks at call time rather than
 * caching, so results follow permission changes made while the instance lives.
 */
package com.zalrobex.sdk.core.extension;

import android.content.Context;

import com.zalrobex.weplansdk.PermissionHelper;

import kotlin.jvm.internal.Intrinsics;

public final class PermissionAvailability {

    private final Context context;

    /**
     * <p>
     * Class with knowledge of permission availability
     * </p>
     * @param context used for checking against permission
     */
    public PermissionAvailability(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final boolean ofCoarseLocation() {
        return PermissionHelper.INSTANCE.checkPermission(this.context, "android.permission.ACCESS_COARSE_LOCATION");
    }

    public final boolean ofFineLocation() {
        return PermissionHelper.INSTANCE.checkPermission(this.context, "android.permission.ACCESS_FINE_LOCATION");
    }

    /**
     * Coarse is checked first and short-circuits, so the fine-location check only runs when coarse
     * is not held; either one alone is enough to report location as available.
     */
    public final boolean ofLocation() {
        return ofCoarseLocation() || ofFineLocation();
    }

    public final boolean ofReadPhoneState() {
        return PermissionHelper.INSTANCE.checkPermission(this.context, "android.permission.READ_PHONE_STATE");
    }
}
