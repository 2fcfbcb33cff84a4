/*
 * Presents a ServiceSession as a NetworkDevicesStat. Nothing is cached: each getter reads the
 * wrapped session at the moment it is called.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.sdk.stats.domain.model.LocationStat;
import com.zalrobex.sdk.stats.domain.network.devices.NetworkDevicesStat;
import com.zalrobex.utils.date.WeplanDate;

public final class NetworkDevicesStatWrapper implements NetworkDevicesStat {
    final ServiceSession serviceSession;

    NetworkDevicesStatWrapper(ServiceSession serviceSession) {
        this.serviceSession = serviceSession;
    }

    @Override // com.zalrobex.sdk.stats.domain.network.devices.NetworkDevicesStat
    public String getSsid() {
        // The SSID and the BSSID both come from the session's type object.
        return this.serviceSession.getSessionType().getSsid();
    }

    @Override // com.zalrobex.sdk.stats.domain.network.devices.NetworkDevicesStat
    public String getBssid() {
        return this.serviceSession.getSessionType().getBssid();
    }

    @Override // com.zalrobex.sdk.stats.domain.network.devices.NetworkDevicesStat
    public LocationStat getLocationStat() {
        LocationInfo networkInfo = this.serviceSession.getNetworkInfo();
        // When network info is absent, the result is null rather than an empty location stat.
        if (networkInfo != null) {
            return LocationStatMapper.toStat(networkInfo);
        }
        return null;
    }

    @Override // com.zalrobex.sdk.stats.domain.network.devices.NetworkDevicesStat
    public String getIp() {
        return this.serviceSession.getIp();
    }

    @Override // com.zalrobex.sdk.stats.domain.network.devices.NetworkDevicesStat
    public WeplanDate getDate() {
        return this.serviceSession.getDate();
    }

    @Override // com.zalrobex.sdk.stats.domain.network.devices.NetworkDevicesStat
    public int connectedDevicesCount() {
        // The count is the size of the session's cell snapshot list, so an empty list gives 0.
        return this.serviceSession.getCellSnapshots().size();
    }
}
