package com.zalrobex.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobInfo;
import android.app.job.JobParameters;
import android.app.job.JobScheduler;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.notification.StatusBarNotification;
import android.service.quicksettings.TileService;
import android.telephony.TelephonyManager;

import org.joda.time.DateTimeUtils;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

/**
 * The phone around the app, for AppHost: its clocks, job scheduler and alarm manager, system settings screens,
 * quick-settings panel and notification shade, its network, and what a run leaves behind on it.
 */
final class Phone {

    private final Application app;
    /** When each scheduled job falls due, on the elapsed-time clock. */
    private final Map<JobInfo, Long> jobsDue = new IdentityHashMap<>();
    /** How far the phone's wall clock is ahead of this machine's. */
    private long clockOffset;
    private boolean tileAdded;
    /** The call in progress: its number and when it started, on the wall clock. */
    private String callNumber;
    private long callStart;

    private Thread.UncaughtExceptionHandler jvmHandler;
    private ProxySelector jvmNetwork;
    private String realServices;

    Phone(Application app) {
        this.app = app;
    }

    /**
     * The phone comes up around the app: a default uncaught-exception handler as every Android process has (the JVM
     * has none), services that bind for real, view animations that run to their end, a network that reaches this
     * machine only, the system's settings screens, then the app's process starts. switchOff puts the JVM back as it was.
     */
    void switchOn() throws PackageManager.NameNotFoundException {
        jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.out.println("== FATAL EXCEPTION in thread " + thread.getName());
            e.printStackTrace(System.out);
        });
        realServices = System.setProperty("robolectric.bindRealServices", "true");
        ShadowView.setUseRealViewAnimations(true); // view animations run as the screen draws, and end
        jvmNetwork = ProxySelector.getDefault();
        ProxySelector.setDefault(new LocalNetwork());
        installSystemScreens();
        startProviders();
    }

    void switchOff() {
        if (realServices == null) System.clearProperty("robolectric.bindRealServices");
        ShadowView.setUseRealViewAnimations(false);
        ProxySelector.setDefault(jvmNetwork);
        Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
        DateTimeUtils.setCurrentMillisSystem();
    }

    /** The system's settings screens the app opens (usage access, notification access); usage access starts off. */
    private void installSystemScreens() {
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, app.getApplicationInfo().uid,
                app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        for (String action : new String[] {Settings.ACTION_USAGE_ACCESS_SETTINGS, Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS}) {
            ComponentName screen = new ComponentName("com.android.settings", "com.android.settings.Settings$" + action.substring(action.lastIndexOf('.') + 1));
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(screen);
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(screen, filter);
        }
    }

    /** The app's process starts: Android creates its content providers (Robolectric creates them on first use). */
    private void startProviders() throws PackageManager.NameNotFoundException {
        ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (ProviderInfo provider : providers == null ? new ProviderInfo[0] : providers) {
            if (provider.processName == null || provider.processName.equals(app.getPackageName())) {
                app.getContentResolver().acquireContentProviderClient(provider.authority).close();
                System.out.println("== provider " + provider.name + " created");
            }
        }
    }

    /** "Allow" on the settings screen the app opened: usage access through its app op, or notification access. */
    void allowOn(Intent screen, Set<String> only) {
        if (Settings.ACTION_USAGE_ACCESS_SETTINGS.equals(screen.getAction()) && (only == null || only.contains(Manifest.permission.PACKAGE_USAGE_STATS))) {
            shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, app.getApplicationInfo().uid,
                    app.getPackageName(), AppOpsManager.MODE_ALLOWED);
            System.out.println("== usage access allowed");
        } else if (Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS.equals(screen.getAction()) && only == null) {
            for (ResolveInfo listener : app.getPackageManager().queryIntentServices(
                    new Intent("android.service.notification.NotificationListenerService").setPackage(app.getPackageName()), 0)) {
                Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                        new ComponentName(listener.serviceInfo.packageName, listener.serviceInfo.name).flattenToString());
                System.out.println("== notification access allowed to " + listener.serviceInfo.name);
            }
        }
    }

    // ---------------------------------------------------------------- clocks, jobs and alarms

    /** The phone's wall clock: this machine's, moved on by the time passed. */
    private long wallTime() {
        return System.currentTimeMillis() + clockOffset;
    }

    /** The wall clock moves on with the elapsed-time clock (which the host's looper moves). */
    void moveClock(long millis) {
        clockOffset += millis;
        DateTimeUtils.setCurrentMillisOffset(clockOffset);
    }

    /** When an alarm falls due, on the elapsed-time clock. */
    private long dueAt(ShadowAlarmManager.ScheduledAlarm alarm) {
        boolean wall = alarm.type == AlarmManager.RTC || alarm.type == AlarmManager.RTC_WAKEUP;
        return wall ? alarm.triggerAtTime - wallTime() + SystemClock.elapsedRealtime() : alarm.triggerAtTime;
    }

    /**
     * When a scheduled job falls due: its delay after it was scheduled; a periodic one at the start of its flex
     * window (at once for a plain setPeriodic), then once a period.
     */
    private long dueAt(JobInfo job) {
        return jobsDue.computeIfAbsent(job, j -> SystemClock.elapsedRealtime()
                + (j.isPeriodic() ? j.getIntervalMillis() - j.getFlexMillis() : j.getMinLatencyMillis()));
    }

    /** When the next alarm or job falls due, on the elapsed-time clock (no later than the given time). */
    long nextDue(long latest) {
        long next = latest;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) next = Math.min(next, dueAt(alarm));
        for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) next = Math.min(next, dueAt(job));
        return next;
    }

    /** Fires the alarms and runs the jobs that are due. */
    boolean runDue() throws ClassNotFoundException {
        boolean acted = false;
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            if (dueAt(alarm) <= SystemClock.elapsedRealtime()) {
                System.out.println("== alarm " + describe(alarm));
                alarms().fireAlarm(alarm);
                acted = true;
            }
        }
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            if (dueAt(job) <= SystemClock.elapsedRealtime()) {
                runJob(job.getService(), job.getId(), job.getExtras());
                if (job.isPeriodic()) {
                    jobsDue.put(job, dueAt(job) + job.getIntervalMillis());
                } else if (scheduler.getPendingJob(job.getId()) == job) {
                    scheduler.cancel(job.getId());
                }
                acted = true;
            }
        }
        return acted;
    }

    void runJob(ComponentName service, int id, PersistableBundle extras) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends JobService> type = (Class<? extends JobService>) Class.forName(service.getClassName());
        JobService job = Robolectric.buildService(type).create().get();
        JobParameters params = new JobParameters(null, null, id, extras, null, null, 0, false, false, false, null, null, null);
        System.out.println("== job " + id + " " + type.getName() + " onStartJob: " + job.onStartJob(params));
    }

    private ShadowAlarmManager alarms() {
        return shadowOf(app.getSystemService(AlarmManager.class));
    }

    // ---------------------------------------------------------------- the phone's other starts

    /** A restart: alarms, unpersisted jobs and notifications are gone; then BOOT_COMPLETED to its receivers. */
    void reboot() {
        AlarmManager alarmManager = app.getSystemService(AlarmManager.class);
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            if (alarm.operation != null) alarmManager.cancel(alarm.operation);
            else alarmManager.cancel(alarm.onAlarmListener);
        }
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            if (!job.isPersisted()) scheduler.cancel(job.getId());
        }
        app.getSystemService(NotificationManager.class).cancelAll();
        broadcast(Intent.ACTION_BOOT_COMPLETED);
    }

    /** A system broadcast to the app's receivers that listen for it. */
    void broadcast(String action) {
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(intent, 0)) {
            System.out.println("== " + action + " to " + receiver.activityInfo.name);
        }
        app.sendBroadcast(intent);
    }

    /** A tap on the app's quick-settings tile; the first one adds the tile to the panel. */
    void tapTile() throws ClassNotFoundException {
        ResolveInfo info = app.getPackageManager().resolveService(new Intent(TileService.ACTION_QS_TILE).setPackage(app.getPackageName()), 0);
        if (info == null) throw new AssertionError("no quick-settings tile in the manifest");
        @SuppressWarnings("unchecked")
        Class<? extends TileService> type = (Class<? extends TileService>) Class.forName(info.serviceInfo.name);
        TileService tile = Robolectric.buildService(type).create().get();
        if (!tileAdded) {
            tile.onTileAdded();
            tileAdded = true;
        }
        tile.onStartListening();
        tile.onClick();
        tile.onStopListening();
        System.out.println("== tapped the tile " + type.getName());
    }

    /** The user places a call: the line goes off-hook (the phone tells listeners no number for an outgoing call). */
    void dial(String number) {
        callNumber = number;
        callStart = wallTime();
        System.out.println("== call to " + number);
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK, number);
    }

    /** The call ends: the line is idle again, and the call log holds the call. */
    void hangUp() {
        shadowOf(app.getSystemService(TelephonyManager.class)).setCallState(TelephonyManager.CALL_STATE_IDLE, null);
        PhoneState.PhoneData.logCall(callNumber, "outgoing", (int) ((wallTime() - callStart) / 1000), callStart);
        System.out.println("== call to " + callNumber + " ended");
    }

    /** A tap on a posted notification whose title or text holds the given text. */
    void tapNotification(String text) throws Exception {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        for (StatusBarNotification posted : manager.getActiveNotifications()) {
            Notification notification = posted.getNotification();
            if ((title(notification) + "\n" + text(notification)).contains(text) && notification.contentIntent != null) {
                notification.contentIntent.send();
                if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) manager.cancel(posted.getTag(), posted.getId());
                return;
            }
        }
        throw new AssertionError("no notification with " + text);
    }

    // ---------------------------------------------------------------- what a run leaves behind

    /** Prints the notifications posted, the scheduled jobs and alarms, the preferences and each database table's rows. */
    void report() {
        System.out.println("== notifications:");
        for (Notification notification : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            boolean blank = notification.extras.getCharSequence(Notification.EXTRA_TITLE) == null && notification.extras.getCharSequence(Notification.EXTRA_TEXT) == null;
            System.out.println("  [" + notification.getChannelId() + "] " + (blank ? "(no title or text)" : title(notification) + ": " + text(notification)));
            // What its style shows when expanded: the summary, the big text, the lines.
            for (String key : new String[] {Notification.EXTRA_SUMMARY_TEXT, Notification.EXTRA_BIG_TEXT}) {
                CharSequence more = notification.extras.getCharSequence(key);
                if (more != null) System.out.println("    " + more.toString().replace("\n", "\n    "));
            }
            CharSequence[] lines = notification.extras.getCharSequenceArray(Notification.EXTRA_TEXT_LINES);
            for (CharSequence line : lines == null ? new CharSequence[0] : lines) System.out.println("    " + line);
        }
        System.out.println("== jobs:");
        for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            System.out.println("  #" + job.getId() + " " + job.getService().getClassName()
                    + (job.isPeriodic() ? " every " + job.getIntervalMillis() / 60000 + " min" : " after " + job.getMinLatencyMillis() / 1000 + " s")
                    + (job.isPersisted() ? ", persisted" : "") + ", due in " + (dueAt(job) - SystemClock.elapsedRealtime()) / 1000 + " s");
        }
        System.out.println("== alarms:");
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms().getScheduledAlarms()) {
            System.out.println("  " + describe(alarm));
        }
        System.out.println("== preferences:");
        // The files written so far, and the ones the app opened (kept in memory until written).
        Set<String> names = new TreeSet<>();
        File[] files = new File(app.getDataDir(), "shared_prefs").listFiles();
        for (File file : files == null ? new File[0] : files) names.add(file.getName());
        Map<String, Map<File, ?>> opened = ReflectionHelpers.getStaticField(
                ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.app.ContextImpl"), "sSharedPrefsCache");
        if (opened != null && opened.get(app.getPackageName()) != null) opened.get(app.getPackageName()).keySet().forEach(file -> names.add(file.getName()));
        for (String file : names) {
            String name = file.replaceAll("\\.xml$", "");
            StringBuilder values = new StringBuilder();
            new TreeMap<>(app.getSharedPreferences(name, 0).getAll()).forEach((key, value) -> {
                String text = String.valueOf(value);
                values.append(values.length() == 0 ? "" : ", ").append(key).append('=').append(text.length() > 40 ? text.substring(0, 40) + "…" : text);
            });
            System.out.println("  " + name + ": " + values);
        }
        System.out.println("== databases:");
        File[] databases = app.getDatabasePath("x").getParentFile().listFiles();
        Arrays.sort(databases == null ? new File[0] : databases);
        for (File file : databases == null ? new File[0] : databases) {
            if (file.getName().matches(".*-(journal|wal|shm)")) continue;
            StringBuilder counts = new StringBuilder();
            try (SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
                 Cursor tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' ORDER BY name", null)) {
                while (tables.moveToNext()) {
                    try (Cursor count = db.rawQuery("SELECT COUNT(*) FROM \"" + tables.getString(0) + "\"", null)) {
                        count.moveToFirst();
                        counts.append(counts.length() == 0 ? "" : ", ").append(tables.getString(0)).append(' ').append(count.getLong(0));
                    }
                }
            } catch (RuntimeException e) {
                counts.append("not readable: ").append(e.getMessage());
            }
            System.out.println("  " + file.getName() + ": " + counts);
        }
    }

    private String describe(ShadowAlarmManager.ScheduledAlarm alarm) {
        boolean wall = alarm.type == AlarmManager.RTC || alarm.type == AlarmManager.RTC_WAKEUP;
        Intent target = alarm.operation == null ? null : shadowOf(alarm.operation).getSavedIntent();
        return (target == null ? "listener" : target.getComponent() != null ? target.getComponent().getClassName() : target.getAction())
                + (wall ? " at " + new Date(alarm.triggerAtTime) : " at elapsed " + alarm.triggerAtTime + " ms")
                + (alarm.interval > 0 ? ", every " + alarm.interval / 60000 + " min" : "");
    }

    private static String title(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TITLE));
    }

    private static String text(Notification notification) {
        return String.valueOf(notification.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    /** The phone's network reaches this machine only: a connection elsewhere goes to a closed local port and fails. */
    private static final class LocalNetwork extends ProxySelector {
        @Override
        public List<Proxy> select(URI uri) {
            String host = uri.getHost();
            boolean local = host == null || host.equals("localhost") || host.startsWith("127.") || host.equals("[::1]") || host.equals("::1");
            return Collections.singletonList(local ? Proxy.NO_PROXY : new Proxy(Proxy.Type.HTTP, new InetSocketAddress(InetAddress.getLoopbackAddress(), 9)));
        }

        @Override
        public void connectFailed(URI uri, SocketAddress address, IOException e) {
        }
    }
}
