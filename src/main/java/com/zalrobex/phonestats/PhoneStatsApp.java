/*
 * Starts logging in every process, then splits setup by process. The SDK process only registers
 * the SDK listeners. Any other process initializes the date utilities and then the alarms.
 */
package com.zalrobex.phonestats;

import android.app.Application;

import com.zalrobex.phonestats.alarms.AlarmCreator;
import com.zalrobex.phonestats.logger.Logger;
import com.zalrobex.utils.date.WeplanDateUtils;
import com.zalrobex.weplansdk.WeplanSdk;

public final class PhoneStatsApp extends Application {

    private final void initSdk() {
        PhoneStatsSettings.Companion.initSdkListeners(this);
    }

    private final void initAlarms() {
        AlarmCreator.INSTANCE.withContext(this).initAlarms();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.Log.start();
        // onCreate runs in each process of the app, so this check keeps the listener setup and the
        // alarm setup in separate processes.
        if (WeplanSdk.isSdkProcess(this)) {
            initSdk();
        } else {
            WeplanDateUtils.Companion.init(this);
            // Alarms are set up after the date utilities are initialized, in that order.
            initAlarms();
        }

    }
}
