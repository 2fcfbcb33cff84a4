package com.zalrobex.weplansdk;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * The apps that have a running process, read from the ActivityManager. Only devices before
 * Android 5.1 list the processes of other apps, and RunningAppsProvider uses this source on those
 * alone.
 */
public final class AppsInfoDataSource implements AppsSource<AppsInfoDataSource.RunningApp> {

    private final Context context;

    public AppsInfoDataSource(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public List<RunningApp> get() {
        ActivityManager activityManager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager != null ? activityManager.getRunningAppProcesses() : null;
        if (processes == null) {
            return Collections.emptyList();
        }
        PackageManager packageManager = this.context.getPackageManager();
        List<RunningApp> apps = new ArrayList<>(processes.size());
        for (ActivityManager.RunningAppProcessInfo process : processes) {
            apps.add(new RunningApp(process.processName, process.uid, isEnabled(packageManager, process)));
        }
        return apps;
    }

    /**
     * Whether the app owning the process is enabled. A package that cannot be found counts as
     * disabled.
     */
    private static boolean isEnabled(PackageManager packageManager, ActivityManager.RunningAppProcessInfo process) {
        String[] packages = process.pkgList;
        String packageName = packages != null && packages.length > 0 ? packages[0] : process.processName;
        try {
            return packageManager.getApplicationInfo(packageName, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static final class RunningApp implements AppInfo {
        private final String name;
        private final int uid;
        private final boolean enabled;

        RunningApp(String name, int uid, boolean enabled) {
            this.name = name;
            this.uid = uid;
            this.enabled = enabled;
        }

        @Override
        public boolean isEnabled() {
            return enabled;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public int getUid() {
            return uid;
        }
    }
}
