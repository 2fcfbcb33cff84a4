package com.zalrobex.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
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

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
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
// a phone's screen (Robolectric's default is a small 320 x 470), and the phone's services Robolectric has no answer for
@Config(qualifiers = "w393dp-h851dp",
        shadows = {PhoneShadows.NetworkStatsService.class, PhoneShadows.Statistics.class, PhoneShadows.Traffic.class,
                PhoneShadows.Usage.class, PhoneShadows.FusedLocation.class},
        instrumentedPackages = "com.google.android.gms.location")
public class AppHost {

    /** How long nothing may happen before a step counts as done. */
    private static final long QUIET_MILLIS = 300;
    private static final int RESUMED = 0, PAUSED = 1, STOPPED = 2;

    private final Application app = RuntimeEnvironment.getApplication();
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private final Phone phone = new Phone(app);
    private final OtherProcesses processes = new OtherProcesses(app);
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Map<Activity, Integer> states = new HashMap<>();
    /** Permission requests the system dialog was shown for; the one not yet answered is on screen. */
    private final Set<Object> asked = Collections.newSetFromMap(new IdentityHashMap<>());
    private ShadowActivity.PermissionsRequest permissionDialog;
    /** The screen of another app (settings, browser, home) in front of the app, or null. */
    private Intent outside;
    private final Map<WebView, String> pages = new WeakHashMap<>();
    private int shot;
    private Bitmap display;

    @Test
    public void run() throws Exception {
        System.out.println("== application " + app.getClass().getName());
        File[] pictures = new File("target/screens").listFiles((dir, name) -> name.endsWith(".png"));
        for (File picture : pictures == null ? new File[0] : pictures) picture.delete(); // this run's screens only
        try {
            PhoneState.apply(app);
            phone.switchOn();
            start(System.getProperty("screen", ""));
            settle();
            show();
            for (String action : System.getProperty("actions", "").split(";")) {
                if (!action.trim().isEmpty()) {
                    try {
                        act(action.trim());
                    } catch (AssertionError e) {
                        System.out.println("== " + e.getMessage());
                        phone.report();
                        throw e;
                    }
                    settle();
                    show();
                }
            }
            if (!System.getProperty("actions", "").trim().endsWith("state")) phone.report();
        } finally {
            phone.switchOff();
        }
    }

