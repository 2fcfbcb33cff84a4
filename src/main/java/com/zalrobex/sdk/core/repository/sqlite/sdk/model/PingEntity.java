/*
 * Stores one network measurement snapshot as a row of the "ping" table through ORMLite and
 * rebuilds a snapshot view from that row. The two-argument invoke fills the entity from a
 * NetworkSnapshot and returns the same instance so it can be saved. It turns nested objects into
 * JSON strings and enums into integer codes or labels. The SequencedDatedItem getters parse those
 * columns again on every call. Optional columns fall back to an unknown or default instance when
 * null or unparsable, while the ping and cell getters demand a non-null parse.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.weplansdk.ActivityType;
import com.zalrobex.weplansdk.CallStatus;
import com.zalrobex.weplansdk.ServiceStateInfo;
import com.zalrobex.weplansdk.ConnectionType2;
import com.zalrobex.weplansdk.DataConnectivityInfo;
import com.zalrobex.weplansdk.CoverageNetworkType;
import com.zalrobex.weplansdk.JsonEntity;
import com.zalrobex.weplansdk.NetworkSnapshot;
import com.zalrobex.weplansdk.PingTest;
import com.zalrobex.weplansdk.ScreenState;
import com.zalrobex.weplansdk.SdkStatus;
import com.zalrobex.weplansdk.SequencedDatedItem;
import com.zalrobex.weplansdk.SimConnectionStatus;
import com.zalrobex.weplansdk.WifiData;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * Implementing Function2 lets an instance be passed wherever a mapper from (line plan id,
 * snapshot) to entity is expected; invoke mutates and returns this, so reusing one instance
 * overwrites what was mapped before.
 */
@DatabaseTable(tableName = "ping")
public final class PingEntity implements SequencedDatedItem, Function2<Integer, NetworkSnapshot, PingEntity> {

    /**
     * Filled in by the database on insert, so it stays 0 on an entity that has been mapped but not
     * yet saved; allowGeneratedIdInsert lets a non-default id be inserted as given.
     */
    @DatabaseField(allowGeneratedIdInsert = true, generatedId = true, columnName = "_id")
    private int id;

    @DatabaseField(columnName = "timezone")
    private String timezone;

    /**
     * Epoch milliseconds taken from the snapshot date after conversion to local time;
     * getWeplanDate pairs it with timezone to rebuild the date.
     */
    @DatabaseField(columnName = "timestamp")
    private long timestamp;

    @DatabaseField(columnName = "cell_data")
    private String cellData;

    @DatabaseField(columnName = "wifi_info")
    private String wifiInfo;

    @DatabaseField(columnName = "ping_info")
    private String pingInfo;

    /**
     * Network and coverage codes are only meaningful together: getNetwork passes both to
     * CoverageNetworkType.get to recover one value.
     */
    @DatabaseField(columnName = "network")
    private int network;

    @DatabaseField(columnName = "connection")
    private int connection;

    @DatabaseField(columnName = "data_sim_connection_status")
    private String dataSimConnectionStatus;

    @DatabaseField(columnName = "coverage")
    private int coverage;

    @DatabaseField(columnName = "data_connectivity")
    private String dataConnectivity;

    @DatabaseField(columnName = "device")
    private String device;

    @DatabaseField(columnName = "service_state")
    private String serviceState;

    /**
     * Boxed so the column may be null; getCallStatus and getSignalInfo read a null here as the
     * Unknown/UNKNOWN constant.
     */
    @DatabaseField(columnName = "call_state")
    private Integer callStatus;

    @DatabaseField(columnName = "screen_state")
    private Integer screenState;

    /**
     * Exposed to callers as getSequence.
     */
    @DatabaseField(columnName = "id_rlp")
    private int idRelationLinePlan;

    /**
     * Both version fields start as these constants and invoke never touches them, so a mapped row
     * always carries them, while a row read back carries whatever its column held.
     */
    @DatabaseField(columnName = "sdk_version")
    private int sdkVersion = 248;

    @DatabaseField(columnName = "sdk_version_name")
    private String sdkVersionName = "2.7.7-weplan-pro";

    @DatabaseField(columnName = "mobility_status")
    private String mobilityStatus;

