/*
 * Stores one app's throughput sample for a line plan and reads it back through the LinePlanned
 * getters. updateFromApp, also reachable as the two-argument invoke, copies every value from an
 * AppUsageInfo. Enums become integer codes or a text label, and nested objects become JSON
 * strings. The getters reverse that conversion, and several fall back to a default or unknown
 * object when the column is null or the stored text cannot be parsed. Nothing is written to the
 * database here; the caller saves the entity after filling it.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model;

import com.zalrobex.weplansdk.ActivityType;
import com.zalrobex.weplansdk.AppUsageInfo;
import com.zalrobex.weplansdk.ServiceStateInfo;
import com.zalrobex.weplansdk.ConnectionType2;
import com.zalrobex.weplansdk.DataConnectivityInfo;
import com.zalrobex.weplansdk.CoverageNetworkType;
import com.zalrobex.weplansdk.CoverageType;
import com.zalrobex.weplansdk.JsonEntity;
import com.zalrobex.weplansdk.LinePlanned;
import com.zalrobex.weplansdk.SdkStatus;
import com.zalrobex.weplansdk.SessionStats;
import com.zalrobex.weplansdk.SimConnectionStatus;
import com.zalrobex.weplansdk.WifiData;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import kotlin.jvm.functions.Function2;

@DatabaseTable(tableName = "app_throughput")
public final class AppThroughput implements LinePlanned,
        Function2<Integer, AppUsageInfo, AppThroughput> {

    /**
     * Generated by the database on insert; allowGeneratedIdInsert also lets a caller insert a row
     * with an id already set.
     */
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, columnName = "_id")
    private int id;

    @DatabaseField(columnName = "id_rlp")
    private int idRelationLinePlan;

    /**
     * Starts as an empty string, so a new entity does not report a null package or name before it
     * is filled.
     */
    @DatabaseField(columnName = "app_package")
    private String appPackage="";

    @DatabaseField(columnName = "app_name")
    private String appName="";

    @DatabaseField(columnName = "bytes_in")
    private long bytesIn;

    @DatabaseField(columnName = "bytes_out")
    private long bytesOut;

    @DatabaseField(columnName = "connection")
    private int connection;

    @DatabaseField(columnName = "network")
    private int network;

    @DatabaseField(columnName = "mobility")
    private String mobility;

    @DatabaseField(columnName = "cell_data")
    private String cellData;

    /**
     * Starts at the unknown coverage code until updateFromApp sets the real one.
     */
    @DatabaseField(columnName = "coverage")
    private int coverage = CoverageType.COVERAGE_UNKNOWN.getCode();

    @DatabaseField(columnName = "timezone")
    private String timezone;

    @DatabaseField(columnName = "timestamp")
    private long timestamp;

    @DatabaseField(columnName = "id_ip_range")
    private int idIpRange;

    @DatabaseField(columnName = "provider_ip_range")
    private String providerIpRange;

    @DatabaseField(columnName = "wifi_data")
    private String wifiData;

    @DatabaseField(columnName = "data_sim_connection_status")
    private String dataSimConnectionStatus;

    /**
     * The column name is sesion_stats, and queries must use that exact spelling.
     */
    @DatabaseField(columnName = "sesion_stats")
    private String sessionStats;

    /**
     * Duration in milliseconds, stored in the duration column.
     */
    @DatabaseField(columnName = "duration")
    private long durationMills;

    @DatabaseField(columnName = "has_usage_stats")
    private boolean hasUsageStatsPermission;

    /**
     * Set at construction; rows read by ORMLite carry the stored value instead.
     */
    @DatabaseField(columnName = "sdk_version")
    private int sdkVersion = 248;

    @DatabaseField(columnName = "sdk_version_name")
    private String sdkVersionName = "2.7.7-weplan-pro";

    @DatabaseField(columnName = "data_connectivity")
    private String dataConnectivity;

    @DatabaseField(columnName = "device")
    private String device;

    @DatabaseField(columnName = "service_state")
    private String serviceState;

    @Override
    public boolean isDownload() {
        return LinePlanned.LinePlannedHelper.isValidLinePlan(this);
    }

    public int getId() {
        return this.id;
    }

    public final AppThroughput updateFromApp(int relationLinePlanId, AppUsageInfo app) {
        // Replaces every data column except id and the two version columns, and returns this; a
        // null source throws first.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(app, "app");
        this.idRelationLinePlan = relationLinePlanId;

        // The optional nested values (cell data, session stats, Wi-Fi data) are stored as JSON, or
        // as null when absent.
        JsonEntity cellDataValue = app.getCellData();
        this.cellData = cellDataValue != null ? cellDataValue.toJsonString() : null;
        this.network = app.getNetwork().getCode();
        this.coverage = app.getNetwork().getCoverage().getCode();
        this.connection = app.getConnection().getCode();
        // The time is split into milliseconds and a time zone, which getDate joins back together.
        com.zalrobex.utils.date.WeplanDate date = app.getDate();
        this.timestamp = date.getMillis();
        this.timezone = date.getTimezone();
        this.durationMills = app.getDurationMillis();
        this.appName = app.getAppName();
        this.appPackage = app.getAppPackage();
        this.bytesIn = app.getBytesIn();
        this.bytesOut = app.getBytesOut();
        this.idIpRange = app.getIdIpRange();
        this.providerIpRange = app.getProviderIpRange();
        this.hasUsageStatsPermission = app.hasUsageStatsPermission();
        SessionStats sessionStatsValue = app.getSessionStats();
        this.sessionStats = sessionStatsValue != null ? sessionStatsValue.toJsonString() : null;
        // Mobility is kept as its text label, which getMobility looks up again.
        this.mobility = app.getMobility().getLabel();
        WifiData wifiDataValue = app.getWifiData();
        this.wifiData = wifiDataValue != null ? wifiDataValue.toJsonString() : null;
        // Unlike the optional values above, this status is serialized without a null check.
        this.dataSimConnectionStatus = app.getDataSimConnectionStatus().toJsonString();
        DataConnectivityInfo dataConnectivityValue = app.getDataConnectivity();
        // An unknown value is stored as null, so reading such a row returns
        // UnknownConnectivity.instance again. The device and service-state columns follow the
        // same rule with their isUnknown.
        this.dataConnectivity = dataConnectivityValue.isUnknown() ? null : dataConnectivityValue.toJsonString();
        SdkStatus deviceValue = app.getDevice();
        this.device = deviceValue.isUnknown() ? null : deviceValue.toJsonString();
        ServiceStateInfo serviceStateValue = app.getServiceState();
        this.serviceState = serviceStateValue.isUnknown() ? null : serviceStateValue.toJsonString();
        return this;
    }

    @Override
    public int getRelationLinePlanId() {
        return this.idRelationLinePlan;
    }

    @Override
    public String getAppName() {
        return this.appName;
    }

    @Override
    public String getAppPackage() {
        return this.appPackage;
    }

    @Override
    public long getBytesIn() {
        return this.bytesIn;
    }

    @Override
    public long getBytesOut() {
        return this.bytesOut;
    }

    @Override
    public JsonEntity getCellData() {
        // Parses the cell_data column on each call.
        return JsonEntity.parser.fromJson(cellData);
    }

    @Override
    public ConnectionType2 getConnection() {
        // Maps the stored connection code back to its enum value.
        return ConnectionType2.Companion.get(connection);
    }

    @Override
    public DataConnectivityInfo getDataConnectivity() {
        DataConnectivityInfo connectivityInfo;
        // Returns the parsed value when there is one. A null column or a null parse result both
        // give the unknown connectivity instance.
        String str = dataConnectivity;
        if (str != null) {
            connectivityInfo = DataConnectivityInfo.parserLazy.fromJson(str);
            if (connectivityInfo != null) {
                return connectivityInfo;
            }
        }
        connectivityInfo = DataConnectivityInfo.UnknownDataConnectivity.INSTANCE;
        return connectivityInfo;
    }

    @Override
    public com.zalrobex.utils.date.WeplanDate getDate() {
        // Rebuilds the date from the stored milliseconds and time zone.
        return new com.zalrobex.utils.date.WeplanDate(Long.valueOf(this.timestamp), this.timezone);
    }

    @Override
    public boolean hasUsageStatsPermission() {
        return this.hasUsageStatsPermission;
    }

    @Override
    public ActivityType getMobility() {
        ActivityType activityType;
        String str = this.mobility;
        // A null column or an unrecognized label gives ActivityType.UNKNOWN.
        if (str == null || (activityType = ActivityType.Companion.get(str)) == null) {
            activityType = ActivityType.UNKNOWN;
        }
        return activityType;
    }

    @Override
    public CoverageNetworkType getNetwork() {
        // Rebuilds the combined value from the network and coverage codes; on a new entity the
        // coverage code is still the unknown one.
        return CoverageNetworkType.Companion.get(this.network, this.coverage);
    }

    @Override
    public String getProviderIpRange() {
        String str = this.providerIpRange;
        // Null becomes an empty string.
        return str != null ? str : "";
    }

    @Override
    public int getIdIpRange() {
        return this.idIpRange;
    }

    @Override
    public SessionStats getSessionStats() {
        return SessionStats.Companion.fromJson(sessionStats);
    }

    @Override
    public SdkStatus getDevice() {
        SdkStatus sdkStatus;
        String str = this.device;
        // A null column or a failed parse both yield the default status instance.
        if (str != null && (sdkStatus = SdkStatus.DEFAULT.fromJson(str)) != null) {
            return sdkStatus;
        }
        sdkStatus = SdkStatus.DefaultSdkStatus.INSTANCE;
        return sdkStatus;
    }

    /**
     * Returns UnknownServiceState.INSTANCE for a null column or a null parse result, which is also
     * what an available service state reads back as.
     */
    @Override
    public ServiceStateInfo getServiceState() {
        ServiceStateInfo cellData2;
        String str = this.serviceState;
        if (str != null && (cellData2 = ServiceStateInfo.Companion.fromJson(str)) != null) {
            return cellData2;
        }
        cellData2 = ServiceStateInfo.UnknownServiceState.INSTANCE;
        return cellData2;
    }

    @Override
    public long getDurationMillis() {
        return this.durationMills;
    }

    @Override
    public SimConnectionStatus getDataSimConnectionStatus() {
        SimConnectionStatus simConnectionStatus;
        String str = this.dataSimConnectionStatus;
        // A null column or unparsable JSON falls back to the default status.
        if (str != null) {
            simConnectionStatus = SimConnectionStatus.Companion.fromJson(str);
            if (simConnectionStatus != null) {
                return simConnectionStatus;
            }
        }
        simConnectionStatus = SimConnectionStatus.NetworkIdentityDefaults.INSTANCE;
        return simConnectionStatus;
    }

    @Override
    public String getSdkVersionName() {
        return this.sdkVersionName;
    }

    @Override
    public int getSdkVersionCode() {
        return sdkVersion;
    }

    @Override
    public WifiData getWifiData() {
        // Unlike the other JSON columns, a null here returns null instead of a default.
        String str = this.wifiData;
        if (str != null) {
            return WifiData.Companion.fromJson(str);
        }
        return null;
    }

    @Override
    public AppThroughput invoke(Integer relationLinePlanId, AppUsageInfo app) {
        // Unboxes the line plan id, so a null Integer throws, then forwards to updateFromApp.
        return updateFromApp(relationLinePlanId.intValue(), app);
    }


}
