/*
 * Tracks the Cellular, Wi-Fi and Ethernet transports with one listener each, registered on a
 * lazily obtained event listener. The latest state of each transport is kept in an
 * insertion-ordered map. When a listener's state changes, its map entry is rewritten and the
 * active connectivity is recomputed as the first known entry in transport order. An event is
 * emitted only when that result differs from the data the base source last held, and
 * stopMonitoring unregisters and forgets every listener.
 */
package com.zalrobex.weplansdk;

import android.content.Context;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Monitors the data connections of the Cellular, Wifi and Ethernet transports
 * and notifies the first enabled connection found.
 */
public final class ConnectivityDataSource extends BaseEventSource<DataConnectivityInfo> {

    private final Context context;
    /**
     * This order sets the map's iteration order, and so decides which transport wins when several
     * are connected.
     */
    private final List<ConnectionType3> transports = kotlin.collections.CollectionsKt.listOf(new ConnectionType3[]{ConnectionType3.Cellular, ConnectionType3.Wifi, ConnectionType3.Ethernet});
    private final kotlin.Lazy connectivityRepository;

    private final List<ToggleListener> listeners = new ArrayList<>();
    private final Map<ConnectionType3, DataConnectivityInfo> connectivityByTransport;

    public ConnectivityDataSource(@NotNull Context context) {
        super();
        this.context = context;
        this.connectivityRepository = kotlin.LazyKt.lazy(() -> RepositoryProviderKt.getRepository(this.context).getEventListener());
        // LinkedHashMap keeps the transport order. Each entry starts as unknown, so
        // findActiveConnectivity reports nothing until a listener updates it.
        this.connectivityByTransport = new LinkedHashMap<>();
        for (ConnectionType3 transport : this.transports) {
            this.connectivityByTransport.put(transport, DataConnectivityInfo.UnknownDataConnectivity.INSTANCE);
        }
    }

    /**
     * Each listener owns an enabled flag and the last capabilities seen for its transport. The
     * current registry value seeds those capabilities only when it belongs to the same transport.
     */
    private final ToggleListener createListener(ConnectionType3 transport, DataConnectivityInfo current) {

        return new ToggleListener() {

            private boolean enabled;
            private DataConnectivityInfo.NetworkCapabilities2 capabilities;

            {
                this.capabilities = (transport == (current != null ? current.getTransport() : null)) ? current.getCapabilities() : null;
            }

            private final DataConnectivityInfo createConnectivity(boolean enabled, DataConnectivityInfo.NetworkCapabilities2 capabilities) {
                // A connectivity exists only when the transport is enabled and its capabilities
                // are known; otherwise the map entry falls back to unknown.
                return (capabilities != null && enabled) ? new ConnectivityInfo(transport, capabilities) : null;
            }

            private void update() {
                DataConnectivityInfo connectivity = this.createConnectivity(this.enabled, this.capabilities);
                connectivityByTransport.put(transport, connectivity == null ? DataConnectivityInfo.UnknownDataConnectivity.INSTANCE : connectivity);

                DataConnectivityInfo newActiveConnectivity = findActiveConnectivity();

                if(newActiveConnectivity == null) {
                    newActiveConnectivity = DataConnectivityInfo.UnknownDataConnectivity.INSTANCE;
                }

                // Example: with Wi-Fi connected and Cellular unknown, Wi-Fi is reported. If
                // Cellular then becomes enabled with capabilities, Cellular is reported and an
                // event is sent. Disabling Wi-Fi after that leaves the result unchanged, so no
                // event is sent.
                if (!kotlin.jvm.internal.Intrinsics.areEqual(ConnectivityDataSource.this.getData(), newActiveConnectivity)) {
                    ConnectivityDataSource.this.notifyNewEvent(newActiveConnectivity);
                }

            }

            @Override
            public void addListener(@NotNull DataConnectivityInfo.NetworkCapabilities2 dataConnectivityCapabilities) {
                // The new capabilities are always stored. A recompute happens only while the
                // transport is enabled and the capabilities differ from the previous ones, so
                // repeated identical callbacks send no duplicate events.
                boolean isSame = false;
                if (this.capabilities != null) {
                    isSame = this.capabilities.isSameAs(dataConnectivityCapabilities);
                }

                this.capabilities = dataConnectivityCapabilities;

                if (this.enabled && !isSame) {
                    this.update();
                }
            }

            @Override
            public void setEnabled(boolean enabled) {
                this.enabled = enabled;
                // Disabling drops the stored capabilities, so re-enabling gives no connectivity
                // until new capabilities arrive.
                if (!enabled) {
                    this.capabilities = null;
                }

                this.update();
            }
        };
    }

