package com.zalrobex.sdk.stats.repository.network.devices.datasource;

import com.zalrobex.sdk.stats.domain.network.devices.NetworkDevicesStat;
import com.zalrobex.utils.date.WeplanDate;

import java.util.List;

/**
 * Writes take the base stat type while reads return DATA, the stored form.
 */
public interface NetworkDevicesStatDataSource<DATA extends NetworkDevicesStat> {
    void create(NetworkDevicesStat data);

    List<DATA> getData(WeplanDate dateStart, WeplanDate dateEnd);
}
