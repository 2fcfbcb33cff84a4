/*
 * Listens for two shutdown broadcast actions through one lazily created BroadcastReceiver and
 * forwards each broadcast as PowerState.PowerOff to the base event source. startMonitoring
 * registers and stopMonitoring unregisters that same receiver. Stop must therefore follow start,
 * because Android throws IllegalArgumentException when unregistering a receiver that is not
 * registered.
 */
package com.zalrobex.weplansdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * Emits PowerState.PowerOff when the device broadcasts a shutdown.
 */
public final class PowerOffReceiver extends BaseEventSource<PowerState> {
    /**
     * Lazy, so both monitoring methods get the same receiver instance.
     */
    private final Lazy receiver;
    private final Context context;

    @Override
    public void startMonitoring() {

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_SHUTDOWN);
        // A second action name, matched alongside the standard shutdown action.
        intentFilter.addAction("android.intent.action.QUICKBOOT_POWEROFF");
        context.registerReceiver(getReceiver(), intentFilter);
    }

    @Override
    public void stopMonitoring() {
        context.unregisterReceiver(getReceiver());
    }

    private final BroadcastReceiver getReceiver() {
        return (BroadcastReceiver) this.receiver.getValue();
    }

    /**
     * Static bridge through which the anonymous receiver reaches notifyNewEvent on its owner.
     */
    public static final void dispatchState(PowerOffReceiver powerOffReceiver, PowerState connectionState) {
        powerOffReceiver.notifyNewEvent(connectionState);
    }

    public PowerOffReceiver(Context context) {
        super();
        this.context = context;
        this.receiver = LazyKt.lazy(new Function0<BroadcastReceiver>() {
            @Override
            public final BroadcastReceiver invoke() {
                return new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        // The intent is not inspected. Any broadcast matching the filter emits
                        // PowerOff.
                        PowerOffReceiver.dispatchState(PowerOffReceiver.this, PowerState.PowerOff);
                    }
                };
            }
        });
    }
}
