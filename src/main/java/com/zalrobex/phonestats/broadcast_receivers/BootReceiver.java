/*
 * On any broadcast it gets, it sets up the app's alarms again through the AlarmCreator singleton,
 * bound to the receiving context.
 */
package com.zalrobex.phonestats.broadcast_receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.zalrobex.phonestats.alarms.AlarmCreator;

public final class BootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        AlarmCreator.INSTANCE
                .withContext(context)
                .initAlarms();
        
    }

}
