package com.zalrobex.host;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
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
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.service.quicksettings.TileService;
import android.view.InputDevice;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.AbsSpinner;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import org.joda.time.DateTimeUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Deque;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * The app's host: Robolectric creates the application from the manifest, and this plays the phone and the user's
 * hands. It starts the app as a user would, waits for the work each step starts, answers the system's dialogs and
 * screens, runs the jobs and alarms that fall due, then prints what is on the screen (the Activity and the dialogs
 * and popups over it) and writes a PNG of it under target/screens/. The README's "Run the app" lists the actions.
 *
 * <pre>
 * mvn test -Dtest=AppHost                                  # tap on the launcher icon
 * mvn test -Dtest=AppHost -Dscreen=com.zalrobex.phonestats.ui.settings.SettingsActivity -Dextras=key=value,flag=true
 * mvn test -Dtest=AppHost -Dscreen=receiver:com.zalrobex.phonestats.BootReceiver -Daction=android.intent.action.BOOT_COMPLETED
 * mvn test -Dtest=AppHost -Dscreen=job:com.zalrobex.phonestats.SyncJobService
 * mvn test -Dtest=AppHost -Dactions="click:Accept;type:edit_text=42;back;allow;time:1d;state" -Dwait=30
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w393dp-h851dp") // a phone's screen (Robolectric's default is a small 320 x 470)
public class AppHost {

    /** How long nothing may happen before a step counts as done. */
    private static final long QUIET_MILLIS = 300;
    private static final int RESUMED = 0, PAUSED = 1, STOPPED = 2;

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<Activity, Integer> states = new HashMap<>();
    /** Permission requests the system dialog was shown for; the one not yet answered is on screen. */
    private final Set<Object> asked = Collections.newSetFromMap(new IdentityHashMap<>());
    private ShadowActivity.PermissionsRequest permissionDialog;
    /** The screen of another app (settings, browser, home) in front of the app, or null. */
    private Intent outside;
    private final Map<WebView, String> pages = new WeakHashMap<>();
    /** When each scheduled job falls due, on the phone's elapsed-time clock. */
    private final Map<JobInfo, Long> jobsDue = new IdentityHashMap<>();
    /** How far the phone's wall clock is ahead of this machine's. */
    private long clockOffset;
    private boolean tileAdded;
    private int shot;
    private Bitmap display;

