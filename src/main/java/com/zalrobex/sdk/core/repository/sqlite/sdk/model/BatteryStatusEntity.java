package com.zalrobex.sdk.core.repository.sqlite.sdk.model;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.weplansdk.BatteryStatusSource;
import com.zalrobex.weplansdk.CellSnapshot2;
import com.zalrobex.weplansdk.JsonEntity;
import com.zalrobex.weplansdk.SdkVersionInfo;
import com.zalrobex.weplansdk.SimConnectionStatus;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One "battery_status" row: the battery summary of one aggregation period of one subscription.
 * invoke opens it for a period; update folds in every battery snapshot of that period (levels
 * widen the min and max and move the end, times add up, each status keeps the last cell seen).
 */
@DatabaseTable(tableName = "battery_status")
public final class BatteryStatusEntity implements BatteryStatusSource.BatteryStatusListener {

    @DatabaseField(allowGeneratedIdInsert = true, generatedId = true, columnName = "_id")
    private int id;

    @DatabaseField(columnName = "id_rlp")
    private int idRelationLinePlan;

    @DatabaseField(columnName = "timestamp")
    private long timestamp;

    @DatabaseField(columnName = "timezone")
    private String timezone;

    @DatabaseField(columnName = "granularity")
    private int granularity;

    /**
     * Stays 0 until the first snapshot; the levels are taken from that one as they are.
     */
    @DatabaseField(columnName = "snapshots")
    private int snapshots;

    @DatabaseField(columnName = "min_battery")
    private int minBattery;

    @DatabaseField(columnName = "max_battery")
    private int maxBattery;

    @DatabaseField(columnName = "battery_start")
    private int batteryStart;

    @DatabaseField(columnName = "battery_end")
    private int batteryEnd;

    @DatabaseField(columnName = "charging_time")
    private long chargingTime;

    @DatabaseField(columnName = "full_time")
    private long fullTime;

    @DatabaseField(columnName = "discharging_time")
    private long dischargingTime;

    @DatabaseField(columnName = "not_charging_time")
    private long notChargingTime;

    @DatabaseField(columnName = "cell_charging")
    private String cellCharging;

    @DatabaseField(columnName = "cell_full")
    private String cellFull;

    @DatabaseField(columnName = "cell_discharging")
    private String cellDischarging;

    @DatabaseField(columnName = "cell_not_charging")
    private String cellNotCharging;

    @DatabaseField(columnName = "data_sim_connection_status")
    private String dataSimConnectionStatus;

    @DatabaseField(columnName = "sdk_version")
    private int sdkVersion = SdkVersionInfo.Util.getSdkVersionCode(null);

    @DatabaseField(columnName = "sdk_version_name")
    private String sdkVersionName = SdkVersionInfo.Util.getSdkVersionName(null);

    public BatteryStatusEntity invoke(int idRelationLinePlan, WeplanDate date, int granularity) {
        this.idRelationLinePlan = idRelationLinePlan;
        this.timestamp = date.getMillis();
        this.timezone = date.getTimezone();
        this.granularity = granularity;
        return this;
    }

    @Override
    public void update(CellSnapshot2 batterySnapshot) {
        if (snapshots == 0) {
            minBattery = batterySnapshot.getSignalLevel();
            maxBattery = batterySnapshot.getServingCellCount();
            batteryStart = batterySnapshot.getNeighbourCount();
        } else {
            minBattery = Math.min(minBattery, batterySnapshot.getSignalLevel());
            maxBattery = Math.max(maxBattery, batterySnapshot.getServingCellCount());
        }
        snapshots++;
        batteryEnd = batterySnapshot.getCellIndex();

        chargingTime += batterySnapshot.getFirstSeen();
        fullTime += batterySnapshot.getLastSeen();
        dischargingTime += batterySnapshot.getUpdateTime();
        notChargingTime += batterySnapshot.getDuration();

        cellCharging = toJson(batterySnapshot.getNeighbourCell(), cellCharging);
        cellFull = toJson(batterySnapshot.getPrimaryCell(), cellFull);
        cellDischarging = toJson(batterySnapshot.getSecondaryCell(), cellDischarging);
        cellNotCharging = toJson(batterySnapshot.getServingCell(), cellNotCharging);

        dataSimConnectionStatus = batterySnapshot.getSdkSettings().toJsonString();
    }

    private static String toJson(JsonEntity cell, String current) {
        return cell != null ? cell.toJsonString() : current;
    }

    private static JsonEntity fromJson(String json) {
        return json != null ? JsonEntity.parser.fromJson(json) : null;
    }

    public final int getId() {
        return id;
    }

    @Override
    public int getRelationLinePlanId() {
        return idRelationLinePlan;
    }

    @Override
    public int getRelationLineCellId() {
        return granularity;
    }

    @Override
    public WeplanDate getDate() {
        return new WeplanDate(Long.valueOf(timestamp), timezone);
    }

    @Override
    public int getSignalLevel() {
        return minBattery;
    }

    @Override
    public int getServingCellCount() {
        return maxBattery;
    }

    @Override
    public int getNeighbourCount() {
        return batteryStart;
    }

    @Override
    public int getCellIndex() {
        return batteryEnd;
    }

    @Override
    public long getFirstSeen() {
        return chargingTime;
    }

    @Override
    public long getLastSeen() {
        return fullTime;
    }

    @Override
    public long getUpdateTime() {
        return dischargingTime;
    }

    @Override
    public long getDuration() {
        return notChargingTime;
    }

    @Override
    public JsonEntity getNeighbourCell() {
        return fromJson(cellCharging);
    }

    @Override
    public JsonEntity getPrimaryCell() {
        return fromJson(cellFull);
    }

    @Override
    public JsonEntity getSecondaryCell() {
        return fromJson(cellDischarging);
    }

    @Override
    public JsonEntity getServingCell() {
        return fromJson(cellNotCharging);
    }

    @Override
    public SimConnectionStatus getSdkSettings() {
        SimConnectionStatus status = SimConnectionStatus.parser.fromJson(dataSimConnectionStatus);
        return status != null ? status : SimConnectionStatus.NetworkIdentityDefaults.instance;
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
