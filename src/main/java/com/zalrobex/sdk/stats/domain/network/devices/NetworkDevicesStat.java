package com.zalrobex.sdk.stats.domain.network.devices;

import com.zalrobex.sdk.stats.domain.model.LocationStat;
import com.zalrobex.utils.date.WeplanDate;

/**
 * Devices found on one Wi-Fi network.
 */
public interface NetworkDevicesStat {
    WeplanDate getDate();

    String getSsid();

    String getBssid();

    String getIp();

    int connectedDevicesCount();

    /**
     * May be null.
     */
    LocationStat getLocationStat();
}
