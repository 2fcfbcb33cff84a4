/*
 * Publishes screen state changes as events through BaseEventSource. startMonitoring reads the
 * current state from a lazily created ProviderHolder, registers a broadcast receiver for screen on
 * and off, and emits that state at once. Each later broadcast re-reads the state from the holder,
 * stores it in currentStatus and emits it again. stopMonitoring unregisters the same receiver, and
 * getCurrentData asks the holder directly instead of returning the stored value.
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
import kotlin.jvm.internal.Lambda;

public final class ScreenStatusDataSource extends BaseEventSource<ScreenState> {
    private final Context context;
    private final Lazy<ProviderHolder> screenSource$delegate;

    /**
     * Last state seen by startMonitoring or the receiver; it stays UNKNOWN until monitoring
     * starts.
     */
    private ScreenState currentStatus;
    /**
     * Lazy so that startMonitoring and stopMonitoring use one receiver instance, which
     * unregisterReceiver needs in order to match the registration.
     */
    private final Lazy receiver$delegate;

    public ScreenStatusDataSource(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        final class ScreenSourceLoader extends Lambda<ProviderHolder> implements Function0<ProviderHolder> {
            ScreenSourceLoader() {
                super(0);
            }

            @Override
            public final ProviderHolder invoke() {
                // The holder is built from the stored context by StatsSourceFactory on first use.
                return StatsSourceFactory.Companion.createSource(ScreenStatusDataSource.access$getContext$p(ScreenStatusDataSource.this));
            }
        }
        this.screenSource$delegate = LazyKt.lazy(new ScreenSourceLoader());
        this.currentStatus = ScreenState.UNKNOWN;
        // Refreshes and publishes the screen state on every screen on/off broadcast
        final class ReceiverLoader extends Lambda<BroadcastReceiver> implements Function0<BroadcastReceiver> {
            ReceiverLoader() {
                super(0);
            }

            @Override
            public final BroadcastReceiver invoke() {
                return new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context context, Intent intent) {
                        ScreenStatusDataSource source = ScreenStatusDataSource.this;
                        // The new state comes from the holder and not from the intent's action, so
                        // the broadcast acts only as a trigger.
                        ScreenStatusDataSource.access$setCurrentStatus$p(source, ScreenStatusDataSource.access$getScreenSource$p(source).getProvider());
                        ScreenStatusDataSource source2 = ScreenStatusDataSource.this;
                        ScreenStatusDataSource.access$notifyNewEvent(source2, ScreenStatusDataSource.access$getCurrentStatus$p(source2));
                    }
                };
            }
        }
        this.receiver$delegate = LazyKt.lazy(new ReceiverLoader());
    }

    private final BroadcastReceiver getReceiver() {
        return (BroadcastReceiver) this.receiver$delegate.getValue();
    }

    private final ProviderHolder getScreenSource() {
        return (ProviderHolder) this.screenSource$delegate.getValue();
    }

    @Override
    public void startMonitoring() {
        // Read before registering, so the first emitted event reflects the state at start rather
        // than the initial UNKNOWN.
        this.currentStatus = getScreenSource().getProvider();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.SCREEN_ON");
        intentFilter.addAction("android.intent.action.SCREEN_OFF");
        this.context.registerReceiver(getReceiver(), intentFilter);
        notifyNewEvent(this.currentStatus);
    }

    @Override
    public void stopMonitoring() {
        // Android throws IllegalArgumentException if this receiver was never registered, so
        // startMonitoring must come first.
        this.context.unregisterReceiver(getReceiver());
    }

    @Override
    public ScreenState getCurrentData() {
        // Queries the holder on each call; currentStatus is not consulted.
        return getScreenSource().getProvider();
    }

    public static final Context access$getContext$p(ScreenStatusDataSource $this) {
        return $this.context;
    }

    public static final ScreenState access$getCurrentStatus$p(ScreenStatusDataSource $this) {
        return $this.currentStatus;
    }

    public static final void access$setCurrentStatus$p(ScreenStatusDataSource $this, ScreenState screenState) {
        $this.currentStatus = screenState;
    }

    public static final ProviderHolder access$getScreenSource$p(ScreenStatusDataSource $this) {
        return $this.getScreenSource();
    }

    public static final void access$notifyNewEvent(ScreenStatusDataSource $this, ScreenState screenState) {
        $this.notifyNewEvent(screenState);
    }
}
