/*
 * Publishes power save mode state as events. startMonitoring registers a broadcast receiver for
 * the power-save-mode-changed action. Each broadcast re-reads the state from the repository's data
 * source and passes it to notifyNewEvent. The data source and the receiver are both created lazily
 * on first use, so the same receiver instance is registered and later unregistered. When
 * AndroidVersion.supportsPowerSaveMode is false, start and stop do nothing.
 */
package com.zalrobex.weplansdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class PowerSaveModeDetector extends BaseEventSource<ToggleState> {

    private final Context context;
    /**
     * Resolved on the first getCurrentData call, so constructing the detector does not touch the
     * repository.
     */
    private final Lazy dataSource;
    private final Lazy receiver;

    public PowerSaveModeDetector(final Context context) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.dataSource = LazyKt.lazy(new Function0<StatsSource2>() {
            @Override
            public final StatsSource2 invoke() {
                return RepositoryProviderKt.getRepository(PowerSaveModeDetector.this.context).getPowerSaveModeDataSource();
            }
        });
        this.receiver = LazyKt.lazy(new Function0<BroadcastReceiver>() {
            @Override
            public final BroadcastReceiver invoke() {
                return new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context receiverContext, Intent intent) {
                        // Ignores the intent's contents and reads the current state afresh on
                        // every broadcast.
                        PowerSaveModeDetector.this.notifyNewEvent(PowerSaveModeDetector.this.getCurrentData());
                    }

                };
            }
        });
    }

    private final StatsSource2 getDataSource() {
        Lazy e = this.dataSource;
        return (StatsSource2)e.getValue();
    }

    private final BroadcastReceiver getReceiver() {
        Lazy e = this.receiver;
        return (BroadcastReceiver)e.getValue();
    }

    @Override
    public void startMonitoring() {
        if (AndroidVersion.supportsPowerSaveMode()) {
            Context context = this.context;

            IntentFilter filter = new IntentFilter();
            filter.addAction("android.os.action.POWER_SAVE_MODE_CHANGED");
            context.registerReceiver(this.getReceiver(), filter);
        }
    }

    @Override
    public void stopMonitoring() {
        if (AndroidVersion.supportsPowerSaveMode()) {
            Context context = this.context;

            // Android's unregisterReceiver throws IllegalArgumentException for a receiver that is
            // not registered, so stopMonitoring must follow a startMonitoring call that registered
            // it.
            context.unregisterReceiver(this.getReceiver());
        }
    }

    @Override
    public ToggleState getCurrentData() {
        return this.getDataSource().getState();
    }
}
