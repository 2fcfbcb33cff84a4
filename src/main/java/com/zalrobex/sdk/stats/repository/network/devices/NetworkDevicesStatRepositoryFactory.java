/*
 * Builds a network-devices stats repository backed by a Room data source made from an Android
 * Context. The static create forwards to the single Companion instance, so both entry points
 * behave the same.
 */
package com.zalrobex.sdk.stats.repository.network.devices;

import android.content.Context;

import com.zalrobex.sdk.stats.domain.network.devices.NetworkDevicesStat;
import com.zalrobex.sdk.stats.domain.network.devices.NetworkDevicesStatsRepository;
import com.zalrobex.sdk.stats.repository.database.datasource.NetworkDevicesDataSourceRoom;

public final class NetworkDevicesStatRepositoryFactory {

    public static final Companion Companion = new Companion();

    /**
     * Static form of Companion.create, for Kotlin callers.
     */
    public static NetworkDevicesStatsRepository<NetworkDevicesStat> create(Context context) {
        return Companion.create(context);
    }

    public static final class Companion {

        private Companion() { }

        public final NetworkDevicesStatsRepository<NetworkDevicesStat> create(Context context) {

            // Each call builds a new data source and repository from the context. Nothing is
            // reused across calls.
            return new DefaultNetworkDevicesStatRepository(new NetworkDevicesDataSourceRoom(context));
        }
    }
}
