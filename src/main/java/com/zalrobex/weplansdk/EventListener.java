/*
 * Contract for registering and unregistering a ToggleListener for a connection type and a list of
 * network capabilities, and for reading a DataConnectivityInfo registry.
 */
package com.zalrobex.weplansdk;

import java.util.List;

import kotlin.collections.CollectionsKt;

public interface EventListener {

    public static final class Defaults {

        public static /* synthetic */ void listen$default(EventListener eventListener, ToggleListener toggleListener, ConnectionType3 connectionType3, List list, int i, Object obj) {
            if (obj != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: listen");
            }
            // Bit 4 of the mask marks the third argument as omitted, and it then defaults to a
            // list holding only INTERNET; a non-null last argument is rejected above.
            if ((i & 4) != 0) {
                list = CollectionsKt.listOf(NetworkCapability.INTERNET);
            }
            eventListener.listen(toggleListener, connectionType3, list);
        }
    }

    DataConnectivityInfo getRegistry();

    void listen(ToggleListener toggleListener, ConnectionType3 connectionType3, List<? extends NetworkCapability> list);

    void stopListening(ToggleListener toggleListener);
}
