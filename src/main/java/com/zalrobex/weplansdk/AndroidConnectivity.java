package com.zalrobex.weplansdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.net.NetworkRequest;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/**
 * Connectivity read from ConnectivityManager network callbacks. Each listener gets one callback
 * for its transport and capabilities: it is enabled while at least one matching network is
 * available, and gets the capabilities of the network whenever they change.
 */
final class AndroidConnectivity implements EventListener {

    private final ConnectivityManager connectivityManager;
    private final Map<ToggleListener, ConnectivityManager.NetworkCallback> callbacks = new HashMap<>();

    AndroidConnectivity(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.connectivityManager = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    /**
     * The connectivity of the active data network, or the unknown connectivity when there is
     * none.
     */
    @Override
    public DataConnectivityInfo getRegistry() {
        NetworkCapabilities capabilities = getActiveCapabilities();
        if (capabilities != null) {
            for (ConnectionType3 transport : ConnectionType3.values()) {
                if (transport != ConnectionType3.Unknown && capabilities.hasTransport(transport.getCode())) {
                    return new ConnectivityDataSource.ConnectivityInfo(transport, NetworkCapabilitiesKt.toNetworkInfoCapabilities(capabilities));
                }
            }
        }
        return DataConnectivityInfo.UnknownDataConnectivity.INSTANCE;
    }

    private NetworkCapabilities getActiveCapabilities() {
        if (AndroidVersion.isMarshmallowOrAbove()) {
            Network network = connectivityManager.getActiveNetwork();
            return network != null ? connectivityManager.getNetworkCapabilities(network) : null;
        }
        // Before Marshmallow the active network is only known by its NetworkInfo.
        NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
        if (activeInfo == null) {
            return null;
        }
        for (Network network : connectivityManager.getAllNetworks()) {
            NetworkInfo info = connectivityManager.getNetworkInfo(network);
            if (info != null && info.isConnected() && info.getType() == activeInfo.getType()) {
                return connectivityManager.getNetworkCapabilities(network);
            }
        }
        return null;
    }

    @Override
    public void listen(final ToggleListener connectivityListener, ConnectionType3 transport, List<? extends NetworkCapability> networkCapabilities) {
        Intrinsics.checkNotNullParameter(connectivityListener, "connectivityListener");
        Intrinsics.checkNotNullParameter(transport, "transport");
        Intrinsics.checkNotNullParameter(networkCapabilities, "networkCapabilities");
        NetworkRequest.Builder builder = new NetworkRequest.Builder().addTransportType(transport.getCode());
        for (NetworkCapability capability : networkCapabilities) {
            builder.addCapability(capability.getCode());
        }
        ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
            private final Set<Network> available = new HashSet<>();

            @Override
            public void onAvailable(Network network) {
                available.add(network);
                connectivityListener.setEnabled(true);
            }

            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities networkCapabilities) {
                connectivityListener.addListener(NetworkCapabilitiesKt.toNetworkInfoCapabilities(networkCapabilities));
            }

            @Override
            public void onLost(Network network) {
                available.remove(network);
                if (available.isEmpty()) {
                    connectivityListener.setEnabled(false);
                }
            }
        };
        stopListening(connectivityListener);
        callbacks.put(connectivityListener, callback);
        connectivityManager.registerNetworkCallback(builder.build(), callback);
    }

    @Override
    public void stopListening(ToggleListener connectivityListener) {
        Intrinsics.checkNotNullParameter(connectivityListener, "connectivityListener");
        ConnectivityManager.NetworkCallback callback = callbacks.remove(connectivityListener);
        if (callback != null) {
            connectivityManager.unregisterNetworkCallback(callback);
        }
    }
}
