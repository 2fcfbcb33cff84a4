/*
 * Chooses how the running-app list is produced. When AndroidVersion.isRunningAppsRestricted() is
 * true, create returns a source that always yields an empty list. Otherwise it returns a
 * KillableAppsProvider wired with an SDK instance, app info and package permission readers, and a
 * KILL_APPS permission check.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import com.zalrobex.sdk.core.permissions.model.SdkPermission;

import java.util.Collections;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RunningAppsProvider {

    public static final Factory factory = new Factory(null);

    public static final class Factory {
        private Factory() { }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final AppInfoListProvider create(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            return AndroidVersion.isRunningAppsRestricted() ? new EmptyRunningAppsSource() : new KillableAppsProvider<>(
                    SdkFactory2.Companion.create(context),
                    new AppsInfoDataSource(context),
                    new PackagePermissionsReader(context),
                    new Function0<Boolean>() {
                        @Override
                        public final Boolean invoke() {
                            // Evaluated each time the provider invokes it, so a grant or revoke
                            // after creation is picked up.
                            return PermissionChecker.INSTANCE.isPermissionGranted(context, SdkPermission.KILL_APPS.INSTANCE);
                        }
                    });
        }

        public static final class EmptyRunningAppsSource implements AppInfoListProvider {
            @Override
            public List<AppInfo4> get() {
                // Collections.emptyList() is a shared immutable list; callers must not add to it.
                List<AppInfo4> emptyList = Collections.emptyList();
                Intrinsics.checkNotNullExpressionValue(emptyList, "Collections.emptyList()");
                return emptyList;
            }
        }
    }
}
