/*
 * Maps one network snapshot onto a row of an ORMLite table and reads that row back through the
 * snapshot getters the class implements. populate copies each part of the snapshot into a column:
 * enum-like values become integer codes, and nested objects become JSON strings or null. The
 * getters reverse this by looking codes up with fromCode and parsing the JSON columns. Several of
 * them substitute an unknown or default instance, or an empty list, when a column is null or does
 * not parse. invoke lets the class act as a two-argument function, (index, snapshot), that fills
 * and returns this same instance instead of creating a new one.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.date.WeplanDateUtils;
import com.zalrobex.weplansdk.ActivityType;
import com.zalrobex.weplansdk.BatteryInfo;
import com.zalrobex.weplansdk.ServiceStateInfo;
import com.zalrobex.weplansdk.CellInfo3;
import com.zalrobex.weplansdk.CellSignal2;
import com.zalrobex.weplansdk.ConnectionType2;
import com.zalrobex.weplansdk.DataConnectivityInfo;
import com.zalrobex.weplansdk.CoverageNetworkType;
import com.zalrobex.weplansdk.CoverageType;
import com.zalrobex.weplansdk.IndexedSource;
import com.zalrobex.weplansdk.JsonEntity;
import com.zalrobex.weplansdk.LocationInfo;
import com.zalrobex.weplansdk.LocationSample;
import com.zalrobex.weplansdk.NetworkSnapshot2;
import com.zalrobex.weplansdk.RingerMode;
import com.zalrobex.weplansdk.ScreenUsageInfo;
import com.zalrobex.weplansdk.SdkStatus;
import com.zalrobex.weplansdk.SecondaryCell;
import com.zalrobex.weplansdk.SimConnectionStatus;
import com.zalrobex.weplansdk.WifiData;
import com.zalrobex.weplansdk.WifiScanResult;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.Collections;
import java.util.List;

/**
 * Rows go to the "pos" table. _id is generated by the database, and id_rlp holds the index given
 * to populate, which getIndex returns.
 */
@DatabaseTable(tableName = "pos")
public class IndoorEntity implements IndexedSource, Function2<Integer, NetworkSnapshot2, IndoorEntity> {

    @NotNull
    public IndoorEntity populate(int indexId, @NotNull NetworkSnapshot2 indoorDataSnapshot) {

        this.idRelationLinePlan = indexId;
        // The instant is kept as epoch millis plus a timezone name. getDate rebuilds it from these
        // two columns only, and the formatted date string is written but never read back by this
        // class.
        this.timestamp = indoorDataSnapshot.getDate().getMillis();
        this.timezone = indoorDataSnapshot.getDate().toLocalDate().getTimezone();
        this.date = WeplanDateUtils.Companion.formatDateTime(indoorDataSnapshot.getDate());
        this.connection = indoorDataSnapshot.getConnection().getCode();
        // network and coverage both come from the same network object, and getNetwork needs both
        // codes together to rebuild it.
        this.network = indoorDataSnapshot.getNetwork().getCode();
        this.coverage = indoorDataSnapshot.getNetwork().getCoverage().getCode();
        JsonEntity planInfo = indoorDataSnapshot.getPlanInfo();
        // Absent optional parts are stored as a null column rather than as JSON, and their getters
        // hand the null to the parser.
        this.cellData = planInfo != null ? planInfo.toJsonString() : null;
        WifiData cellSetting = indoorDataSnapshot.getCellSetting();
        this.wifiData = cellSetting != null ? cellSetting.toJsonString() : null;
        this.mobility = indoorDataSnapshot.getThroughput().getCode();
        LocationInfo networkInfo = indoorDataSnapshot.getNetworkInfo();
        this.location = networkInfo != null ? networkInfo.toJsonString() : null;
        this.battery = indoorDataSnapshot.getPolicy().toJsonString();
        this.ringerMode = indoorDataSnapshot.getRingerMode().getCode();
        this.scanWifiList = WifiScanResult.Companion.toJson(indoorDataSnapshot.getEventList());
        this.sensorStatusList = LocationSample.serializer.toJson(indoorDataSnapshot.getCellList());
        this.screenUsageInfo = indoorDataSnapshot.getScreenUsageInfo().toJsonString();
        this.dataSimConnectionStatus = indoorDataSnapshot.getSdkSettings().toJsonString();
        this.secondaryCells = SecondaryCell.Companion.serialize(indoorDataSnapshot.getPairList());

        ServiceStateInfo serviceState = indoorDataSnapshot.getServiceState();
        // An unknown service state is stored as null. getServiceState maps null back to
        // UnknownServiceState, so the unknown value survives the round trip without writing JSON.
        this.serviceState = serviceState.isUnknown() ? null : serviceState.toJsonString();

        SdkStatus signalStatus = indoorDataSnapshot.getSignalStatus();
        // Same pattern as service state: an unknown status is stored as null and read back as
        // DefaultSdkStatus.
        this.device = signalStatus.isUnknown() ? null : signalStatus.toJsonString();

        DataConnectivityInfo connectivityInfo = indoorDataSnapshot.getCellIdentity();
        // An unknown connectivity value is stored as null and read back as
        // UnknownDataConnectivity.
        this.dataConnectivity = connectivityInfo.isUnknown() ? null : connectivityInfo.toJsonString();

        return this;
    }

