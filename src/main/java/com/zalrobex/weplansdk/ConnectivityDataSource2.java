/*
 * Reports connection type changes to listeners. startMonitoring resets the stored type to UNKNOWN
 * and registers a receiver for connectivity and Wi-Fi state broadcasts. On each broadcast, the
 * receiver reads the live type from a lazily created NetworkConnectivity and notifies listeners
 * only when that type is known and differs from the stored one. stopMonitoring unregisters the
 * receiver, so it must be called after startMonitoring. getCurrentData queries NetworkConnectivity
 * directly rather than returning the stored type.
 */
package com.zalrobex.weplansdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ConnectivityDataSource2 extends BaseEventSource<ConnectionType2> {

    /**
     * Holds the NetworkConnectivity that DataSourceProvider builds from the context on the first
     * getDataSource call.
     */
    private final Lazy dataSourceLazy;
    /**
     * Last type read by the receiver; each new reading is compared against it to suppress repeated
     * notifications of the same type.
     */
    private ConnectionType2 currentData;
    private final Context context;
    private final BroadcastReceiver connectivityReceiver;

    public ConnectivityDataSource2(Context context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
        this.dataSourceLazy = LazyKt.lazy(new DataSourceProvider());
        this.currentData = ConnectionType2.UNKNOWN;
        this.connectivityReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(intent, "intent");
                ConnectionType2 connectionType = ConnectivityDataSource2.getDataSourceOf(ConnectivityDataSource2.this).getConnectionType();
                 // Example: if the stored type is A and a broadcast reads A again, nothing is
                 // sent; a later reading of B notifies listeners once with B.
                 if (!connectionType.isUnknown() && ConnectivityDataSource2.hasDataChanged(ConnectivityDataSource2.this, connectionType)) {
                    ConnectivityDataSource2.notifyListeners(ConnectivityDataSource2.this,connectionType);
                }
                // This runs whether or not listeners were notified, so an unknown reading is
                // stored too. The next known reading then counts as a change and is reported even
                // if it equals the type seen before the unknown one.
                setCurrentData(ConnectivityDataSource2.this,connectionType);
            }
        };
    }

    private final boolean isDataChanged(ConnectionType2 connectionType) {
        return this.currentData != connectionType;
    }

    private final NetworkConnectivity getDataSource() {
        return (NetworkConnectivity) this.dataSourceLazy.getValue();
    }

    @Override
    public void startMonitoring() {
        // Reset on every start so that the first known reading after registering differs from the
        // stored value and is reported.
        this.currentData = ConnectionType2.UNKNOWN;
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.addAction("android.net.wifi.STATE_CHANGE");
        this.context.registerReceiver(this.connectivityReceiver, intentFilter);
    }

    @Override
    public void stopMonitoring() {
        // Android's unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so this must follow a matching startMonitoring.
        this.context.unregisterReceiver(this.connectivityReceiver);
    }

    @Override
    public ConnectionType2 getCurrentData() {
        // Reads the live value each time; the currentData field kept by the receiver is not
        // consulted.
        return getDataSource().getConnectionType();
    }

    final class DataSourceProvider extends Lambda<NetworkConnectivity> implements Function0<NetworkConnectivity> {
        DataSourceProvider() {
            super(0);
        }

        @Override
        public final NetworkConnectivity invoke() {
            return new NetworkConnectivity(ConnectivityDataSource2.getContext(ConnectivityDataSource2.this));
        }
    }

    /**
     * These static helpers let the anonymous receiver and DataSourceProvider reach this instance's
     * private state and methods.
     */
    final static Context getContext(ConnectivityDataSource2 connectivityDataSource) {
        return connectivityDataSource.context;
    }
    final static boolean hasDataChanged(ConnectivityDataSource2 connectivityDataSource, ConnectionType2 connectionType) {
        return connectivityDataSource.isDataChanged(connectionType);
    }
    final static void setCurrentData(ConnectivityDataSource2 connectivityDataSource, ConnectionType2 currentData) {
            connectivityDataSource.currentData = currentData;
    }
    final static void notifyListeners(ConnectivityDataSource2 connectivityDataSource, ConnectionType2 currentData) {
        connectivityDataSource.notifyNewEvent(currentData);
    }

    final static NetworkConnectivity getDataSourceOf(ConnectivityDataSource2 connectivityDataSource) {
        return connectivityDataSource.getDataSource();
    }
}