    /**
     * Copies every snapshot part into a column: complex parts via toJsonString, enums via getCode,
     * getValue or getLabel, and the date as millis plus timezone. The snapshot's getters must
     * return non-null values apart from getDataInfo, or this throws a NullPointerException.
     */
    public PingEntity invoke(int idRelationLinePlan, NetworkSnapshot pingSnapshot) {
        this.idRelationLinePlan = idRelationLinePlan;

        cellData = pingSnapshot.getCellInfo().toJsonString();
        pingInfo = pingSnapshot.getSecondaryInfo().toJsonString();
        final WifiData wifiData = pingSnapshot.getDataInfo();
        // Wifi data is the only part allowed to be absent; it is stored as a null column instead
        // of JSON.
        wifiInfo = wifiData != null ? wifiData.toJsonString() : null;
        network = pingSnapshot.getNetwork().getCode();
        coverage = pingSnapshot.getNetwork().getCoverage().getCode();
        connection = pingSnapshot.getConnection().getCode();

        // Millis and timezone are both taken from the same local-date conversion so the two
        // columns describe one instant consistently.
        final WeplanDate date = pingSnapshot.getWeplanDate().toLocalDate();
        timestamp = date.getMillis();
        timezone = date.getTimezone();

        dataSimConnectionStatus = pingSnapshot.getSdkSettings().toJsonString();

        // The following values are only stored when they differ from their default
        final DataConnectivityInfo dataConnectivityInfo = pingSnapshot.getSimInfo();
        // When unknown, the column is null, and getSimInfo then returns ConnectivityInfo.Unknown
        // again.
        dataConnectivity = !dataConnectivityInfo.isUnknown() ?
                dataConnectivityInfo.toJsonString() : null;

        // Same rule as the connectivity column above: an unknown device status is stored as null,
        // and getServiceInfo maps null back to DefaultSdkStatus.
        final SdkStatus deviceInfo = pingSnapshot.getServiceInfo();
        device = !deviceInfo.isUnknown() ?
                deviceInfo.toJsonString() : null;

        final ServiceStateInfo cData = pingSnapshot.getServiceState();
        serviceState = !cData.isUnknown() ?
                cData.toJsonString() : null;

        // Call state, screen state and mobility are stored as code or label and turned back into
        // constants by the matching getters, which fall back to an unknown constant for codes they
        // do not recognise.
        callStatus = pingSnapshot.getCallStatus().getCode();
        screenState = pingSnapshot.getSignalInfo().getValue();
        mobilityStatus = pingSnapshot.getMobility().getLabel();

        return this;
    }

    @Override
    public PingEntity invoke(Integer idRelationLinePlan, NetworkSnapshot pingSnapshot) {
        // Unboxing a null line plan id throws a NullPointerException before any field is changed.
        return invoke(idRelationLinePlan.intValue(), pingSnapshot);
    }

    public int getId() {
        return id;
    }

    @Override
    public int getSequence() {
        return idRelationLinePlan;
    }

    @Override
    public int getSdkVersionCode() {
        return sdkVersion;
    }

    @Override
    public String getSdkVersionName() {
        return sdkVersionName;
    }

    @Override
    public WeplanDate getWeplanDate() {
        // Builds a new WeplanDate on each call; with a row whose timezone column is null, the date
        // gets a null timezone.
        return new WeplanDate(Long.valueOf(timestamp), timezone);
    }

    @Override
    public PingTest getSecondaryInfo() {
        // checkNotNull throws a NullPointerException when the column is null or does not parse, so
        // every readable row must hold valid ping JSON.
        PingTest pingTest = PingTest.Companion.fromJson(pingInfo);
        Intrinsics.checkNotNull(pingTest);
        return pingTest;
    }

    @Override
    public JsonEntity getCellInfo() {
        JsonEntity cellInfo = JsonEntity.parser.fromJson(cellData);
        Intrinsics.checkNotNull(cellInfo);
        return cellInfo;
    }

    @Override
    public WifiData getDataInfo() {
        return WifiData.Companion.fromJson(wifiInfo);
    }

    @Override
    public SimConnectionStatus getSdkSettings() {
        // Read into a local once so the null check and the parse see the same value; a missing or
        // unparsable value yields NetworkIdentityDefaults.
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
    public ConnectionType2 getConnection() {
        return ConnectionType2.Companion.fromCode(connection);
    }

    @Override
    public CoverageNetworkType getNetwork() {
        // For example, stored codes network=n and coverage=c are looked up together, so changing
        // either column alone changes the returned type.
        return CoverageNetworkType.Companion.get(network, coverage);
    }

    @Override
    public DataConnectivityInfo getSimInfo() {
        String dataConnectivity = this.dataConnectivity;
        if (dataConnectivity != null) {
            DataConnectivityInfo info = DataConnectivityInfo.parserLazy.fromJson(dataConnectivity);
            if (info != null) {
                return info;
            }
        }
        return DataConnectivityInfo.UnknownDataConnectivity.INSTANCE;
    }

    @Override
    public SdkStatus getServiceInfo() {
        String device = this.device;
        if (device != null) {
            SdkStatus status = SdkStatus.DEFAULT.fromJson(device);
            if (status != null) {
                return status;
            }
        }
        return SdkStatus.DefaultSdkStatus.INSTANCE;
    }

    @Override
    public ServiceStateInfo getServiceState() {
        String serviceState = this.serviceState;
        if (serviceState != null) {
            ServiceStateInfo state = ServiceStateInfo.Companion.fromJson(serviceState);
            if (state != null) {
                return state;
            }
        }
        return ServiceStateInfo.UnknownServiceState.INSTANCE;
    }

    @Override
    public CallStatus getCallStatus() {
        // A stored code that fromCode cannot map gives null, which is treated the same as a null
        // column and returns CallStatus.Unknown.
        Number callStatus = this.callStatus;
        if (callStatus != null) {
            CallStatus status = CallStatus.Companion.fromCode(callStatus.intValue());
            if (status != null) {
                return status;
            }
        }
        return CallStatus.Unknown;
    }

    @Override
    public ScreenState getSignalInfo() {
        // getSignalInfo reads the screen_state column, and the result is a ScreenState.
        Number screenState = this.screenState;
        if (screenState != null) {
            ScreenState state = ScreenState.companion.fromCode(screenState.intValue());
            if (state != null) {
                return state;
            }
        }
        return ScreenState.UNKNOWN;
    }

    @Override
    public ActivityType getMobility() {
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
    public WeplanDate getDate() {
        // The date is derived by the interface's DateHelper from this entity rather than read from
        // a column directly.
        return SequencedDatedItem.DateHelper.getDate(this);
    }
}