    @NotNull
    @Override
    public ConnectionType2 getConnection() {
        // On an entity that was never populated, connection still holds ConnectionType2.UNKNOWN's
        // code, so this lookup starts from that code.
        return ConnectionType2.Companion.fromCode(connection);
    }

    @NotNull
    @Override
    public CoverageNetworkType getNetwork() {
        // Rebuilds the network type from the pair of stored codes, network and coverage, as they
        // were written by populate.
        return CoverageNetworkType.Companion.get(network, coverage);
    }

    @NotNull
    @Override
    public ServiceStateInfo getServiceState() {
        // A null or unparsable column reads back as UnknownServiceState, so this never returns null.
        if (serviceState != null) {
            ServiceStateInfo fromJson = ServiceStateInfo.Companion.fromJson(serviceState);
            if (fromJson != null) {
                return fromJson;
            }
        }
        return ServiceStateInfo.UnknownServiceState.INSTANCE;
    }

    @NotNull
    @Override
    public List<WifiScanResult> getEventList() {
        List<WifiScanResult> list;
        // A null or unparsable scan column yields an empty list, so callers can iterate without a
        // null check.
        if (scanWifiList != null) {
            list = WifiScanResult.Companion.fromJson(scanWifiList);
            if (list != null) {
                return list;
            }
        }
        list = Collections.emptyList();
        return list;
    }

    @Nullable
    @Override
    public JsonEntity getPlanInfo() {
        // Passes the column straight to the parser even when it is null, so the result can be
        // null.
        return JsonEntity.parser.fromJson(cellData);
    }

    @NotNull
    @Override
    public List<LocationSample> getCellList() {
        // Hands the raw column, which may be null, to the same serializer populate used, and
        // returns its result.
        return LocationSample.serializer.fromJson(sensorStatusList);
    }

    @NotNull
    @Override
    public List<SecondaryCell<CellInfo3, CellSignal2>> getPairList() {
        // A null or unparsable secondary_cells column reads back as an empty list.
        if (secondaryCells != null) {
            List<SecondaryCell<CellInfo3, CellSignal2>> list = SecondaryCell.Companion.deserialize(secondaryCells);
            if (list != null) {
                return list;
            }
        }
        return CollectionsKt.emptyList();
    }

    @Nullable
    @Override
    public WifiData getCellSetting() {
        return WifiData.Companion.fromJson(wifiData);
    }

    @NotNull
    @Override
    public SimConnectionStatus getSdkSettings() {
        // A null or unparsable column falls back to NetworkIdentityDefaults, so this getter does
        // not return null.
        if (dataSimConnectionStatus != null) {
            SimConnectionStatus status = SimConnectionStatus.Companion.fromJson(dataSimConnectionStatus);
            if (status != null) {
                return status;
            }
        }
        return SimConnectionStatus.NetworkIdentityDefaults.INSTANCE;
    }

    @NotNull
    @Override
    public ActivityType getThroughput() {
        return ActivityType.Companion.fromCode(mobility);
    }

    @Nullable
    @Override
    public LocationInfo getNetworkInfo() {
        return LocationInfo.Companion.fromJson(location);
    }

    @NotNull
    @Override
    public SdkStatus getSignalStatus() {
        // device is null both for a status stored as unknown and for a row never populated, and
        // either case reads back as DefaultSdkStatus.
        if (device != null) {
            SdkStatus status = SdkStatus.DEFAULT.fromJson(device);
            if (status != null) {
                return status;
            }
        }
        return SdkStatus.DefaultSdkStatus.INSTANCE;
    }

    @NotNull
    @Override
    public BatteryInfo getPolicy() {
        // The battery column is parsed even when null. A null parse result becomes
        // UnknownBatteryInfo, which keeps the NotNull contract.
        BatteryInfo from = BatteryInfo.Companion.fromJson(battery);
        return from != null ? from : BatteryInfo.UnknownBatteryInfo.INSTANCE;
    }

