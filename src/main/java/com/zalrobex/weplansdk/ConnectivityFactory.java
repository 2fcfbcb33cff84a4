package com.zalrobex.weplansdk;

import android.content.Context;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ConnectivityFactory {

    /**
     * There is one shared factory, and the private constructor prevents any other.
     */
    public static final ConnectivityFactory instance = new ConnectivityFactory();

    private ConnectivityFactory() {
    }

    /**
     * Each call returns a new listener, so callers must pass the same object to listen and
     * stopListening.
     */
    public final EventListener createConnectivity(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return AndroidVersion.isSupported() ? new AndroidConnectivity(context) : new NoOpConnectivity();
    }

    /**
     * Used only when the platform version is unsupported. Callers must expect getRegistry to
     * return null here.
     */
    private static final class NoOpConnectivity implements EventListener {

        public NoOpConnectivity() {
        }

        @Override
        public void stopListening(ToggleListener connectivityListener) {
            // Does nothing, yet a null listener is still rejected with an exception, matching the
            // platform implementation's contract.
            Intrinsics.checkNotNullParameter(connectivityListener, "connectivityListener");
        }

        @Override
        public void listen(ToggleListener connectivityListener, ConnectionType3 transport, List<? extends NetworkCapability> networkCapabilities) {
            Intrinsics.checkNotNullParameter(connectivityListener, "connectivityListener");
            Intrinsics.checkNotNullParameter(transport, "transport");
            Intrinsics.checkNotNullParameter(networkCapabilities, "networkCapabilities");
        }

        @Override
        public DataConnectivityInfo getRegistry() {
            return null;
        }
    }

}