    private void start(String screen) throws Exception {
        if (screen.contains(":")) goHome();
        processes.starting(screen.substring(screen.indexOf(':') + 1));
        if (screen.startsWith("receiver:")) {
            Intent intent = new Intent(System.getProperty("action")).setComponent(new ComponentName(app, screen.substring(9)));
            app.sendBroadcast(extras(intent));
            System.out.println("== broadcast " + intent.getAction() + " to " + screen.substring(9));
        } else if (screen.startsWith("job:")) {
            phone.runJob(new ComponentName(app, screen.substring(4)), 0, null);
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

    /** A long press on the launcher icon, then a tap on the shortcut the app published with that label. */
    private void shortcut(String label) throws Exception {
        for (ShortcutInfo shortcut : app.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            if (label.contentEquals(shortcut.getShortLabel())) {
                outside = null;
                open(shortcut.getIntent());
                return;
            }
        }
        throw new AssertionError("no launcher shortcut " + label);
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
        if (finished && stack.isEmpty() && outside == null) goHome();
        return acted || finished;
    }

    private void goOutside(Intent intent, ComponentName target) {
        if (!intent.hasCategory(Intent.CATEGORY_HOME)) System.out.println("== outside the app: " + intent + (target == null ? " (no app on the phone takes it)" : " -> " + target.flattenToShortString()));
        outside = intent;
        ActivityController<? extends Activity> top = stack.peek();
        if (top != null && state(top) != STOPPED) {
            if (state(top) == RESUMED) top.pause();
            top.saveInstanceState(new Bundle()).stop();
            states.put(top.get(), STOPPED);
        }
    }

    /** The home screen comes in front of the app (or is what shows once the app's last screen closed). */
    private void goHome() {
        System.out.println("== the home screen");
        goOutside(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), null);
    }

    /** Back from another app's screen to the app's. */
    private void backToApp() {
        System.out.println("== back to the app");
        outside = null;
        if (!stack.isEmpty()) bringBack(stack.peek());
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
            boolean acted = followStartedActivities() | askPermissions() | servePages() | phone.runDue() | processes.check();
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
            Object attached = ReflectionHelpers.getField(root, "mAttachInfo");
            if (attached != null) ReflectionHelpers.setField(attached, "mDrawingTime", SystemClock.uptimeMillis()); // as the frame's draw sets it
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

    // ---------------------------------------------------------------- the phone: system dialogs, web pages, time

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
        if (permissionDialog == null && outside != null && !outside.hasCategory(Intent.CATEGORY_HOME)) {
            phone.allowOn(outside, only);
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

    /** Time passes: the clocks move on, and the alarms and jobs that fall due on the way run in their order. */
    private void passTime(long millis) throws Exception {
        System.out.println("== " + Duration.ofMillis(millis).toString().substring(2).toLowerCase() + " pass");
        long end = SystemClock.elapsedRealtime() + millis;
        while (true) {
            long next = phone.nextDue(end);
            long step = Math.max(next - SystemClock.elapsedRealtime(), 0);
            // A second at a time, so what runs on the way (the app's timers) reads the phone's clock at its own time, and
            // the app's threads finish what a second started (a second at most) before the next one, as on the phone.
            for (long second; step > 0; step -= second) {
                second = Math.min(step, 1000);
                phone.moveClock(second);
                looper.idleFor(Duration.ofMillis(second));
                for (long until = System.currentTimeMillis() + 1000; busyThread() != null && System.currentTimeMillis() < until; ) {
                    Thread.sleep(1);
                }
            }
            phone.runDue();
            settle();
            if (next >= end) return;
        }
    }

    /** The phone restarts: the app's screens go, then the phone's own restart (alarms, jobs, BOOT_COMPLETED). */
    private void reboot() {
        while (!stack.isEmpty()) close(stack.pop());
        permissionDialog = null;
        outside = null;
        goHome();
        phone.reboot();
    }

    // ---------------------------------------------------------------- the user's hands

    private void act(String action) throws Exception {
        System.out.println("== " + action);
        String[] parts = action.split(":", 2);
        String name = parts[0];
        String arg = parts.length > 1 ? parts[1] : "";
        String[] kv = arg.split("=", 2);
        String key = kv[0], value = kv.length > 1 ? kv[1] : null;
        if (value == null && Arrays.asList("type", "pick", "scroll", "swipe", "drag", "call").contains(name)) {
            throw new AssertionError(name + " takes KEY=VALUE: " + action);
        }
        if (permissionDialog != null && !name.equals("allow") && !name.equals("deny") && !name.equals("back") && !name.equals("state")) {
            throw new AssertionError("the permission dialog is on screen: allow, allow:NAME,..., deny or back");
        }
        switch (name) {
            case "back":
                back();
                break;
            case "home":
                goHome();
                break;
            case "launch":
                launch();
                break;
            case "shortcut":
                shortcut(arg);
                break;
            case "click":
                tap(find(topWindow(), arg));
                break;
            case "type":
                View field = find(topWindow(), key);
                if (!(field instanceof EditText)) throw new AssertionError("no text field " + key);
                field.requestFocus();
                ((EditText) field).setText(value);
                break;
            case "pick":
                pick(find(topWindow(), key), value);
                break;
            case "scroll":
                scrollTo(key.isEmpty() ? scrollable(topWindow()) : find(topWindow(), key), value);
                break;
            case "swipe":
                View list = find(topWindow(), key);
                View row = row(list, value);
                gesture(row, row.getWidth() * 0.1f, row.getHeight() / 2f, row.getWidth() * 0.1f + list.getWidth() * 0.8f, row.getHeight() / 2f, 0, 8);
                break;
            case "page":
                View pager = find(topWindow(), key);
                boolean next = !"previous".equals(value);
                float y = pager.getHeight() / 2f;
                gesture(pager, pager.getWidth() * (next ? 0.9f : 0.1f), y, pager.getWidth() * (next ? 0.1f : 0.9f), y, 0, 8);
                break;
            case "drag":
                drag(find(topWindow(), key), value.split(">", 2));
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
                phone.tapTile();
                break;
            case "notification":
                phone.tapNotification(arg);
                break;
            case "reboot":
                reboot();
                break;
            case "broadcast":
                phone.broadcast(arg);
                break;
            case "time":
                passTime(duration(arg));
                break;
            case "call":
                phone.dial(key);
                settle();
                passTime(Long.parseLong(value) * 1000);
                phone.hangUp();
                break;
            case "state":
                phone.report();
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
            if (outside.hasCategory(Intent.CATEGORY_HOME)) {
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

    /**
     * The visible view (on screen) whose id name, text or content description is the given one. "ROW/KEY" picks,
     * of several, the one nearest the view ROW names (e.g. "Mobile data/limitEdit": the edit button of that row).
     */
    private static View find(View root, String key) {
        View found = findIn(root, key);
        int slash = key.indexOf('/');
        for (View near = found == null && slash > 0 ? findIn(root, key.substring(0, slash)) : null; found == null && near != null;
                near = near.getParent() instanceof View ? (View) near.getParent() : null) {
            found = findIn(near, key.substring(slash + 1));
        }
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
            System.out.println("== screen: " + (outside.hasCategory(Intent.CATEGORY_HOME) ? "the home screen" : "outside the app, " + outside));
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
}
