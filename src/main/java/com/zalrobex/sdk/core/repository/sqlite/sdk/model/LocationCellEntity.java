/*
 * Stores one location-and-cell reading as a row of the location_cell table and reads it back
 * through the snapshot getters. populate derives a numeric cell_id for the row, turns enum-like
 * values into integer codes and serializes nested objects to JSON or null. The getters parse those
 * columns again. getServiceState and getCoverage run their result through checkNotNull, so a null
 * or unparsable column makes them throw NullPointerException. The other getters return null, a
 * default instance or an empty list in that case. invoke takes its arguments as (snapshot, index),
 * the reverse of the other entities, and fills this same instance.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.weplansdk.ActivityType;
import com.zalrobex.weplansdk.Cell;
import com.zalrobex.weplansdk.ServiceStateInfo;
import com.zalrobex.weplansdk.CellIdentityWrapper;
import com.zalrobex.weplansdk.CellInfo3;
import com.zalrobex.weplansdk.CellSignal2;
import com.zalrobex.weplansdk.CallStatus;
import com.zalrobex.weplansdk.ConnectionType2;
import com.zalrobex.weplansdk.DataConnectivityInfo;
import com.zalrobex.weplansdk.CountableItem;
import com.zalrobex.weplansdk.LocationInfo;
import com.zalrobex.weplansdk.NetworkSnapshot3;
import com.zalrobex.weplansdk.ScreenState;
import com.zalrobex.weplansdk.SdkStatus;
import com.zalrobex.weplansdk.SecondaryCell;
import com.zalrobex.weplansdk.SignalInfo;
import com.zalrobex.weplansdk.SimConnectionStatus;
import com.zalrobex.weplansdk.WifiData;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import java.util.List;

/**
 * The class is final, and _id is generated by the database, so populate never sets it.
 */