    @Test
    public void run() throws Exception {
        Thread.UncaughtExceptionHandler jvmHandler = Thread.getDefaultUncaughtExceptionHandler();
        // Every Android process has a default handler (RuntimeInit's): it reports the crash. The JVM has none.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            System.out.println("== FATAL EXCEPTION in thread " + thread.getName());
            e.printStackTrace(System.out);
        });
        String realServices = System.setProperty("robolectric.bindRealServices", "true"); // bindService creates the service
        java.net.ProxySelector network = java.net.ProxySelector.getDefault();
        java.net.ProxySelector.setDefault(new LocalNetwork());
        try {
            System.out.println("== application " + app.getClass().getName());
            installSystemScreens();
            startProviders();
            start(System.getProperty("screen", ""));
            settle();
            show();
            for (String action : System.getProperty("actions", "").split(";")) {
                if (!action.trim().isEmpty()) {
                    try {
                        act(action.trim());
                    } catch (AssertionError e) {
                        System.out.println("== " + e.getMessage());
                        report();
                        throw e;
                    }
                    settle();
                    show();
                }
            }
            report();
        } finally {
            if (realServices == null) System.clearProperty("robolectric.bindRealServices");
            java.net.ProxySelector.setDefault(network);
            Thread.setDefaultUncaughtExceptionHandler(jvmHandler);
            DateTimeUtils.setCurrentMillisSystem();
        }
    }

    private void start(String screen) throws Exception {
        if (screen.startsWith("receiver:")) {
            Intent intent = new Intent(System.getProperty("action")).setComponent(new ComponentName(app, screen.substring(9)));
            app.sendBroadcast(extras(intent));
            System.out.println("== broadcast " + intent.getAction() + " to " + screen.substring(9));
        } else if (screen.startsWith("job:")) {
            runJob(new ComponentName(app, screen.substring(4)), 0, null);
        } else if (screen.startsWith("service:")) {
            @SuppressWarnings("unchecked")
            Class<? extends android.app.Service> service = (Class<? extends android.app.Service>) Class.forName(screen.substring(8));
            Robolectric.buildService(service, extras(new Intent())).create().startCommand(0, 1);
            System.out.println("== started " + screen);
        } else if (screen.isEmpty()) {
            launch();
        } else {
            open(extras(new Intent().setClassName(app, screen)));
        }
    }

    // ---------------------------------------------------------------- the phone: activities, windows, waiting

    /** A tap on the launcher icon: the app's task comes to the front, or the launcher activity starts. */
    private void launch() throws Exception {
        if (!stack.isEmpty()) {
            outside = null;
            bringBack(stack.peek());
            return;
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(intent, 0);
        if (launchers.isEmpty()) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
        outside = null;
        open(intent.setClassName(app, launchers.get(0).activityInfo.name));
    }

    private void open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        ActivityController<? extends Activity> below = stack.peek();
        if (below != null && state(below) == RESUMED) {
            below.pause();
            states.put(below.get(), PAUSED);
        }
        System.out.println("== start " + type.getName());
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        stack.push(controller);
        states.put(controller.get(), RESUMED);
        if (below != null && state(below) == PAUSED) {
            below.saveInstanceState(new Bundle()).stop();
            states.put(below.get(), STOPPED);
        }
    }

    private int state(ActivityController<? extends Activity> controller) {
        return states.getOrDefault(controller.get(), RESUMED);
    }

    /** The activity under a screen that went away comes back to the front. */
    private void bringBack(ActivityController<? extends Activity> controller) {
        if (state(controller) == STOPPED) controller.restart();
        if (state(controller) != RESUMED) controller.resume();
        states.put(controller.get(), RESUMED);
    }

    private void close(ActivityController<? extends Activity> controller) {
        if (state(controller) == RESUMED) controller.pause();
        if (state(controller) != STOPPED) controller.stop();
        controller.destroy();
        states.remove(controller.get());
    }

    /** Opens the activities the app started, in order; other apps' screens come in front as "outside" screens. */
    private boolean followStartedActivities() throws ClassNotFoundException {
        boolean acted = false;
        Intent next;
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            acted = true;
            if (PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) continue; // the dialog: askPermissions
            ComponentName target = next.getComponent();
            if (target == null) {
                ResolveInfo info = app.getPackageManager().resolveActivity(next, PackageManager.MATCH_DEFAULT_ONLY);
                target = info == null ? null : new ComponentName(info.activityInfo.packageName, info.activityInfo.name);
            }
            if (target == null || !target.getPackageName().equals(app.getPackageName())) {
                goOutside(next, target);
                continue;
            }
            if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
                while (!stack.isEmpty()) close(stack.pop());
            } else if ((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
                String name = target.getClassName();
                if (stack.stream().anyMatch(c -> c.get().getClass().getName().equals(name))) {
                    ActivityController<? extends Activity> gone;
                    do {
                        gone = stack.pop();
                        close(gone);
                    } while (!gone.get().getClass().getName().equals(name));
                }
            }
            outside = null;
            open(next.setComponent(target));
        }
        boolean finished = false;
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            close(stack.pop());
            finished = true;
        }
        if (finished && !stack.isEmpty() && outside == null) bringBack(stack.peek());
        if (finished && stack.isEmpty() && outside == null) goOutside(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), null);
        return acted || finished;
    }

    private void goOutside(Intent intent, ComponentName target) {
        System.out.println("== outside the app: " + intent + (target == null ? " (no app on the phone takes it)" : " -> " + target.flattenToShortString()));
        outside = intent;
        ActivityController<? extends Activity> top = stack.peek();
        if (top != null && state(top) != STOPPED) {
            if (state(top) == RESUMED) top.pause();
            top.saveInstanceState(new Bundle()).stop();
            states.put(top.get(), STOPPED);
        }
    }

    /** Back from another app's screen to the app's. */
    private void backToApp() {
        System.out.println("== back to the app");
        outside = null;
        if (!stack.isEmpty()) bringBack(stack.peek());
    }

    /** The app's process starts: Android creates its content providers (Robolectric creates them on first use). */
    private void startProviders() throws Exception {
        android.content.pm.ProviderInfo[] providers = app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers;
        for (android.content.pm.ProviderInfo provider : providers == null ? new android.content.pm.ProviderInfo[0] : providers) {
            if (provider.processName == null || provider.processName.equals(app.getPackageName())) {
                app.getContentResolver().acquireContentProviderClient(provider.authority).close();
                System.out.println("== provider " + provider.name + " created");
            }
        }
    }

    /** The system screens the app opens: usage access, notification access. */
    private void installSystemScreens() {
        // Usage access starts as on a new phone: not allowed until the user allows it.
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_DEFAULT);
        for (String action : new String[] {Settings.ACTION_USAGE_ACCESS_SETTINGS, Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS}) {
            ComponentName screen = new ComponentName("com.android.settings", "com.android.settings.Settings$" + action.substring(action.lastIndexOf('.') + 1));
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(screen);
            IntentFilter filter = new IntentFilter(action);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(screen, filter);
        }
    }

    /**
     * Runs the main looper, with the phone's clock following real time, until the work the last step started is
     * done: no thread of the app's busy, nothing started, asked for or fallen due, for a moment. -Dwait caps it.
     */
    private void settle() throws Exception {
        long cap = Long.getLong("wait", 10);
        long deadline = System.currentTimeMillis() + cap * 1000;
        long quietSince = System.currentTimeMillis();
        long last = System.nanoTime();
        while (true) {
            long now = System.nanoTime();
            frame(Duration.ofNanos(Math.max(now - last, 1_000_000)));
            last = now;
            boolean acted = followStartedActivities() | askPermissions() | servePages() | runDue();
            String busy = busyThread();
            if (acted || busy != null) {
                quietSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - quietSince >= QUIET_MILLIS) {
                return;
            }
            if (System.currentTimeMillis() > deadline) {
                System.out.println("== still busy after " + cap + " s: " + busy + " (-Dwait=SECONDS waits longer)");
                return;
            }
            Thread.sleep(10);
        }
    }

    /**
     * The clock moves on by the given time, the main looper runs what falls due, and the screen draws a frame:
     * Robolectric draws no window itself, and drawing is what moves view animations and settling scrolls on.
     */
    private void frame(Duration time) {
        looper.idleFor(time);
        for (View root : windows()) {
            if (root.getWidth() <= 0 || root.getHeight() <= 0) continue;
            if (display == null || display.getWidth() < root.getWidth() || display.getHeight() < root.getHeight()) {
                display = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            }
            root.draw(new Canvas(display));
        }
    }

    /** A thread running the app's code (or Room's and LiveData's for it), or null. */
    private static String busyThread() {
        for (Map.Entry<Thread, StackTraceElement[]> entry : Thread.getAllStackTraces().entrySet()) {
            Thread thread = entry.getKey();
            if (thread == Thread.currentThread() || (thread.getState() != Thread.State.RUNNABLE && thread.getState() != Thread.State.BLOCKED)) {
                continue;
            }
            for (StackTraceElement frame : entry.getValue()) {
                String name = frame.getClassName();
                if (name.startsWith("com.zalrobex.") || name.startsWith("androidx.room.") || name.startsWith("androidx.arch.")) {
                    return thread.getName() + " in " + frame;
                }
            }
        }
        return null;
    }

    /** The windows on the screen, bottom to top: the top activity's, then its dialogs, then popups. */
    private List<View> windows() {
        List<View> on = new ArrayList<>();
        if (stack.isEmpty() || outside != null) return on;
        View decor = stack.peek().get().getWindow().getDecorView();
        on.add(decor);
        List<View> all = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        Set<Object> tokens = new HashSet<>(Arrays.asList(stack.peek().get().getWindow().getAttributes().token, decor.getWindowToken()));
        for (int pass = 0; pass < 2; pass++) {
            for (View root : new ArrayList<>(all)) {
                if (!on.contains(root) && root.getVisibility() == View.VISIBLE && root.getLayoutParams() instanceof WindowManager.LayoutParams
                        && tokens.contains(((WindowManager.LayoutParams) root.getLayoutParams()).token)) {
                    on.add(root);
                    tokens.add(root.getWindowToken());
                }
            }
        }
        on.sort((a, b) -> Integer.compare(layer(a, decor), layer(b, decor)));
        return on;
    }

    private static int layer(View root, View decor) {
        int type = ((WindowManager.LayoutParams) root.getLayoutParams()).type;
        return root == decor ? 0 : type < WindowManager.LayoutParams.FIRST_SUB_WINDOW ? 1 : type <= WindowManager.LayoutParams.LAST_SUB_WINDOW ? 2 : 3;
    }

    private View topWindow() {
        List<View> on = windows();
        if (on.isEmpty()) throw new AssertionError(outside != null ? "the app is not on screen (" + outside.getAction() + "): back returns to it" : "no activity on screen");
        return on.get(on.size() - 1);
    }

    // ---------------------------------------------------------------- the phone: system dialogs, web pages, jobs, alarms

    /** A permission request of the top activity brings up the system's dialog, which pauses the activity. */
    private boolean askPermissions() {
        if (stack.isEmpty() || permissionDialog != null) return false;
        ActivityController<? extends Activity> top = stack.peek();
        ShadowActivity.PermissionsRequest request = shadowOf(top.get()).getLastRequestedPermission();
        if (request == null || !asked.add(request)) return false;
        String[] names = request.requestedPermissions;
        if (Arrays.stream(names).allMatch(p -> app.checkSelfPermission(p) == PackageManager.PERMISSION_GRANTED)) {
            int[] results = new int[names.length];
            top.get().onRequestPermissionsResult(request.requestCode, names, results);
            return true;
        }
        System.out.println("== system dialog: " + app.getPackageManager().getApplicationLabel(app.getApplicationInfo())
                + " asks for " + String.join(", ", names) + " (allow, allow:NAME,..., deny)");
        permissionDialog = request;
        if (state(top) == RESUMED) {
            top.pause();
            states.put(top.get(), PAUSED);
        }
        return true;
    }

    /** The user's answer on the permission dialog or on the settings screen: grants all asked, or only the named. */
    private void answer(Set<String> only) throws Exception {
        if (permissionDialog == null && outside != null) {
            String action = outside.getAction();
            if (Settings.ACTION_USAGE_ACCESS_SETTINGS.equals(action) && (only == null || only.contains(Manifest.permission.PACKAGE_USAGE_STATS))) {
                AppOpsManager appOps = app.getSystemService(AppOpsManager.class);
                shadowOf(appOps).setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, app.getApplicationInfo().uid, app.getPackageName(), AppOpsManager.MODE_ALLOWED);
                System.out.println("== usage access allowed");
            } else if (Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS.equals(action) && only == null) {
                List<ResolveInfo> listeners = app.getPackageManager().queryIntentServices(
                        new Intent("android.service.notification.NotificationListenerService").setPackage(app.getPackageName()), 0);
                for (ResolveInfo listener : listeners) {
                    Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                            new ComponentName(listener.serviceInfo.packageName, listener.serviceInfo.name).flattenToString());
                    System.out.println("== notification access allowed to " + listener.serviceInfo.name);
                }
            }
            // Whatever the app starts on the change comes first; then back from the settings screen.
            followStartedActivities();
            if (outside != null) backToApp();
            return;
        }
        if (permissionDialog == null) throw new AssertionError("no system dialog or settings screen to answer");
        String[] names = permissionDialog.requestedPermissions;
        int[] results = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            if (only == null || only.contains(names[i])) {
                shadowOf(app).grantPermissions(names[i]);
            } else {
                shadowOf(app).denyPermissions(names[i]);
                results[i] = PackageManager.PERMISSION_DENIED;
            }
            System.out.println("== " + names[i] + (results[i] == 0 ? " allowed" : " denied"));
        }
        ActivityController<? extends Activity> top = stack.peek();
        int code = permissionDialog.requestCode;
        permissionDialog = null;
        top.get().onRequestPermissionsResult(code, names, results);
        bringBack(top);
    }

    private static Set<String> permissionNames(String list) {
        Set<String> names = new HashSet<>();
        for (String name : list.split(",")) {
            if (!name.trim().isEmpty()) names.add(name.contains(".") ? name.trim() : "android.permission." + name.trim());
        }
        return names;
    }

    /** Stands in for the WebView's renderer: the page asked for is reported loaded to the view's client. */
    private boolean servePages() {
        boolean acted = false;
        for (View root : windows()) {
            for (View view : all(root)) {
                if (!(view instanceof WebView)) continue;
                String url = shadowOf((WebView) view).getLastLoadedUrl();
                if (url != null && !url.equals(pages.get(view))) {
                    pages.put((WebView) view, url);
                    System.out.println("== web page " + url + " loaded");
                    android.webkit.WebViewClient client = shadowOf((WebView) view).getWebViewClient();
                    android.webkit.WebChromeClient chrome = shadowOf((WebView) view).getWebChromeClient();
                    if (client != null) client.onPageStarted((WebView) view, url, null);
                    if (chrome != null) chrome.onProgressChanged((WebView) view, 100);
                    if (client != null) client.onPageFinished((WebView) view, url);
                    acted = true;
                }
            }
        }
        return acted;
    }

    /** The phone's wall clock: this machine's, moved on by the time passed. */
    private long wallTime() {
        return System.currentTimeMillis() + clockOffset;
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

    /** Fires the alarms and runs the jobs that are due. */
    private boolean runDue() throws Exception {
        boolean acted = false;
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        for (ShadowAlarmManager.ScheduledAlarm alarm : alarms.getScheduledAlarms()) {
            if (dueAt(alarm) <= SystemClock.elapsedRealtime()) {
                System.out.println("== alarm " + describe(alarm));
                alarms.fireAlarm(alarm);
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

    private void runJob(ComponentName service, int id, android.os.PersistableBundle extras) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends JobService> type = (Class<? extends JobService>) Class.forName(service.getClassName());
        JobService job = Robolectric.buildService(type).create().get();
        JobParameters params = new JobParameters(null, null, id, extras, null, null, 0, false, false, false, null, null, null);
        System.out.println("== job " + id + " " + type.getName() + " onStartJob: " + job.onStartJob(params));
    }

    /** Time passes: the clocks move on, and the alarms and jobs that fall due on the way run in their order. */
    private void passTime(long millis) throws Exception {
        System.out.println("== " + Duration.ofMillis(millis).toString().substring(2).toLowerCase() + " pass");
        long end = SystemClock.elapsedRealtime() + millis;
        while (true) {
            long next = end;
            for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
                next = Math.min(next, dueAt(alarm));
            }
            for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
                next = Math.min(next, dueAt(job));
            }
            long step = Math.max(next - SystemClock.elapsedRealtime(), 0);
            clockOffset += step;
            DateTimeUtils.setCurrentMillisOffset(clockOffset);
            looper.idleFor(Duration.ofMillis(step));
            runDue();
            settle();
            if (next >= end) return;
        }
    }

    /** The phone restarts: the app's screens and notifications go, alarms and unpersisted jobs are dropped, then BOOT_COMPLETED. */
    private void reboot() {
        while (!stack.isEmpty()) close(stack.pop());
        outside = null;
        permissionDialog = null;
        AlarmManager alarmManager = app.getSystemService(AlarmManager.class);
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager).getScheduledAlarms()) {
            if (alarm.operation != null) alarmManager.cancel(alarm.operation);
            else alarmManager.cancel(alarm.onAlarmListener);
        }
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        for (JobInfo job : scheduler.getAllPendingJobs()) {
            if (!job.isPersisted()) scheduler.cancel(job.getId());
        }
        app.getSystemService(NotificationManager.class).cancelAll();
        Intent boot = new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName());
        for (ResolveInfo receiver : app.getPackageManager().queryBroadcastReceivers(boot, 0)) {
            System.out.println("== BOOT_COMPLETED to " + receiver.activityInfo.name);
        }
        app.sendBroadcast(boot);
    }

    /** A tap on the app's quick-settings tile; the first one adds the tile to the panel. */
    private void tapTile() throws Exception {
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

    /** A tap on a posted notification whose title or text holds the given text. */
    private void tapNotification(String text) throws Exception {
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        for (android.service.notification.StatusBarNotification posted : manager.getActiveNotifications()) {
            Notification notification = posted.getNotification();
            if ((title(notification) + "\n" + text(notification)).contains(text) && notification.contentIntent != null) {
                notification.contentIntent.send();
                if ((notification.flags & Notification.FLAG_AUTO_CANCEL) != 0) manager.cancel(posted.getTag(), posted.getId());
                return;
            }
        }
        throw new AssertionError("no notification with " + text);
    }

    // ---------------------------------------------------------------- the user's hands

    private void act(String action) throws Exception {
        System.out.println("== " + action);
        String[] parts = action.split(":", 2);
        String name = parts[0];
        String arg = parts.length > 1 ? parts[1] : "";
        String[] kv = arg.split("=", 2);
        if (permissionDialog != null && !name.equals("allow") && !name.equals("deny") && !name.equals("back") && !name.equals("state")) {
            throw new AssertionError("the permission dialog is on screen: allow, allow:NAME,..., deny or back");
        }
        switch (name) {
            case "back":
                back();
                break;
            case "home":
                goOutside(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), null);
                break;
            case "launch":
                launch();
                break;
            case "click":
                tap(find(topWindow(), arg));
                break;
            case "type":
                View field = find(topWindow(), kv[0]);
                if (!(field instanceof EditText)) throw new AssertionError("no text field " + kv[0]);
                field.requestFocus();
                ((EditText) field).setText(kv.length > 1 ? kv[1] : "");
                break;
            case "pick":
                pick(find(topWindow(), kv[0]), kv[1]);
                break;
            case "scroll":
                scrollTo(kv[0].isEmpty() ? scrollable(topWindow()) : find(topWindow(), kv[0]), kv[1]);
                break;
            case "swipe":
                View list = find(topWindow(), kv[0]);
                View row = row(list, kv[1]);
                gesture(row, row.getWidth() * 0.1f, row.getHeight() / 2f, row.getWidth() * 0.1f + list.getWidth() * 0.8f, row.getHeight() / 2f, 0, 8);
                break;
            case "page":
                View pager = find(topWindow(), kv[0]);
                boolean next = kv.length < 2 || kv[1].equals("next");
                float y = pager.getHeight() / 2f;
                gesture(pager, pager.getWidth() * (next ? 0.9f : 0.1f), y, pager.getWidth() * (next ? 0.1f : 0.9f), y, 0, 8);
                break;
            case "drag":
                drag(find(topWindow(), kv[0]), kv[1].split(">", 2));
                break;
            case "refresh":
                View pull = arg.isEmpty() ? all(topWindow()).stream().filter(v -> v instanceof SwipeRefreshLayout && v.isShown()).findFirst()
                        .orElseThrow(() -> new AssertionError("nothing to pull on screen")) : find(topWindow(), arg);
                float x = pull.getWidth() / 2f;
                gesture(pull, x, pull.getHeight() * 0.05f, x, pull.getHeight() * 0.05f + 2.5f * 64 * app.getResources().getDisplayMetrics().density, 200, 12);
                break;
            case "drawer":
                openDrawerItem(arg);
                break;
            case "allow":
                answer(arg.isEmpty() ? null : permissionNames(arg));
                break;
            case "deny":
                answer(Collections.emptySet());
                break;
            case "tile":
                tapTile();
                break;
            case "notification":
                tapNotification(arg);
                break;
            case "reboot":
                reboot();
                break;
            case "broadcast":
                System.out.println("== " + arg + " to " + app.getPackageManager().queryBroadcastReceivers(new Intent(arg).setPackage(app.getPackageName()), 0).size() + " receivers");
                app.sendBroadcast(new Intent(arg).setPackage(app.getPackageName()));
                break;
            case "time":
                passTime(duration(arg));
                break;
            case "state":
                report();
                break;
            default:
                throw new AssertionError("unknown action " + action);
        }
    }

    private void back() throws Exception {
        if (permissionDialog != null) {
            answer(Collections.emptySet());
            return;
        }
        if (outside != null) {
            if (Intent.CATEGORY_HOME.equals(outside.getCategories() == null ? null : outside.getCategories().iterator().next())) {
                System.out.println("== on the home screen: launch, tile or notification:TEXT opens the app");
            } else {
                backToApp();
            }
            return;
        }
        View top = topWindow();
        if (top == stack.peek().get().getWindow().getDecorView()) {
            stack.peek().get().onBackPressed();
        } else {
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            top.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        }
    }

    /** A finger tap on a view: it lands on the view, or on its nearest clickable parent (a list row for a list). */
    private static void tap(View view) {
        View target = view;
        while (true) {
            ViewGroup parent = target.getParent() instanceof ViewGroup ? (ViewGroup) target.getParent() : null;
            if (parent instanceof AdapterView && !(parent instanceof AbsSpinner)) {
                AdapterView<?> list = (AdapterView<?>) parent;
                int position = list.getPositionForView(target);
                list.performItemClick(target, position, list.getItemIdAtPosition(position));
                return;
            }
            if (target.isClickable() || parent == null) break;
            target = parent;
        }
        target.performClick();
    }

    /** Opens a spinner and taps the item with the given text (or at the given position) in its list. */
    private void pick(View spinner, String item) throws Exception {
        if (!(spinner instanceof AbsSpinner)) throw new AssertionError("no spinner " + spinner);
        AbsSpinner view = (AbsSpinner) spinner;
        int position = -1;
        for (int i = 0; i < view.getCount(); i++) {
            View shown = view.getAdapter().getView(i, null, view);
            if (item.equals(String.valueOf(view.getAdapter().getItem(i))) || all(shown).stream().anyMatch(v -> v instanceof TextView && item.contentEquals(((TextView) v).getText()))) {
                position = i;
                break;
            }
        }
        if (position < 0 && item.matches("\\d+")) position = Integer.parseInt(item);
        if (position < 0 || position >= view.getCount()) throw new AssertionError("no item " + item + " in " + idName(spinner));
        view.performClick();
        settle();
        View top = topWindow();
        AbsListView dropDown = (AbsListView) all(top).stream().filter(v -> v instanceof AbsListView && v.isShown()).findFirst().orElse(null);
        if (top != spinner.getRootView() && dropDown != null) {
            dropDown.performItemClick(null, position, dropDown.getItemIdAtPosition(position));
        } else {
            view.setSelection(position);
        }
    }

    /** Drags the list slowly with a finger until the row with the given text shows. */
    private void scrollTo(View list, String text) throws Exception {
        for (int i = 0; i < 40; i++) {
            if (findIn(list, text) != null) return;
            if (!list.canScrollVertically(1)) break;
            float x = list.getWidth() / 2f;
            gesture(list, x, list.getHeight() * 0.75f, x, list.getHeight() * 0.25f, 0, 10);
            frame(Duration.ofMillis(300));
        }
        if (findIn(list, text) == null) throw new AssertionError("no row " + text + " in " + idName(list));
    }

    private static View scrollable(View root) {
        return all(root).stream().filter(v -> v.isShown() && (v.canScrollVertically(1) || v.canScrollVertically(-1))).findFirst()
                .orElseThrow(() -> new AssertionError("nothing scrolls on screen"));
    }

    /** The row of a list with the given text, or at the given adapter position. */
    private static View row(View list, String key) {
        if (list instanceof RecyclerView && key.matches("\\d+")) {
            RecyclerView.ViewHolder holder = ((RecyclerView) list).findViewHolderForAdapterPosition(Integer.parseInt(key));
            if (holder == null) throw new AssertionError("row " + key + " of " + idName(list) + " is not on screen");
            return holder.itemView;
        }
        View view = findIn(list, key);
        if (view == null) throw new AssertionError("no row " + key + " in " + idName(list));
        while (view.getParent() != list) view = (View) view.getParent();
        return view;
    }

    /**
     * Press and hold a row until the list picks it up, move it over the other row, let go. Where the first hold does
     * not pick it up (the summary's tiles allow dragging only once their own long press was seen, which API 35 reports
     * after the list's), the finger slides off the row, lifts, and holds it again, as a user would.
     */
    private void drag(View list, String[] rows) throws Exception {
        long hold = ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout() + 100;
        for (int attempt = 0; attempt < 2; attempt++) {
            View from = row(list, rows[0]);
            View to = row(list, rows[1]);
            int[] a = new int[2], b = new int[2];
            from.getLocationInWindow(a);
            to.getLocationInWindow(b);
            float x = from.getWidth() / 2f, y = from.getHeight() / 2f;
            View root = list.getRootView();
            long down = SystemClock.uptimeMillis();
            touch(root, MotionEvent.ACTION_DOWN, a[0] + x, a[1] + y, down);
            frame(Duration.ofMillis(hold));
            boolean picked = list instanceof RecyclerView && ((List<?>) ReflectionHelpers.getField(list, "mItemDecorations")).stream()
                    .anyMatch(d -> d instanceof ItemTouchHelper && ReflectionHelpers.getField(d, "mSelected") != null);
            // Over the other row, a little past its middle: the list swaps when the row's edge passes the other's.
            float x1 = picked ? b[0] + x + Math.signum(b[0] - a[0]) * x / 2 : a[0] + x + from.getWidth();
            float y1 = picked ? b[1] + y + Math.signum(b[1] - a[1]) * y / 2 : a[1] + y;
            for (int i = 1; i <= 20; i++) {
                frame(Duration.ofMillis(16));
                touch(root, MotionEvent.ACTION_MOVE, a[0] + x + (x1 - a[0] - x) * i / 20, a[1] + y + (y1 - a[1] - y) * i / 20, down);
            }
            frame(Duration.ofMillis(16));
            touch(root, MotionEvent.ACTION_UP, x1, y1, down);
            settle();
            if (picked) return;
        }
        throw new AssertionError("the list does not pick up row " + rows[0]);
    }

    /** A finger down on the view at (x0, y0), held still, moved to (x1, y1) in steps a frame apart, then lifted. */
    private void gesture(View view, float x0, float y0, float x1, float y1, long holdMillis, int steps) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        touch(root, MotionEvent.ACTION_DOWN, at[0] + x0, at[1] + y0, down);
        if (holdMillis > 0) frame(Duration.ofMillis(holdMillis));
        for (int i = 1; i <= steps; i++) {
            frame(Duration.ofMillis(16));
            touch(root, MotionEvent.ACTION_MOVE, at[0] + x0 + (x1 - x0) * i / steps, at[1] + y0 + (y1 - y0) * i / steps, down);
        }
        frame(Duration.ofMillis(16));
        touch(root, MotionEvent.ACTION_UP, at[0] + x1, at[1] + y1, down);
    }

    private void touch(View root, int action, float x, float y, long downTime) {
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        event.setSource(InputDevice.SOURCE_TOUCHSCREEN);
        Activity top = stack.peek().get();
        if (root == top.getWindow().getDecorView()) top.dispatchTouchEvent(event);
        else root.dispatchTouchEvent(event);
        event.recycle();
    }

    /** Opens the activity's navigation drawer and taps the item with the given text. */
    private void openDrawerItem(String item) throws Exception {
        DrawerLayout drawer = (DrawerLayout) all(topWindow()).stream().filter(v -> v instanceof DrawerLayout).findFirst()
                .orElseThrow(() -> new AssertionError("no drawer on screen"));
        View navigation = null;
        for (int i = 0; i < drawer.getChildCount(); i++) {
            View child = drawer.getChildAt(i);
            if (child.getLayoutParams() instanceof DrawerLayout.LayoutParams && ((DrawerLayout.LayoutParams) child.getLayoutParams()).gravity != 0) {
                navigation = child;
            }
        }
        if (navigation == null) throw new AssertionError("the drawer layout has no drawer");
        drawer.openDrawer(navigation);
        settle();
        View target = findIn(navigation, item);
        if (target == null) throw new AssertionError("no drawer item " + item);
        tap(target);
    }

    // ---------------------------------------------------------------- finding and printing views

    /** The visible view (on screen) whose id name, text or content description is the given one. */
    private static View find(View root, String key) {
        View found = findIn(root, key);
        if (found == null) throw new AssertionError("no view " + key + " on the top window");
        return found;
    }

    /** Of several, the last drawn: it lies on top of the others. */
    private static View findIn(View root, String key) {
        View found = null;
        for (View view : all(root)) {
            if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) continue;
            if (key.equals(idName(view)) || (view instanceof TextView && key.contentEquals(((TextView) view).getText()))
                    || (view.getContentDescription() != null && key.contentEquals(view.getContentDescription()))) {
                found = view;
            }
        }
        return found;
    }

    /** The view and all under it, parents first. */
    private static List<View> all(View view) {
        List<View> views = new ArrayList<>();
        views.add(view);
        for (int i = 0; i < views.size(); i++) {
            if (views.get(i) instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) views.get(i);
                for (int c = 0; c < group.getChildCount(); c++) views.add(i + 1 + c, group.getChildAt(c));
            }
        }
        return views;
    }

    private void show() throws Exception {
        if (outside != null) {
            System.out.println("== screen: outside the app, " + outside);
            return;
        }
        if (stack.isEmpty()) {
            System.out.println("== no activity on screen");
            return;
        }
        Activity activity = stack.peek().get();
        View decor = activity.getWindow().getDecorView();
        System.out.println("== screen: " + activity.getClass().getName());
        int width = decor.getWidth() > 0 ? decor.getWidth() : 480;
        int height = decor.getHeight() > 0 ? decor.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (View root : windows()) {
            if (root != decor) {
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) root.getLayoutParams();
                Object window = root instanceof com.android.internal.policy.DecorView ? ReflectionHelpers.getField(root, "mWindow") : null;
                System.out.println("== window over it: " + (window == null ? root.getClass().getSimpleName() : ((android.view.Window) window).getCallback().getClass().getName()));
                if ((params.flags & WindowManager.LayoutParams.FLAG_DIM_BEHIND) != 0) canvas.drawColor(Color.argb((int) (255 * params.dimAmount), 0, 0, 0));
            }
            print(root, "");
            int[] at = new int[2];
            root.getLocationOnScreen(at);
            int gravity = ((WindowManager.LayoutParams) root.getLayoutParams()).gravity;
            if (root != decor && at[0] == 0 && at[1] == 0 && (gravity & android.view.Gravity.CENTER) == android.view.Gravity.CENTER) {
                at[0] = (width - root.getWidth()) / 2; // Robolectric leaves a centred window at the corner
                at[1] = (height - root.getHeight()) / 2;
            }
            canvas.save();
            canvas.translate(at[0], at[1]);
            root.draw(canvas);
            canvas.restore();
        }
        if (permissionDialog != null) {
            System.out.println("== system dialog over it: allow " + String.join(", ", permissionDialog.requestedPermissions) + "?");
        }
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", shot++, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + png.getPath());
    }

    /** The views on the screen: shown, and not scrolled out of sight. */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE || (view.getParent() instanceof View && !view.getGlobalVisibleRect(new android.graphics.Rect()))) return;
        String id = idName(view);
        String text = view instanceof TextView ? ((TextView) view).getText().toString() : "";
        if (id != null || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + (id == null ? "" : " #" + id)
                    + (text.isEmpty() ? "" : " \"" + text + "\""));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }

    private static String idName(View view) {
        if (view.getId() == View.NO_ID || view.getId() == 0) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    // ---------------------------------------------------------------- what a job leaves behind

    /** Prints the notifications posted, the scheduled jobs and alarms, and the row count of each database table. */
    private void report() {
        System.out.println("== notifications:");
        for (Notification notification : shadowOf(app.getSystemService(NotificationManager.class)).getAllNotifications()) {
            boolean custom = notification.extras.getCharSequence(Notification.EXTRA_TITLE) == null && notification.contentView != null;
            System.out.println("  [" + notification.getChannelId() + "] " + (custom ? "(own layout)" : title(notification) + ": " + text(notification)));
        }
        System.out.println("== jobs:");
        for (JobInfo job : app.getSystemService(JobScheduler.class).getAllPendingJobs()) {
            System.out.println("  #" + job.getId() + " " + job.getService().getClassName()
                    + (job.isPeriodic() ? " every " + job.getIntervalMillis() / 60000 + " min" : " after " + job.getMinLatencyMillis() / 1000 + " s")
                    + (job.isPersisted() ? ", persisted" : "") + ", due in " + (dueAt(job) - SystemClock.elapsedRealtime()) / 1000 + " s");
        }
        System.out.println("== alarms:");
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(app.getSystemService(AlarmManager.class)).getScheduledAlarms()) {
            System.out.println("  " + describe(alarm));
        }
        System.out.println("== preferences:");
        // The files written so far, and the ones the app opened (kept in memory until written).
        Set<String> names = new java.util.TreeSet<>();
        File[] files = new File(app.getDataDir(), "shared_prefs").listFiles();
        for (File file : files == null ? new File[0] : files) names.add(file.getName());
        Map<String, Map<File, ?>> opened = ReflectionHelpers.getStaticField(ReflectionHelpers.loadClass(getClass().getClassLoader(), "android.app.ContextImpl"), "sSharedPrefsCache");
        if (opened != null && opened.get(app.getPackageName()) != null) opened.get(app.getPackageName()).keySet().forEach(file -> names.add(file.getName()));
        for (String file : names) {
            String name = file.replaceAll("\\.xml$", "");
            StringBuilder values = new StringBuilder();
            new java.util.TreeMap<>(app.getSharedPreferences(name, 0).getAll()).forEach((key, value) -> {
                String text = String.valueOf(value);
                values.append(values.length() == 0 ? "" : ", ").append(key).append('=').append(text.length() > 40 ? text.substring(0, 40) + "…" : text);
            });
            System.out.println("  " + name + ": " + values);
        }
        System.out.println("== databases:");
        File[] databases = app.getDatabasePath("x").getParentFile().listFiles();
        if (databases == null) return;
        Arrays.sort(databases);
        for (File file : databases) {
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

    /** "90s", "15m", "2h", "3d". */
    private static long duration(String text) {
        long amount = Long.parseLong(text.substring(0, text.length() - 1));
        switch (text.charAt(text.length() - 1)) {
            case 's': return amount * 1000;
            case 'm': return amount * 60_000;
            case 'h': return amount * 3_600_000;
            case 'd': return amount * 86_400_000;
            default: throw new AssertionError("time:NUMBER then s, m, h or d");
        }
    }

    private static Intent extras(Intent intent) {
        for (String pair : System.getProperty("extras", "").split(",")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                if (kv[1].equals("true") || kv[1].equals("false")) intent.putExtra(kv[0], Boolean.parseBoolean(kv[1]));
                else if (kv[1].matches("-?\\d+")) intent.putExtra(kv[0], Integer.parseInt(kv[1]));
                else intent.putExtra(kv[0], kv[1]);
            }
        }
        return intent;
    }

    /** The phone's network reaches this machine only: a connection elsewhere goes to a closed local port and fails. */
    private static final class LocalNetwork extends java.net.ProxySelector {
        @Override
        public List<java.net.Proxy> select(java.net.URI uri) {
            String host = uri.getHost();
            boolean local = host == null || host.equals("localhost") || host.startsWith("127.") || host.equals("[::1]") || host.equals("::1");
            return Collections.singletonList(local ? java.net.Proxy.NO_PROXY
                    : new java.net.Proxy(java.net.Proxy.Type.HTTP, new java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 9)));
        }

        @Override
        public void connectFailed(java.net.URI uri, java.net.SocketAddress address, java.io.IOException e) {
        }
    }
}
