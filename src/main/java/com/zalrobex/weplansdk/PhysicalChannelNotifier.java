/*
 * Publishes physical channel configuration events as a BaseEventSource of ChannelInfo. The
 * telephony repository and its listener are both created lazily on first use. startMonitoring
 * registers the listener for the PhysicalChannelConfiguration type, and stopMonitoring removes
 * that same instance. Each of the listener's overridden callbacks forwards to an SdkStateListener
 * default.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class PhysicalChannelNotifier extends BaseEventSource<ChannelInfo> {

    private final Lazy managerLazy;
    private final Lazy listenerLazy;
    private final TelephonyRepository getManager() {
        return (TelephonyRepository)this.managerLazy.getValue();
    }

    private final SdkStateListener getListener() {
        return (SdkStateListener)this.listenerLazy.getValue();
    }

    @Override
    public void startMonitoring() {
        // Subscribes to the PhysicalChannelConfiguration listener type and no other.
        this.getManager().addListener(this.getListener(), Collections.singletonList(PhoneStateListenerType.PhysicalChannelConfiguration));
    }

    @Override
    public void stopMonitoring() {
        // The lazy value guarantees that the exact listener object that was added is removed.
        // Calling stop before start still builds both lazies.
        this.getManager().removeListener(this.getListener());
    }

    public PhysicalChannelNotifier(Context context) {
        super();
        // No telephony lookup happens until the first start or stop call.
        this.managerLazy = LazyKt.lazy(new ManagerInitializer(context));
        this.listenerLazy = LazyKt.lazy(new ListenerProvider());
    }

    private final class ListenerProvider implements Function0<SdkStateListener> {
        @Override
        public final SdkStateListener invoke() {
            // Every overridden callback forwards to the matching SdkStateListener.DefaultImpls
            // method, so this listener adds no behavior of its own for these events.
            return new SdkStateListener() {
                @Override
                public void onCellListChanged(List<? extends Cell<CellIdentityWrapper, SignalInfo>> cellList) {
                    SdkStateListener.DefaultImpls.onCellListChangedDefault(this, cellList);
                }

                @Override
                public void onCallStateChanged2(PhoneCallState callState) {
                    SdkStateListener.DefaultImpls.onCallStateChangedDefault(this, callState);
                }

                @Override
                public void onDataStateChanged(ConnectionState dataState, CoverageNetworkType network) {
                    SdkStateListener.DefaultImpls.onDataStateChangedDefault(this, dataState, network);
                }

                @Override
                public void onReset() {
                    SdkStateListener.DefaultImpls.onResetDefault(this);
                }

                @Override
                public void onServiceStateChanged2(ServiceState4 serviceState) {
                    SdkStateListener.DefaultImpls.onServiceStateChangedDefault(this, serviceState);
                }
            };
        }

        ListenerProvider() {
        }
    }
}
