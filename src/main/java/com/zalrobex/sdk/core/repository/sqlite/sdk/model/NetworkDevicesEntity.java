/*
 * Stores one network-devices snapshot as a row of the ORMLite table "network_devices" and exposes
 * it through the SlotInfo getters. updateFrom, also called through invoke, flattens a
 * ServiceSession into columns. These are the millis and timezone of its date, the IP, and JSON
 * text for the Wi-Fi data, location, device list, settings and SIM status. Each getter parses its
 * column again on every call with the matching Companion's fromJson. A null IP, Wi-Fi result or
 * SIM status reads back as an empty string or a default object.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.weplansdk.NetworkRequestConfig;
import com.zalrobex.weplansdk.DeviceIdentity;
import com.zalrobex.weplansdk.LocationInfo;
import com.zalrobex.weplansdk.ServiceSession;
import com.zalrobex.weplansdk.SimConnectionStatus;
import com.zalrobex.weplansdk.SlotInfo;
import com.zalrobex.weplansdk.WifiData;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@DatabaseTable(tableName = "network_devices")
public final class NetworkDevicesEntity implements SlotInfo, Function2<Integer, ServiceSession, NetworkDevicesEntity> {

    @DatabaseField(allowGeneratedIdInsert = true, generatedId = true, columnName = "_id")
    private int id;

    @DatabaseField(columnName = "id_rlp")
    private int idRelationLinePlan;

    @DatabaseField(columnName = "sdk_version")
    private int sdkVersion = 248;

    @DatabaseField(columnName = "sdk_version_name")
    private String sdkVersionName = "2.7.7-weplan-pro";

    @DatabaseField(columnName = "timestamp")
    private long timestamp;

    @DatabaseField(columnName = "timezone")
    private String timezone;

    @DatabaseField(columnName = "data_sim_connection_status")
    private String dataSimConnectionStatus;

    @DatabaseField(columnName = "ip")
    private String ip;

    @DatabaseField(columnName = "wifi_data")
    private String wifiData;

    @DatabaseField(columnName = "location")
    private String location;

    @DatabaseField(columnName = "devices")
    private String devices;

    @DatabaseField(columnName = "settings")
    private String settings;

    public final int getId() {
        return this.id;
    }

    @Override
    public int getSlotIndex() {
        // Returns the relation line plan id that updateFrom stored.
        return this.idRelationLinePlan;
    }

    @Override
    public LocationInfo getNetworkInfo() {
        return LocationInfo.Companion.fromJson(this.location);
    }

    @Override
    public List<DeviceIdentity> getCellSnapshots() {
        return DeviceIdentity.Companion.fromJson(this.devices);
    }

    @Override
    public NetworkRequestConfig getSessionSummary() {
        String settings = this.settings;
        // A null settings column, written when the session had no summary, gives null without
        // parsing.
        if (settings != null) {
            return NetworkRequestConfig.companion.fromJson(settings);
        }
        return null;
    }

    @Override
    public String getIp() {
        String str = this.ip;
        // A null column reads as an empty string.
        return str != null ? str : "";
    }

    @Override
    public WifiData getSessionType() {
        WifiData wifiData = WifiData.Companion.fromJson(this.wifiData);
        // When fromJson yields null the empty-connection instance is returned, so callers always
        // get a WifiData.
        return wifiData != null ? wifiData : WifiData.EmptyWifiConnection.instance;
    }

    @Override
    public WeplanDate getDate() {
        // Rebuilt from the stored millis and timezone; an entity never updated gives millis 0.
        return new WeplanDate(Long.valueOf(this.timestamp), this.timezone);
    }

    @Override
    public SimConnectionStatus getSdkSettings() {
        SimConnectionStatus status;
        String str = this.dataSimConnectionStatus;
        return (str == null || (status = SimConnectionStatus.Companion.fromJson(str)) == null) ? SimConnectionStatus.NetworkIdentityDefaults.INSTANCE : status;
    }

    @Override
    public String getSdkVersionName() {
        return this.sdkVersionName;
    }

    @Override
    public int getSdkVersionCode() {
        return this.sdkVersion;
    }

    @Override
    public NetworkDevicesEntity invoke(Integer num, ServiceSession serviceSession) {
        // Unboxes the Integer, so a null id throws.
        return updateFrom(num.intValue(), serviceSession);
    }

    /**
     * Overwrites this instance and returns it; a null networkDevices throws. Location and settings
     * are set to null when absent, so a reused entity keeps no earlier values for them.
     */
    public NetworkDevicesEntity updateFrom(int idRelationLinePlan, ServiceSession networkDevices) {
        Intrinsics.checkNotNullParameter(networkDevices, "networkDevices");
        this.idRelationLinePlan = idRelationLinePlan;
        this.timestamp = networkDevices.getDate().getMillis();
        this.timezone = networkDevices.getDate().toLocalDate().getTimezone();
        this.ip = networkDevices.getIp();
        this.wifiData = networkDevices.getSessionType().toJsonString();
        LocationInfo networkInfo = networkDevices.getNetworkInfo();
        this.location = networkInfo != null ? networkInfo.toJsonString() : null;
        // The whole device list goes into one JSON string, which getCellSnapshots decodes as a
        // list again.
        this.devices = DeviceIdentity.Companion.toJson(networkDevices.getCellSnapshots());
        NetworkRequestConfig sessionSummary = networkDevices.getSessionSummary();
        this.settings = sessionSummary != null ? sessionSummary.toJsonString() : null;
        this.dataSimConnectionStatus = networkDevices.getSdkSettings().toJsonString();
        return this;
    }
}
