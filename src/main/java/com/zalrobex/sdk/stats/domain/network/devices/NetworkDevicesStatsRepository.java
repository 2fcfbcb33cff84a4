package com.zalrobex.sdk.stats.domain.network.devices;

import com.zalrobex.sdk.stats.domain.StatRepository;

/**
 * Stores NetworkDevicesStats and reads them back, as DATA, by date range.
 */
public interface NetworkDevicesStatsRepository<DATA extends NetworkDevicesStat> extends StatRepository<NetworkDevicesStat, DATA> {
}
