/*
 * Holds one network-devices record: two network name strings, an IP string, a connected-device
 * count and a location, all exposed through the NetworkDevicesStat getters. bind copies all five
 * values from another NetworkDevicesStat and passes its date to init, and the setters change
 * single fields. Before any data arrives, the three strings read "Unknown", the count reads 0 and
 * the location reads null.
 */
package com.zalrobex.sdk.stats.repository.database.entity;

import com.zalrobex.sdk.stats.domain.model.LocationStat;
import com.zalrobex.sdk.stats.domain.network.devices.NetworkDevicesStat;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NetworkDevicesStatsEntity extends BaseEntity<NetworkDevicesStat> implements NetworkDevicesStat  {
    
    /**
     * String constants, one per stored value; this class never reads them.
     */
    public static final class Field {
        public static final Field INSTANCE = new Field();
        public static final String SSID = "ssid";
        public static final String BSSID = "bssid";
        public static final String IP = "ip";
        public static final String CONNECTED_DEVICES_COUNT = "connected_devices_count";
        public static final String LOCATION = "location";
        
        private Field() {
            
            super();
        }
    }
    
    /**
     * A shared placeholder that the three text fields hold until bind or their setters replace it.
     */
    private static final String UNKNOWN_VALUE = "Unknown";
    public static final Companion Companion = new Companion(null);
    private String localSsid = UNKNOWN_VALUE;
    private String localBssid = UNKNOWN_VALUE;
    private String localIp = UNKNOWN_VALUE;
    /**
     * Starts at 0. Neither bind nor the setter checks the range, so a negative count is stored as
     * given.
     */
    private int localConnectedDevicesCount;
    private LocationStat localLocation;
    
    public NetworkDevicesStatsEntity() {
        super();
    }
    
    @Override
    public String getSsid() {
        return localSsid;
    }
    
    @Override
    public String getBssid() {
        return localBssid;
    }
    
    @Override
    public String getIp() {
        return localIp;
    }
    
    /**
     * Unlike the other getters, this interface method has no get prefix, but it reads the same
     * field as getLocalConnectedDevicesCount.
     */
    @Override
    public int connectedDevicesCount() {
        return localConnectedDevicesCount;
    }
    
    @Override
    public LocationStat getLocationStat() {
        return localLocation;
    }
    
    /**
     * Throws before any change if data is null. init gets the date first, then all five fields are
     * overwritten, so the "Unknown" placeholders are gone after the first bind whatever data
     * returns.
     */
    @Override
    public void bind(NetworkDevicesStat data) {
        Intrinsics.checkNotNullParameter(data, "data");
        init(data.getDate());
        this.localSsid = data.getSsid();
        this.localBssid = data.getBssid();
        this.localIp = data.getIp();
        this.localConnectedDevicesCount = data.connectedDevicesCount();
        this.localLocation = data.getLocationStat();
    }
    
    public final String getLocalSsid() {
        return localSsid;
    }
    
    /**
     * Throws on null, so the name strings never become null this way; setLocalBssid and setLocalIp
     * use the same check.
     */
    public final void setLocalSsid(final String localSsid) {
        Intrinsics.checkNotNullParameter(localSsid, "<set-?>");
        this.localSsid = localSsid;
    }
    
    public final String getLocalBssid() {
        return localBssid;
    }
    
    public final void setLocalBssid(final String localBssid) {
        Intrinsics.checkNotNullParameter(localBssid, "<set-?>");
        this.localBssid = localBssid;
    }
    
    public final String getLocalIp() {
        return localIp;
    }
    
    public final void setLocalIp(final String localIp) {
        Intrinsics.checkNotNullParameter(localIp, "<set-?>");
        this.localIp = localIp;
    }
    
    public final int getLocalConnectedDevicesCount() {
        return localConnectedDevicesCount;
    }
    
    public final void setLocalConnectedDevicesCount(final int localConnectedDevicesCount) {
        this.localConnectedDevicesCount = localConnectedDevicesCount;
    }
    
    public final LocationStat getLocalLocation() {
        return localLocation;
    }
    
    /**
     * Accepts null without a check, unlike the string setters, which matches the location field
     * starting as null.
     */
    public final void setLocalLocation(final LocationStat localLocation) {
        this.localLocation = localLocation;
    }
    
    public static final class Companion {
        private Companion() {
        }
        public Companion(final DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}
