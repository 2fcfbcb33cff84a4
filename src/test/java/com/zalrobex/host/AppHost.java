package com.zalrobex.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

/**
 * The app's host: Robolectric creates the application from the manifest, and this starts the app as a user would,
 * then prints what is on the screen and writes a PNG of it under target/screens/.
 *
 * <pre>
 * mvn test -Dtest=AppHost                                  # tap on the launcher icon
 * mvn test -Dtest=AppHost -Dscreen=com.zalrobex.phonestats.ui.settings.SettingsActivity -Dextras=key=value,flag=true
 * mvn test -Dtest=AppHost -Dscreen=receiver:com.zalrobex.phonestats.BootReceiver -Daction=android.intent.action.BOOT_COMPLETED
 * mvn test -Dtest=AppHost -Dscreen=job:com.zalrobex.phonestats.SyncJobService
 * mvn test -Dtest=AppHost -Dactions="click:Accept;type:edit_text=42;back"
 * </pre>
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {PhoneShadows.NetworkStatsService.class, PhoneShadows.Statistics.class, PhoneShadows.FusedLocation.class},
        instrumentedPackages = "com.google.android.gms.location")
public class AppHost {

    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private int shot;

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("== application " + app.getClass().getName());
        Phone.apply(app);
        String screen = System.getProperty("screen", "");
        OtherProcesses processes = new OtherProcesses(app);
        processes.starting(screen.substring(screen.indexOf(':') + 1));
        if (screen.startsWith("receiver:")) {
            Intent intent = new Intent(System.getProperty("action")).setComponent(new ComponentName(app, screen.substring(9)));
            app.sendBroadcast(extras(intent));
            idle();
            System.out.println("== broadcast " + intent.getAction() + " to " + screen.substring(9));
        } else if (screen.startsWith("job:")) {
            @SuppressWarnings("unchecked")
            JobService job = Robolectric.buildService((Class<? extends JobService>) Class.forName(screen.substring(4))).create().get();
            JobParameters params = ReflectionHelpers.callConstructor(JobParameters.class);
            System.out.println("== " + screen + " onStartJob: " + job.onStartJob(params));
            idle();
        } else if (screen.startsWith("service:")) {
            @SuppressWarnings("unchecked")
            Class<? extends android.app.Service> service = (Class<? extends android.app.Service>) Class.forName(screen.substring(8));
            Robolectric.buildService(service, extras(new Intent())).create().startCommand(0, 1);
            idle();
            System.out.println("== started " + screen);
        } else {
            Intent intent;
            if (screen.isEmpty()) {
                intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
                List<ResolveInfo> launchers = app.getPackageManager().queryIntentActivities(intent, 0);
                if (launchers.isEmpty()) throw new AssertionError("no MAIN/LAUNCHER activity in the manifest");
                intent.setClassName(app, launchers.get(0).activityInfo.name);
            } else {
                intent = extras(new Intent().setClassName(app, screen));
            }
            open(intent);
        }
        if (processes.check()) idle();
        followStartedActivities();
        show();
        for (String action : System.getProperty("actions", "").split(";")) {
            if (!action.isEmpty()) {
                act(action.trim());
                if (processes.check()) idle();
                followStartedActivities();
                show();
            }
        }
    }

    private void open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        System.out.println("== start " + type.getName());
        stack.push(Robolectric.buildActivity(type, intent).setup());
        idle();
    }

    private void followStartedActivities() throws ClassNotFoundException {
        Intent next;
        int hops = 0;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null && hops++ < 10) {
            if (next.getComponent() == null) {
                System.out.println("== outside activity asked for: " + next);
                continue;
            }
            open(next);
        }
        while (!stack.isEmpty() && stack.peek().get().isFinishing()) {
            stack.pop().pause().stop().destroy();
        }
    }

    private void act(String action) {
        Activity activity = stack.peek().get();
        System.out.println("== " + action);
        if (action.equals("back")) {
            activity.onBackPressed();
        } else if (action.startsWith("click:")) {
            View view = find(activity.getWindow().getDecorView(), action.substring(6));
            if (view == null) throw new AssertionError("no view " + action.substring(6));
            view.performClick();
        } else if (action.startsWith("type:")) {
            String[] target = action.substring(5).split("=", 2);
            View view = find(activity.getWindow().getDecorView(), target[0]);
            if (!(view instanceof EditText)) throw new AssertionError("no text field " + target[0]);
            ((EditText) view).setText(target[1]);
        }
        idle();
    }

    /** The view whose id name or text is the given one. */
    private static View find(View view, String key) {
        if (view.getVisibility() != View.VISIBLE) return null;
        if (key.equals(idName(view)) || (view instanceof TextView && key.contentEquals(((TextView) view).getText()))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), key);
                if (found != null) return found;
            }
        }
        return null;
    }

    private void show() throws Exception {
        if (stack.isEmpty()) {
            System.out.println("== no activity on screen");
            return;
        }
        Activity activity = stack.peek().get();
        View root = activity.getWindow().getDecorView();
        System.out.println("== screen: " + activity.getClass().getName());
        print(root, "");
        int width = root.getWidth() > 0 ? root.getWidth() : 480;
        int height = root.getHeight() > 0 ? root.getHeight() : 800;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        File png = new File(dir, String.format("%02d-%s.png", shot++, activity.getClass().getSimpleName()));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== picture: " + png.getPath());
    }

    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) return;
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
        if (view.getId() == View.NO_ID) return null;
        try {
            return view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return null;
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

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
