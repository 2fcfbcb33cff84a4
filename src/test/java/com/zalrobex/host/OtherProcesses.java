package com.zalrobex.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.app.Application;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Intent;
import android.content.pm.ComponentInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.os.Process;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The processes the manifest names (android:process, e.g. the SDK's ":weplansdk"). Robolectric runs one process; Android
 * starts a named one the first time a component of it is asked for: a broadcast to its receiver, a service started,
 * a job for its service. Then, once, its content providers are created and the application's onCreate runs with the
 * running process (ActivityManager's list, as the app reads it) reported as that one.
 */
final class OtherProcesses {

    private final Application app;
    private final Set<String> started = new HashSet<>();
    private int broadcastsSeen;
    private int servicesSeen;

    OtherProcesses(Application app) {
        this.app = app;
    }

    /** A component the host itself starts ("receiver:", "job:", "service:"): its process starts first. */
    void starting(String className) {
        ComponentName component = new ComponentName(app, className);
        PackageManager pm = app.getPackageManager();
        try {
            start(pm.getReceiverInfo(component, 0));
            return;
        } catch (PackageManager.NameNotFoundException notReceiver) {
            // a service, a job's service or an activity
        }
        try {
            start(pm.getServiceInfo(component, 0));
        } catch (PackageManager.NameNotFoundException notService) {
            // an activity: it runs in the app's process here
        }
    }

    /** After a step: the process of each component the app asked for since the last look. True when one started. */
    boolean check() {
        int before = started.size();
        PackageManager pm = app.getPackageManager();
        List<Intent> broadcasts = shadowOf(app).getBroadcastIntents();
        for (; broadcastsSeen < broadcasts.size(); broadcastsSeen++) {
            for (ResolveInfo receiver : pm.queryBroadcastReceivers(broadcasts.get(broadcastsSeen), 0)) {
                start(receiver.activityInfo);
            }
        }
        List<Intent> services = shadowOf(app).getAllStartedServices();
        for (; servicesSeen < services.size(); servicesSeen++) {
            ResolveInfo service = pm.resolveService(services.get(servicesSeen), 0);
            if (service != null) start(service.serviceInfo);
        }
        for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            try {
                start(pm.getServiceInfo(job.getService(), 0));
            } catch (PackageManager.NameNotFoundException e) {
                // a job of another package
            }
        }
        return started.size() > before;
    }

    private void start(ComponentInfo component) {
        String name = component.processName;
        if (name == null || name.equals(app.getPackageName()) || !started.add(name)) return; // the app's own process
        System.out.println("== process " + name + " starts for " + component.name);
        ActivityManager am = app.getSystemService(ActivityManager.class);
        List<RunningAppProcessInfo> appProcesses = new ArrayList<>(am.getRunningAppProcesses());
        RunningAppProcessInfo process = new RunningAppProcessInfo(name, Process.myPid(), new String[] {app.getPackageName()});
        shadowOf(am).setProcesses(List.of(process));
        try {
            PackageManager pm = app.getPackageManager();
            for (ProviderInfo provider : pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
                if (name.equals(provider.processName)) {
                    @SuppressWarnings("unchecked")
                    Class<? extends ContentProvider> type = (Class<? extends ContentProvider>) Class.forName(provider.name);
                    Robolectric.buildContentProvider(type).create(provider);
                }
            }
            app.onCreate();
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new AssertionError("process " + name + " can't start", e);
        } finally {
            // The app's own process stays the one this JVM is; the other is listed beside it, as ActivityManager does.
            process.pid = Process.myPid() + started.size();
            appProcesses.add(process);
            shadowOf(am).setProcesses(appProcesses);
        }
    }
}
