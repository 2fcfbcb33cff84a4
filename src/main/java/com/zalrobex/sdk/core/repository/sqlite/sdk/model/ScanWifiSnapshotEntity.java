/*
 * Stores one wifi scan as a row of the "scan_wifi" table and exposes it again through
 * CellNetworkInfo. invoke copies a WifiScan into the columns, turning the connected network, the
 * scan result list and the location into JSON, and returns this for saving. The getters parse
 * those JSON columns on every call, returning null for absent wifi or location data and default
 * constants for absent mobility or SIM status.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.weplansdk.ActivityType;
import com.zalrobex.weplansdk.CellNetworkInfo;
import com.zalrobex.weplansdk.LocationInfo;
import com.zalrobex.weplansdk.SimConnectionStatus;
import com.zalrobex.weplansdk.WifiData;
import com.zalrobex.weplansdk.WifiScan;
import com.zalrobex.weplansdk.WifiScanResult;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

/**
 * Mapping is done through invoke on a new instance; the same object then serves as the read-side
 * CellNetworkInfo once ORMLite loads a row into it.
 */
@DatabaseTable(tableName = "scan_wifi")
public final class ScanWifiSnapshotEntity implements CellNetworkInfo, Function2<Integer, WifiScan, ScanWifiSnapshotEntity> {

    @DatabaseField(allowGeneratedIdInsert = true, generatedId = true, columnName = "_id")
    private int id;

    /**
     * Text form of the local date; no getter here reads it back, as getDate uses timestamp and
     * timezone.
     */
    @DatabaseField(columnName = "date")
    private String date;

    @DatabaseField(columnName = "timezone")
    private String timezone;

    @DatabaseField(columnName = "timestamp")
    private long timestamp;

    @DatabaseField(columnName = "wifi_data")
    private String wifiDataRaw;

    @DatabaseField(columnName = "scan_wifi_data")
    private String scanWifiListRaw;

    @DatabaseField(columnName = "location")
    private String locationRaw;

    @DatabaseField(columnName = "mobility")
    private String mobilityStatus;

    /**
     * Kept apart from the stored list because getScanCount may report more networks than the list
     * holds.
     */
    @DatabaseField(columnName = "total_wifi")
    private int totalWifiCount;

    @DatabaseField(columnName = "data_sim_connection_status")
    private String dataSimConnectionStatus;

    @DatabaseField(columnName = "id_rlp")
    private int idRelationLinePlan;

    @DatabaseField(columnName = "sdk_version")
    private int sdkVersion = 248;

    @DatabaseField(columnName = "sdk_version_name")
    private String sdkVersionName = "2.7.7-weplan-pro";

    @Override
    public int getScanCount() {
        // Takes the larger of the stored total and the parsed list size, so total_wifi=12 with 8
        // stored results gives 12, and total_wifi=0 with 5 results gives 5; the list JSON is
        // parsed on each call.
        return Math.max(totalWifiCount, getScanResults().size());
    }

    @Override
    public int getCoverage() {
        // getCoverage returns the generated row id, not a stored column value.
        return id;
    }

    @Override
    public int getIndex() {
        // getIndex returns the line plan id written by invoke.
        return idRelationLinePlan;
    }

    @Override
    public WifiData getWifiConnection() {
        return wifiDataRaw != null ? WifiData.Companion.fromJson(wifiDataRaw) : null;
    }

    @Override
    public List<WifiScanResult> getScanResults() {
        String scanWifiListRaw = this.scanWifiListRaw;
        // Throws a NullPointerException if the column is null; invoke fills it on every mapping.
        Intrinsics.checkNotNull(scanWifiListRaw);
        return WifiScanResult.Companion.fromJson(scanWifiListRaw);
    }

    @Override
    public ActivityType getMobilityStatus() {
        String mobilityStatus = this.mobilityStatus;
        if (mobilityStatus != null) {
            ActivityType mobility = ActivityType.Companion.fromLabel(mobilityStatus);
            if (mobility != null) {
                return mobility;
            }
        }
        return ActivityType.UNKNOWN;
    }

    @Override
    public LocationInfo getLocation() {
        return locationRaw != null ? LocationInfo.Companion.fromJson(locationRaw) : null;
    }

    @Override
    public SimConnectionStatus getSdkSettings() {
        String dataSimConnectionStatus = this.dataSimConnectionStatus;
        if (dataSimConnectionStatus != null) {
            SimConnectionStatus status = SimConnectionStatus.Companion.fromJson(dataSimConnectionStatus);
            if (status != null) {
                return status;
            }
        }
        return SimConnectionStatus.NetworkIdentityDefaults.INSTANCE;
    }

    @Override
    public WeplanDate getDate() {
        return new WeplanDate(Long.valueOf(timestamp), timezone);
    }

    /**
     * The millis come from the scan date as given, while the date text and timezone come from its
     * local-date conversion; nullable wifi and location become null columns.
     */
    public ScanWifiSnapshotEntity invoke(int idRelationLinePlan, WifiScan pingInfo) {
        this.idRelationLinePlan = idRelationLinePlan;

        date = pingInfo.getDate().toLocalDate().toString();
        timestamp = pingInfo.getDate().getMillis();
        timezone = pingInfo.getDate().toLocalDate().getTimezone();

        final WifiData wifiData = pingInfo.getWifiConnection();
        wifiDataRaw = (wifiData != null) ? wifiData.toJsonString() : null;
        scanWifiListRaw = WifiScanResult.Companion.toJson(pingInfo.getScanResults());
        final LocationInfo location = pingInfo.getLocation();
        locationRaw = (location != null) ? location.toJsonString() : null;
        mobilityStatus = pingInfo.getMobilityStatus().getLabel();
        totalWifiCount = pingInfo.getScanCount();

        dataSimConnectionStatus = pingInfo.getSdkSettings().toJsonString();
        return this;
    }

    @Override
    public ScanWifiSnapshotEntity invoke(Integer idRelationLinePlan, WifiScan pingInfo) {
        // Unboxes the id, so a null id throws a NullPointerException.
        return invoke(idRelationLinePlan.intValue(), pingInfo);
    }

    @Override
    public int getSdkVersionCode() {
        return sdkVersion;
    }

    @Override
    public String getSdkVersionName() {
        return sdkVersionName;
    }
}
