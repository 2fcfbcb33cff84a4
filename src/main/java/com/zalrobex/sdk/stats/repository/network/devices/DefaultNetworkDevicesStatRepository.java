/*
 * Implements the network-devices stats repository as a thin layer over the
 * NetworkDevicesStatDataSource given at construction. Every read and write is sent to that data
 * source.
 */
package com.zalrobex.sdk.stats.repository.network.devices;

import com.zalrobex.sdk.stats.domain.network.devices.NetworkDevicesStat;
import com.zalrobex.sdk.stats.domain.network.devices.NetworkDevicesStatsRepository;
import com.zalrobex.sdk.stats.repository.network.devices.datasource.NetworkDevicesStatDataSource;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

public final class DefaultNetworkDevicesStatRepository<DATA extends NetworkDevicesStat> implements NetworkDevicesStatsRepository<DATA> {

    private final NetworkDevicesStatDataSource<DATA> datasource;

    public DefaultNetworkDevicesStatRepository(NetworkDevicesStatDataSource<DATA> datasource) {
        this.datasource = datasource;
    }

    @Override
    public void add(NetworkDevicesStat data) {
        // Accepts any NetworkDevicesStat, not only DATA, and hands it unchanged to the data
        // source's create method.
        this.datasource.create(data);
    }

    @Override
    public List<DATA> getData(WeplanDate dateStart, WeplanDate dateEnd) {
        // The start and end dates reach the data source as given, and its list is returned
        // directly without filtering or copying.
        return this.datasource.getData(dateStart, dateEnd);
    }
}