@DatabaseTable(tableName = "location_cell")
public final class LocationCellEntity implements CountableItem, Function2<NetworkSnapshot3, Integer, LocationCellEntity> {

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, columnName = "_id")
    private int id;
    @DatabaseField(columnName = "id_rlp")
    private int idRelationLinePlan;
    @DatabaseField(columnName = "wifi")
    private String wifi;
    @DatabaseField(columnName = "current_cell")
    private String currentCell;
    @DatabaseField(columnName = "latest_carrier_cell")
    private String latestCarrierCell;
    @DatabaseField(columnName = "service_state")
    private String serviceState;
    @DatabaseField(columnName = "device")
    private String device;
    @DatabaseField(columnName = "secondary_cells")
    private String secondaryCells;
    @DatabaseField(columnName = "call_status")
    private int callStatus = CallStatus.Unknown.getCode();
    @DatabaseField(columnName = "mobility")
    private int mobilityStatus = ActivityType.UNKNOWN.getCode();
    @DatabaseField(columnName = "screen")
    private int screenState = ScreenState.UNKNOWN.getCode();
    @DatabaseField(columnName = "timestamp")
    private long timestamp;
    @DatabaseField(columnName = "timezone")
    private String timezone;
    @DatabaseField(columnName = "geohash")
    private String geohash = "";
    @DatabaseField(columnName = "location")
    private String location;
    @DatabaseField(columnName = "cell_id")
    private long cellId = Integer.MAX_VALUE;
    @DatabaseField(columnName = "sdk_version")
    private int sdkVersion = 248;
    @DatabaseField(columnName = "sdk_version_name")
    private String sdkVersionName = "2.7.7-weplan-pro";
    @DatabaseField(columnName = "is_real_time_cell")
    private boolean isRealTimeCell;
    @DatabaseField(columnName = "connection")
    private int connection = ConnectionType2.UNKNOWN.getCode();
    @DatabaseField(columnName = "data_connectivity")
    private String dataConnectivity;
    @DatabaseField(columnName = "data_sim_connection_status")
    private String dataSimConnectionStatus;

    public int getId() {
        return id;
    }

    @NotNull
    public final LocationCellEntity populate(@NotNull NetworkSnapshot3 locationCell, int idRelationLinePlan) {
        this.idRelationLinePlan = idRelationLinePlan;
        // Prefer the current cell, fall back to the latest carrier cell
        Cell<CellIdentityWrapper, SignalInfo> cell = locationCell.getTrafficOut();
        Long cellIdentifier;
        // The assignment inside the condition runs only when the current cell is null. cell
        // therefore ends up as the current cell, else the latest carrier cell, else null.
        if (cell == null && (cell = locationCell.getTrafficIn()) == null) {
            cellIdentifier = null;
        } else {
            cellIdentifier = cell.getCellId();
        }
        // With no cell, or a cell whose id is null, cell_id gets Integer.MAX_VALUE, the same value
        // as the field's initial value. A cell reporting id 12345 stores 12345.
        this.cellId = cellIdentifier != null ? cellIdentifier.longValue() : Integer.MAX_VALUE;
        // The value from getAppPackage is written to the geohash column, and getAppPackage reads
        // it back from the same column.
        this.geohash = locationCell.getAppPackage();
        this.timestamp = locationCell.getDate().getMillis();
        this.timezone = locationCell.getDate().toLocalDate().getTimezone();
        this.dataSimConnectionStatus = locationCell.getSdkSettings().toJsonString();
        this.location = locationCell.getCoverage().toJsonString();
        // The is_real_time_cell column holds hasUsageStatsPermission's result, and
        // hasUsageStatsPermission returns this field.
        this.isRealTimeCell = locationCell.hasUsageStatsPermission();
        // Both cells are serialized separately from the cell_id choice above, so a row can hold
        // both, one, or neither.
        Cell<CellIdentityWrapper, SignalInfo> trafficOut = locationCell.getTrafficOut();
        this.currentCell = trafficOut != null ? trafficOut.toJsonString() : null;
        Cell<CellIdentityWrapper, SignalInfo> trafficIn = locationCell.getTrafficIn();
        this.latestCarrierCell = trafficIn != null ? trafficIn.toJsonString() : null;
        // The screen column stores getSignal's code, and getSignal rebuilds the ScreenState from
        // it.
        this.screenState = locationCell.getSignal().getCode();
        this.mobilityStatus = locationCell.getMobility().getCode();
        this.callStatus = locationCell.getCallStatus().getCode();
        // Service state and location are always serialized here. Their getters depend on these
        // columns being parsable, since they throw otherwise.
        this.serviceState = locationCell.getServiceState().toJsonString();
        // getEvents is stored in secondary_cells and read back by getEvents.
        this.secondaryCells = SecondaryCell.Companion.serialize(locationCell.getEvents());
        this.connection = locationCell.getConnection().getCode();
        WifiData wifiData = locationCell.getWifiData();
        this.wifi = wifiData != null ? wifiData.toJsonString() : null;
        DataConnectivityInfo connectivityInfo = locationCell.getDataConnectivity();
        // Absent connectivity and device values stay null, and their getters return null for them.
        this.dataConnectivity = connectivityInfo != null ? connectivityInfo.toJsonString() : null;
        SdkStatus deviceStatus = locationCell.getDevice();
        this.device = deviceStatus != null ? deviceStatus.toJsonString() : null;

        return this;
    }

    @Override
    public int getCount() {
        // The count reported to CountableItem is the id_rlp index passed to populate.
        return idRelationLinePlan;
    }

    @Nullable
    @Override
    public DataConnectivityInfo getDataConnectivity() {
        if (dataConnectivity != null) {
            // Returns null for a null column, and also whenever the parser returns null for
            // unreadable JSON.
            return DataConnectivityInfo.parserLazy.fromJson(dataConnectivity);
        }
        return null;
    }

    @Override
    public boolean hasUsageStatsPermission() {
        return isRealTimeCell;
    }

    @Nullable
    @Override
    public Cell<CellIdentityWrapper, SignalInfo> getTrafficIn() {
        // getTrafficIn reads latest_carrier_cell and getTrafficOut reads current_cell, matching
        // the order in which populate writes them.
        return Cell.Companion.fromJsonString(latestCarrierCell);
    }

    @Nullable
    @Override
    public Cell<CellIdentityWrapper, SignalInfo> getTrafficOut() {
        return Cell.Companion.fromJsonString(currentCell);
    }

    @Nullable
    @Override
    public WifiData getWifiData() {
        // A null wifi column short-circuits to null without calling the parser.
        return wifi != null ? WifiData.Companion.fromJson(wifi) : null;
    }

    @NotNull
    @Override
    public ConnectionType2 getConnection() {
        return ConnectionType2.Companion.fromCode(connection);
    }

    @NotNull
    @Override
    public String getAppPackage() {
        return geohash;
    }

    @NotNull
    @Override
    public WeplanDate getDate() {
        // Builds a new WeplanDate on each call from the stored millis and timezone.
        return new WeplanDate(Long.valueOf(timestamp), timezone);
    }

    @NotNull
    @Override
    public String getSdkVersionName() {
        return sdkVersionName;
    }

    @Override
    public int getSdkVersionCode() {
        return sdkVersion;
    }

    @Override
    public LocationCellEntity invoke(NetworkSnapshot3 first, Integer second) {
        // Argument order is (snapshot, index). Unboxing a null index throws NullPointerException.
        return populate((NetworkSnapshot3) first, ((Number) second).intValue());
    }

    @NotNull
    @Override
    public CallStatus getCallStatus() {
        return CallStatus.Companion.fromCode(callStatus);
    }

    @NotNull
    @Override
    public ServiceStateInfo getServiceState() {
        // Throws NullPointerException through checkNotNull when service_state is null or cannot be
        // parsed, for example on a row never populated.
        ServiceStateInfo fromJson = ServiceStateInfo.Companion.fromJson(serviceState);
        Intrinsics.checkNotNull(fromJson);
        return fromJson;
    }

    @NotNull
    @Override
    public ScreenState getSignal() {
        return ScreenState.companion.fromCode(screenState);
    }

    @Nullable
    @Override
    public SdkStatus getDevice() {
        // A null device column gives null, and unparsable JSON gives whatever the parser returns.
        return device != null ? SdkStatus.DEFAULT.fromJson(device) : null;
    }

    @NotNull
    @Override
    public List<SecondaryCell<CellInfo3, CellSignal2>> getEvents() {
        // A null or unparsable secondary_cells column reads back as an empty list.
        if (secondaryCells != null) {
            List<SecondaryCell<CellInfo3, CellSignal2>> list = SecondaryCell.Companion.deserialize(secondaryCells);
            if (list != null) {
                return list;
            }
        }
        return CollectionsKt.emptyList();
    }

    @NotNull
    @Override
    public SimConnectionStatus getSdkSettings() {
        // A null or unparsable column falls back to NetworkIdentityDefaults.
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
    public ActivityType getMobility() {
        return ActivityType.Companion.fromCode(mobilityStatus);
    }

    @NotNull
    @Override
    public LocationInfo getCoverage() {
        // Throws NullPointerException through checkNotNull if the location column is null or does
        // not parse.
        LocationInfo fromJson = LocationInfo.Companion.fromJson(location);
        Intrinsics.checkNotNull(fromJson);
        return fromJson;
    }

}
