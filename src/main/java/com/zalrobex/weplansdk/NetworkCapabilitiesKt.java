/*
 * Adapts an Android NetworkCapabilities object to the SDK's NetworkCapabilities2 view. The
 * capability list is built by checking every NetworkCapability value except UNKNOWN against the
 * platform object and keeping those it reports, in enum declaration order; getTransports returns
 * that list. Link bandwidths are read from the platform object on each call, and comparisons are
 * handed to the shared comparator.
 */
package com.zalrobex.weplansdk;

import android.net.NetworkCapabilities;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkCapabilitiesKt {
    public static final DataConnectivityInfo.NetworkCapabilities2 toNetworkInfoCapabilities(final NetworkCapabilities networkCapabilities) {
        Intrinsics.checkNotNullParameter(networkCapabilities, "$this$toNetworkInfoCapabilities");
        return new DataConnectivityInfo.NetworkCapabilities2() {
            // Capabilities are resolved once, on first access
            private final Lazy<List<NetworkCapability>> capabilitiesLazy = LazyKt.lazy(new Function0<List<NetworkCapability>>() {
                @Override
                public List<NetworkCapability> invoke() {
                    // With LazyKt.lazy's default mode the list is computed once even under
                    // concurrent first access, and the same list object is returned afterwards.
                    List<NetworkCapability> list = new ArrayList<>();
                    // The first pass drops UNKNOWN, so its code is never passed to hasCapability.
                    ArrayList<NetworkCapability> knownCapabilities = new ArrayList<>();
                    for (NetworkCapability capability : NetworkCapability.values()) {
                        if (capability != NetworkCapability.UNKNOWN) {
                            knownCapabilities.add(capability);
                        }
                    }
                    for (NetworkCapability capability : knownCapabilities) {
                        // Example: if the platform object reports the codes of only two enum
                        // values, the list holds just those two, ordered as declared in
                        // NetworkCapability rather than by code.
                        if (networkCapabilities.hasCapability(capability.getCode())) {
                            list.add(capability);
                        }
                    }
                    return list;
                }
            });

            private List<NetworkCapability> getCapabilityList() {
                return capabilitiesLazy.getValue();
            }

            @Override
            public List<NetworkCapability> getTransports() {
                return getCapabilityList();
            }

            @Override
            public boolean isSameAs(DataConnectivityInfo.NetworkCapabilities2 capabilities) {
                Intrinsics.checkNotNullParameter(capabilities, "capabilities");
                return DataConnectivityInfo.NetworkCapabilities2.CapabilitiesComparator.isEqual(this, capabilities);
            }

            @Override
            public int getLinkDownlink() {
                // Both bandwidth getters return the platform's values unchanged, in kbps as the
                // Android method names state.
                return networkCapabilities.getLinkDownstreamBandwidthKbps();
            }

            @Override
            public int getLinkUplink() {
                return networkCapabilities.getLinkUpstreamBandwidthKbps();
            }
        };
    }
}