    @Override
    public void startMonitoring() {
        DataConnectivityInfo current = getConnectivityRepository().getRegistry();

        for (ConnectionType3 transport : this.transports) {
            final ToggleListener listener = createListener(transport, current);
            // The default-argument call passes mask 4, so the third argument's default replaces
            // the null passed here.
            EventListener.Defaults.listen$default(this.getConnectivityRepository(), listener, transport, null, 4, null);
            this.listeners.add(listener);
        }
    }

    @Override
    public void stopMonitoring() {
        for (ToggleListener listener : this.listeners) {
            this.getConnectivityRepository().stopListening(listener);
        }
        // Clearing the list lets a later startMonitoring register fresh listeners.
        this.listeners.clear();
    }

    @Override
    public DataConnectivityInfo getCurrentData() {
        // Reads the registry directly rather than the per-transport map.
        return this.getConnectivityRepository().getRegistry();
    }

    private EventListener getConnectivityRepository() {
        return (EventListener) this.connectivityRepository.getValue();
    }

    /**
     * Returns null when every entry is unknown; update() then substitutes the unknown instance.
     */
    private DataConnectivityInfo findActiveConnectivity() {
        for (DataConnectivityInfo connectivity : this.connectivityByTransport.values()) {
            if (!kotlin.jvm.internal.Intrinsics.areEqual(connectivity, DataConnectivityInfo.UnknownDataConnectivity.INSTANCE)) {
                return connectivity;
            }
        }
        return null;
    }

    static final class ConnectivityInfo implements DataConnectivityInfo {
        private final ConnectionType3 transport;
        private final DataConnectivityInfo.NetworkCapabilities2 capabilities;

        @Override
        public boolean isUnknown() {
            return DataConnectivityInfo.ConnectivityJson.isEmpty(this);
        }

        @NotNull
        @Override
        public ConnectionType3 getTransport() {
            return this.transport;
        }

        @NotNull
        @Override
        public DataConnectivityInfo.NetworkCapabilities2 getCapabilities() {
            return this.capabilities;
        }

        @NotNull
        @Override
        public String toJsonString() {
            return DataConnectivityInfo.ConnectivityJson.toJsonString3(this);
        }

        @NotNull
        @Override
        public String toString() {
            // A limit of -1 means joinToString never truncates, so every capability name is
            // listed.
            String description = "ConnectivityInfo: \n - Transport: " + getTransport()
                    + "\n - DownStreamBandwidth: " + this.capabilities.getLinkDownlink()
                    + ", UpStreamBandwidth: " + this.capabilities.getLinkUplink()
                    + "\n - Capabilities: ["
                    + kotlin.collections.CollectionsKt.joinToString(this.capabilities.getTransports(), ", ", "", "", -1, "...", TransportNameMapper.INSTANCE)
                    + "]";
            return description;
        }

        public ConnectivityInfo(@NotNull ConnectionType3 transport, @NotNull DataConnectivityInfo.NetworkCapabilities2 capabilities) {
            this.transport = transport;
            this.capabilities = capabilities;
        }

        static final class TransportNameMapper extends kotlin.jvm.internal.Lambda<CharSequence> implements kotlin.jvm.functions.Function1<NetworkCapability, CharSequence> {
            public static final ConnectivityDataSource.ConnectivityInfo.TransportNameMapper INSTANCE = new ConnectivityDataSource.ConnectivityInfo.TransportNameMapper();

            TransportNameMapper() {
                super(1);
            }

            @NotNull
            @Override
            public final CharSequence invoke(@NotNull NetworkCapability it) {
                return it.name();
            }
        }
    }

}