    @NotNull
    @Override
    public DataConnectivityInfo getCellIdentity() {
        if (dataConnectivity != null) {
            // Null or unparsable connectivity JSON reads back as UnknownDataConnectivity, the
            // mirror of the null written by populate.
            DataConnectivityInfo connectivityInfo = DataConnectivityInfo.parserLazy.fromJson(dataConnectivity);
            if (connectivityInfo != null) {
                return connectivityInfo;
            }
        }
        return DataConnectivityInfo.UnknownDataConnectivity.INSTANCE;
    }

    @NotNull
    @Override
    public RingerMode getRingerMode() {
        return RingerMode.Companion.fromCode(ringerMode);
    }

    @NotNull
    @Override
    public ScreenUsageInfo getScreenUsageInfo() {
        // A missing or unparsable screen column becomes UnknownScreenUsageInfo.
        ScreenUsageInfo from = ScreenUsageInfo.companion.fromJson(screenUsageInfo);
        return from != null ? from : ScreenUsageInfo.UnknownScreenUsageInfo.instance;
    }

    @NotNull
    @Override
    public WeplanDate getDate() {
        // Creates a new WeplanDate on each call from the stored millis and timezone.
        return new WeplanDate(Long.valueOf(timestamp), timezone);
    }

    @NotNull
    @Override
    public String getSdkVersionName() {
        // Returns the field's initial value on a new entity, because populate never sets it. A row
        // loaded by ORMLite returns the value stored in the column instead.
        return sdkVersionName;
    }

    @Override
    public int getSdkVersionCode() {
        return sdkVersion;
    }

    @Override
    public IndoorEntity invoke(Integer first, NetworkSnapshot2 second) {
        // Unboxes the index, so a null first argument throws NullPointerException before populate
        // runs.
        return populate(((Number) first).intValue(), (NetworkSnapshot2) second);
    }

    // DB fields
    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, columnName = "_id")
    private int id;
    /**
     * device, service_state and data_connectivity hold null when the snapshot's value was unknown.
     */
    @DatabaseField(columnName = "device")
    private String device;
    @DatabaseField(columnName = "service_state")
    private String serviceState;
    @DatabaseField(columnName = "id_rlp")
    private int idRelationLinePlan;
    @DatabaseField(columnName = "timestamp")
    private long timestamp;
    @DatabaseField(columnName = "timezone")
    private String timezone;
    @DatabaseField(columnName = "date")
    private String date;
    /**
     * Neither sdk column is touched by populate, so new rows store these initial values.
     */
    @DatabaseField(columnName = "sdk_version")
    private int sdkVersion = 248;
    @DatabaseField(columnName = "sdk_version_name")
    private String sdkVersionName = "2.7.7-weplan-pro";
    /**
     * Each integer column starts at the code for its UNKNOWN constant, so an unpopulated entity
     * reads back as unknown through its getters.
     */
    @DatabaseField(columnName = "connection")
    private int connection = ConnectionType2.UNKNOWN.getCode();
    @DatabaseField(columnName = "network")
    private int network = CoverageNetworkType.NETWORK_TYPE_UNKNOWN.getCode();
    @DatabaseField(columnName = "cell_data")
    private String cellData;
    @DatabaseField(columnName = "wifi_data")
    private String wifiData;
    @DatabaseField(columnName = "mobility")
    private int mobility = ActivityType.UNKNOWN.getCode();
    @DatabaseField(columnName = "location")
    private String location;
    @DatabaseField(columnName = "battery")
    private String battery;
    @DatabaseField(columnName = "ringer_mode")
    private int ringerMode = RingerMode.Unknown.getCode();
    @DatabaseField(columnName = "scan_wifi")
    private String scanWifiList;
    @DatabaseField(columnName = "sensor_status_list")
    private String sensorStatusList;
    @DatabaseField(columnName = "screen")
    private String screenUsageInfo;
    @DatabaseField(columnName = "data_connectivity")
    private String dataConnectivity;
    @DatabaseField(columnName = "data_sim_connection_status")
    private String dataSimConnectionStatus;
    @DatabaseField(columnName = "coverage")
    private int coverage = CoverageType.COVERAGE_UNKNOWN.getCode();
    @DatabaseField(columnName = "secondary_cells")
    private String secondaryCells;

    public int getId() {
        return id;
    }

    @Override
    public int getIndex() {
        // The index exposed to IndexedSource is the id_rlp value passed to populate, not the
        // generated _id.
        return idRelationLinePlan;
    }

}
