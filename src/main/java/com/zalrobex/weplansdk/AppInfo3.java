/*
 * Reads the host app's package name, version code and version name from the Android Context and
 * PackageManager. The two version lookups log their result at debug level, and on a lookup failure
 * they log the error and return a fallback instead of throwing.
 */
package com.zalrobex.weplansdk;

import android.content.Context;
import android.content.pm.PackageManager;

import com.zalrobex.utils.logger.Logger;

import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class AppInfo3 {

    public static final AppInfo3 INSTANCE = new AppInfo3();

    private AppInfo3() {}

    @NotNull
    public final String getPackageName(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String packageName = context.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "context.packageName");
        return packageName;
    }

    public final int getVersionCode(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        int version;
        try {
            // Flag 0 asks for no extra PackageInfo sections. Only versionCode is read.
            version = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.Log.error(e, "Error getAppVersion");
            // A package that cannot be found yields 0. The value is still logged below.
            version = 0;
        }

        Logger.Log.debug("getAppVersion: %s", version);

        return version;
    }

    @NotNull
    public final String getVersionName(@NotNull Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        String versionName;

        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            Intrinsics.checkNotNullExpressionValue(versionName, "context.packageManager.g…ckageName, 0).versionName");
        } catch (PackageManager.NameNotFoundException e) {
            Logger.Log.error(e, "Error getAppVersionName");
            // On a failed lookup the name is empty rather than null, which keeps the @NotNull
            // return contract.
            versionName = "";
        }

        Logger.Log.debug("getAppVersionName: %s", versionName);

        return versionName;
    }
}
