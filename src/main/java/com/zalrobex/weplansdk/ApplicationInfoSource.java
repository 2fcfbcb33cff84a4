/*
 * Lists the apps installed on the device and resolves their display labels, both through one
 * PackageManager taken from the context at construction.
 */
package com.zalrobex.weplansdk;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ApplicationInfoSource implements AppInfoProvider2 {

    private final PackageManager packageManager;

    public ApplicationInfoSource(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        PackageManager packageManager = context.getPackageManager();
        Intrinsics.checkNotNullExpressionValue(packageManager, "context.packageManager");
        this.packageManager = packageManager;
    }

    @Override
    public List<ApplicationInfo> getInstalledApps() {
        // GET_META_DATA makes each returned ApplicationInfo carry its manifest meta-data bundle,
        // and the non-null check throws rather than pass null on.
        List<ApplicationInfo> installedApplications = packageManager.getInstalledApplications(PackageManager.GET_META_DATA);
        Intrinsics.checkNotNullExpressionValue(installedApplications, "packageManager.getInstal…ageManager.GET_META_DATA)");
        return installedApplications;
    }

    @Override
    public String getAppName(ApplicationInfo applicationInfo) {
        Intrinsics.checkNotNullParameter(applicationInfo, "applicationInfo");
        // The label comes back as a CharSequence that may be styled, and toString keeps only its
        // plain text.
        return packageManager.getApplicationLabel(applicationInfo).toString();
    }
}
