/*
 * Handles an alarm broadcast by logging it and running the app-version check on a new background
 * thread.
 */
package com.zalrobex.phonestats.alarms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalrobex.phonestats.domain.CheckAppVersions;
import com.zalrobex.phonestats.logger.Logger;

public final class AlarmDaily extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.Log.debug("Alarm fired");

        // onReceive runs on the main thread, so the check gets its own thread and the receiver
        // returns without waiting for it.
        new Thread(new CheckAppVersions(context)).start();
    }

}
