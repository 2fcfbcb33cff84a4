/*
 * Lazy initializer that returns the PackageManager of the Context it captured.
 * PackagePermissionsReader wraps it in LazyKt.lazy, so the lookup waits until permissions are
 * first requested.
 */
package com.zalrobex.weplansdk;

import android.content.Context;
import android.content.pm.PackageManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PackageManagerProvider extends Lambda<PackageManager> implements Function0<PackageManager> {
    final /* synthetic */ Context $context;

    PackageManagerProvider(Context context) {
        super(0);
        this.$context = context;
    }

    @Override
    public final PackageManager invoke() {
        return this.$context.getPackageManager();
    }
}
