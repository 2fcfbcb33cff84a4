/*
 * Lists the permissions an installed package requests, using a PackageManager fetched lazily from
 * the context. Every failure path returns an empty list, never null or an exception.
 */
package com.zalrobex.weplansdk;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

public final class PackagePermissionsReader implements PermissionsDataSource {
    private final Lazy packageManagerLazy;

    public PackagePermissionsReader(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.packageManagerLazy = LazyKt.lazy(new PackageManagerProvider(context));
    }

    private final PackageManager getPackageManager() {
        return (PackageManager) this.packageManagerLazy.getValue();
    }

    @Override
    public List<String> getPermissions(String appPackage) {
        List<String> list;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appPackage, "appPackage");
        try {
            // 4096 is the value of PackageManager.GET_PERMISSIONS; without that flag,
            // requestedPermissions is not filled in.
            String[] requestedPermissions = getPackageManager().getPackageInfo(appPackage, 4096).requestedPermissions;
            // requestedPermissions is null when the package requests nothing, and that case drops
            // through to the empty list.
            if (requestedPermissions != null) {
                list = kotlin.collections.ArraysKt.toList(requestedPermissions);
                if (list != null) {
                    return list;
                }
            }
            list = Collections.emptyList();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "Collections.emptyList()");
            return list;
        } catch (PackageManager.NameNotFoundException e) {
            list = Collections.emptyList();
            kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "Collections.emptyList<String>()");
            return list;
        }
    }
}
