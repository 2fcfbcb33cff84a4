package com.zalrobex.sdk.core.broadcast.receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import g.y.d.i_2;

/**
 * Receives a broadcast but acts on nothing except the context argument.
 */
public final class BootReceiver extends BroadcastReceiver {
    @Override
    @SuppressLint("UnsafeProtectedBroadcastReceiver")
    public void onReceive(Context context, Intent intent) {
        i_2.e(context, "context");
    }
}
