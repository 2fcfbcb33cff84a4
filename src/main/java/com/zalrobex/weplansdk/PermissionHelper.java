/*
 * Singleton helpers for runtime permissions. It asks an Activity for permissions only where the
 * platform supports that request, and checks whether the current process holds a given permission.
 */
package com.zalrobex.weplansdk;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

/**
 * Helper class for working with run time permissions (android 6.0+)
 */
public final class PermissionHelper {

    public static final PermissionHelper INSTANCE = new PermissionHelper();

    private PermissionHelper() {
    }

    public final void requestPermissions(Activity activity, String[] strArr, int requestCode) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "activity");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(strArr, "permissions");
        // Activity.requestPermissions exists only from API 23. On older versions this method does
        // nothing, and the result callback is never triggered.
        if (Build.VERSION.SDK_INT >= 23) {
            activity.requestPermissions(strArr, requestCode);
        }
    }

    public final boolean checkPermission(Context context, String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "value");
        // The permission is checked against this process's pid and uid. A result of 0 is
        // PackageManager.PERMISSION_GRANTED, so any other result gives false.
        return context.checkPermission(str, android.os.Process.myPid(), android.os.Process.myUid()) == 0;
    }

}
