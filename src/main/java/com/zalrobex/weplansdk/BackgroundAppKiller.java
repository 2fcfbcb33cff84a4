package com.zalrobex.weplansdk;

import android.app.ActivityManager;
import android.content.Context;

import com.zalrobex.utils.logger.Logger;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kills the background processes of each app handed to it (ActivityManager, with the SDK's
 * KILL_BACKGROUND_PROCESSES permission): CellSyncer passes it the killable apps at start.
 */
public final class BackgroundAppKiller implements WeplanListener {
    private final Context context;

    public BackgroundAppKiller(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    @Override
    public void handle(AppInfo4 appInfo4) {
        Intrinsics.checkNotNullParameter(appInfo4, "appInfo4");
        ActivityManager activityManager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager != null) {
            Logger.Log.info("Killing background processes of " + appInfo4.getPackageName());
            activityManager.killBackgroundProcesses(appInfo4.getPackageName());
        }
    }
}
