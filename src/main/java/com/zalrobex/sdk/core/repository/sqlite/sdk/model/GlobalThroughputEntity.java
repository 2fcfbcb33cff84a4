/*
 * Persists one global_throughput row built from a ConnectionSnapshot4, and reads it back as a
 * SimSlotInfo. fromNetworkApp (or invoke) flattens the snapshot into integer codes, a local
 * timestamp with its formatted text, and JSON strings for the nested objects. Each getter rebuilds
 * its object from the stored column. Most getters return a fixed default instance when the column
 * is null or cannot be parsed, so readers get non-null values for those fields. Unknown service
 * state, connectivity and device status are stored as null and read back as the matching unknown
 * instance.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.date.WeplanDateUtils;
import com.zalrobex.weplansdk.ActivityType;
import com.zalrobex.weplansdk.ServiceStateInfo;
import com.zalrobex.weplansdk.ConnectionSnapshot4;
import com.zalrobex.weplansdk.ConnectionType2;
import com.zalrobex.weplansdk.DataConnectivityInfo;
import com.zalrobex.weplansdk.CoverageNetworkType;
import com.zalrobex.weplansdk.CoverageType;
import com.zalrobex.weplansdk.EventSettings;
import com.zalrobex.weplansdk.JsonEntity;
import com.zalrobex.weplansdk.SdkStatus;
import com.zalrobex.weplansdk.SessionStats;
import com.zalrobex.weplansdk.SimConnectionStatus;
import com.zalrobex.weplansdk.SimSlotInfo;
import com.zalrobex.weplansdk.WifiData;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import kotlin.jvm.functions.Function2;

@DatabaseTable(tableName = "global_throughput")
public final class GlobalThroughputEntity implements SimSlotInfo, Function2<Integer, ConnectionSnapshot4, GlobalThroughputEntity> {

    @DatabaseField(allowGeneratedIdInsert = true, columnName = "_id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "id_rlp")
    private int idRelationLinePlan;

    @DatabaseField(columnName = "timestamp")
    private long timestamp;

    @DatabaseField(columnName = "timezone")
    private String timezone;

    @DatabaseField(columnName = "date")
    private String date;

    @DatabaseField(columnName = "type")
    private int typeValue;

    @DatabaseField(columnName = "network")
    private int network;

    @DatabaseField(columnName = "connection")
    private int connection;

    @DatabaseField(columnName = "coverage")
    private int coverage;

    @DatabaseField(columnName = "settings")
    private String settings;

    @DatabaseField(columnName = "sesion_stats")
    private String sessionStats;

    @DatabaseField(columnName = "wifi_data")
    private String wifiData;

    @DatabaseField(columnName = "cell_data")
    private String cellData;

    @DatabaseField(columnName = "mobility")
    private String mobility;

    @DatabaseField(columnName = "foreground_package_name")
    private String foregroundAppPackage;

    @DatabaseField(columnName = "data_sim_connection_status")
    private String dataSimConnectionStatus;

    @DatabaseField(columnName = "service_state")
    private String serviceState;

    @DatabaseField(columnName = "data_connectivity")
    private String dataConnectivity;

    @DatabaseField(columnName = "device")
    private String device;

    @DatabaseField(columnName = "duration")
    private long duration;

    @DatabaseField(columnName = "bytes")
    private long bytes;

    /**
     * Field initializers run on every construction, so each row records these fixed version
     * values.
     */
    @DatabaseField(columnName = "sdk_version")
    private int sdkVersion = 248;

    @DatabaseField(columnName = "sdk_version_name")
    private String sdkVersionName = "2.7.7-weplan-pro";

    /**
     * Defaults for rows not yet filled. fromNetworkApp overwrites both fields.
     */
    public GlobalThroughputEntity() {
        this.foregroundAppPackage = "com.unknown";
        this.coverage = CoverageType.COVERAGE_UNKNOWN.getCode();
    }

    public int getId() {
        return this.id;
    }

    /**
     * Mutates this instance and returns it. The snapshot date is converted to local time first, so
     * timestamp, timezone and the formatted date column all describe the same local instant.
     * getCellSession, getSdkSettings, getDataUsage, getServiceState, getSignalStatus and
     * getDeviceState are dereferenced without null checks, so each must be non-null.
     */
    public GlobalThroughputEntity fromNetworkApp(int idRelationLinePlan, ConnectionSnapshot4 app) {
        this.idRelationLinePlan = idRelationLinePlan;
        JsonEntity cellSession = app.getCellEnvironment();
        // Holds the device JSON. It stays null when the device state is unknown.
        String str = null;
        this.cellData = cellSession != null ? cellSession.toJsonString() : null;
        this.network = app.getNetwork().getCode();
        this.coverage = app.getNetwork().getCoverage().getCode();
        this.connection = app.getConnection().getCode();
        WeplanDate weplanDate = app.getDate().toLocalDate();
        this.timestamp = weplanDate.getMillis();
        this.timezone = weplanDate.getTimezone();
        this.date = WeplanDateUtils.Companion.formatDateTime(weplanDate);
        this.duration = app.getSessionDuration();
        // The bytes column stores getLastUpdateTime, and getLastUpdateTime reads it back from the
        // same column.
        this.bytes = app.getLastUpdateTime();
        this.typeValue = app.getType().getCode();
        WifiData eventType = app.getEventType();
        this.wifiData = eventType != null ? eventType.toJsonString() : null;
        this.settings = app.getCellSession().toJsonString();
        SessionStats appSessionStats = app.getSessionStats();
        this.sessionStats = appSessionStats != null ? appSessionStats.toJsonString() : null;
        this.mobility = app.getDataUsage().getLabel();
        this.foregroundAppPackage = app.getForegroundPackageName();
        this.dataSimConnectionStatus = app.getSdkSettings().toJsonString();
        ServiceStateInfo appServiceState = app.getServiceState();
        // Stored as null when unknown. getServiceState turns null back into
        // UnknownServiceState.INSTANCE.
        this.serviceState = appServiceState.isUnknown() ? null : appServiceState.toJsonString();
        DataConnectivityInfo signalStatus = app.getSignalStatus();
        this.dataConnectivity = signalStatus.isUnknown() ? null : signalStatus.toJsonString();
        SdkStatus deviceState = app.getDeviceState();
        if (!deviceState.isUnknown()) {
            str = deviceState.toJsonString();
        }
        this.device = str;
        return this;
    }

    @Override
    public EventSettings getCellSession() {
        // Falls back to DefaultEventSettings.instance when the parser returns null.
        EventSettings eventSettings = EventSettings.PARSER.fromJson(this.settings);
        return eventSettings != null ? eventSettings : EventSettings.DefaultEventSettings.instance;
    }

    @Override
    public JsonEntity getCellEnvironment() {
        // Returns the parser result directly, with no default instance.
        return JsonEntity.parser.fromJson(this.cellData);
    }

    @Override
    public long getLastUpdateTime() {
        return this.bytes;
    }

    /**
     * Returns the stored idRelationLinePlan as the slot index.
     */
    @Override
    public int getSimIndex() {
        return this.idRelationLinePlan;
    }

    /**
     * Returns null when no Wi-Fi data was stored, i.e. when the snapshot had none.
     */
    @Override
    public WifiData getEventType() {
        String str = this.wifiData;
        if (str != null) {
            return WifiData.Companion.fromJson(str);
        }
        return null;
    }

    @Override
    public ActivityType getDataUsage() {
        ActivityType activityType;
        String str = this.mobility;
        // Returns UNKNOWN when the stored label is null or fromValue finds no match for it.
        if (!(str == null || (activityType = ActivityType.Companion.fromValue(str)) == null)) {
            return activityType;
        }
        return ActivityType.UNKNOWN;
    }

    @Override
    public ConnectionType2 getConnection() {
        return ConnectionType2.Companion.get(this.connection);
    }

    @Override
    public WeplanDate getDate() {
        return new WeplanDate(Long.valueOf(this.timestamp), this.timezone);
    }

    @Override
    public String getForegroundPackageName() {
        return this.foregroundAppPackage;
    }

    @Override
    public CoverageNetworkType getNetwork() {
        return CoverageNetworkType.Companion.get(this.network, this.coverage);
    }

    @Override
    public String getSdkVersionName() {
        return this.sdkVersionName;
    }

    @Override
    public ServiceStateInfo getServiceState() {
        ServiceStateInfo cellServiceState;
        String str = this.serviceState;
        if (!(str == null || (cellServiceState = ServiceStateInfo.Companion.fromJson(str)) == null)) {
            return cellServiceState;
        }
        return ServiceStateInfo.UnknownServiceState.INSTANCE;
    }

    @Override
    public SessionStats getSessionStats() {
        // Passes the column to the companion as-is, even when it is null.
        return SessionStats.Companion.fromJson(this.sessionStats);
    }

    @Override
    public ConnectionSnapshot4.Direction getType() {
        return ConnectionSnapshot4.Direction.Companion.fromCode(this.typeValue);
    }

    @Override
    public long getSessionDuration() {
        return this.duration;
    }

    @Override
    public GlobalThroughputEntity invoke(Integer idRelationLinePlan, ConnectionSnapshot4 app) {
        return fromNetworkApp(idRelationLinePlan.intValue(), app);
    }

    @Override
    public SdkStatus getDeviceState() {
        SdkStatus sdkStatus;
        String str = this.device;
        // Falls back to DefaultSdkStatus.INSTANCE when no status is stored or the JSON does not
        // parse.
        if (!(str == null || (sdkStatus = SdkStatus.DEFAULT.fromJson(str)) == null)) {
            return sdkStatus;
        }
        return SdkStatus.DefaultSdkStatus.INSTANCE;
    }

    @Override
    public int getSdkVersionCode() {
        return this.sdkVersion;
    }

    @Override
    public DataConnectivityInfo getSignalStatus() {
        DataConnectivityInfo connectivityInfo;
        String str = this.dataConnectivity;
        if (!(str == null || (connectivityInfo = DataConnectivityInfo.parserLazy.fromJson(str)) == null)) {
            return connectivityInfo;
        }
        return DataConnectivityInfo.UnknownDataConnectivity.INSTANCE;
    }

    @Override
    public SimConnectionStatus getSdkSettings() {
        String str = this.dataSimConnectionStatus;
        // Same fallback rule as CellDataEntity.getSdkSettings: a missing or unparsable value
        // becomes NetworkIdentityDefaults.INSTANCE.
        SimConnectionStatus status = str != null ? SimConnectionStatus.Companion.fromJson(str) : null;
        return status != null ? status : SimConnectionStatus.NetworkIdentityDefaults.INSTANCE;
    }
}
