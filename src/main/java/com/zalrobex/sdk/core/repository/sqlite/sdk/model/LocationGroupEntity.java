/*
 * Stores one scan session as a row of the wifi_group table and exposes it again through
 * CellTimeInfo. populate records the start, first and end times as epoch millis that share one
 * timezone, serializes the readings, location and SIM status to JSON, and copies two integers and
 * two floats. The getters rebuild values from these columns, but getDate and getDurationMillis
 * delegate to CellTimeInfo's default methods rather than reading the date and duration columns.
 * invoke takes (index, session) and fills this same instance.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.weplansdk.ActivityType;
import com.zalrobex.weplansdk.CellTimeInfo;
import com.zalrobex.weplansdk.LocationInfo;
import com.zalrobex.weplansdk.ScanSession;
import com.zalrobex.weplansdk.SimConnectionStatus;
import com.zalrobex.weplansdk.WifiScanResult;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

import java.util.List;

@DatabaseTable(tableName = "wifi_group")
public final class LocationGroupEntity implements CellTimeInfo, Function2<Integer, ScanSession, LocationGroupEntity> {

    @NotNull
    public LocationGroupEntity populate(int indexId, @NotNull ScanSession locationGroup) {
        this.idRelationLinePlan = indexId;
        // date is the first date's local date as a string. No getter here reads it back.
        this.date = locationGroup.getFirstDate().toLocalDate().toString();
        this.timestampStart = locationGroup.getStartDate().getMillis();
        this.timestampSample = locationGroup.getFirstDate().getMillis();
        this.timestampEnd = locationGroup.getEndDate().getMillis();
        // Only the first date's timezone is kept, so all three WeplanDate getters rebuild their
        // instants in that one zone.
        this.timezone = locationGroup.getFirstDate().toLocalDate().getTimezone();
        // duration is stored here, but getDurationMillis does not read this column.
        this.duration = locationGroup.getDurationMillis();
        this.scanWifiListRaw = WifiScanResult.companion.toJson(locationGroup.getReadings());
        this.locationRaw = locationGroup.getNetwork().toJsonString();
        // Column names differ from the getters: event_count stores getSessionId, limit stores
        // getSampleCount, min_distance stores getSpeed and max_distance stores getAccuracy2. The
        // getters below reverse each pair, so any change must keep these pairings consistent.
        this.count = locationGroup.getSessionId();
        this.limitDistance = locationGroup.getSampleCount();
        this.minDistanceRaw = locationGroup.getSpeed();
        this.maxDistanceRaw = locationGroup.getAccuracy2();
        // Mobility is stored by its label rather than a code, and getLocation reverses it with
        // fromLabel.
        this.mobilityRaw = locationGroup.getLocation().getLabel();
        this.dataSimConnectionStatus = locationGroup.getSdkSettings().toJsonString();
        return this;
    }

    @Override
    public LocationGroupEntity invoke(Integer first, ScanSession second) {
        // Unboxing a null index throws NullPointerException before populate runs.
        return populate(((Number) first).intValue(), (ScanSession) second);
    }

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, columnName = "_id")
    private int id;
    @Override
    public int getId() {
        return id;
    }

    @DatabaseField(columnName = "id_rlp")
    private int idRelationLinePlan;

    @Override
    public int getIdRelationLinePlan() {
        return idRelationLinePlan;
    }

    @DatabaseField(columnName = "timestamp_start")
    private long timestampStart;

    @DatabaseField(columnName = "timestamp_end")
    private long timestampEnd;

    @DatabaseField(columnName = "timestamp_sample")
    private long timestampSample;

    @NotNull
    @Override
    public WeplanDate getFirstDate() {
        // Each date getter creates a new WeplanDate from its own millis column and the shared
        // timezone.
        return new WeplanDate(Long.valueOf(this.timestampSample), this.timezone);
    }

    @NotNull
    @Override
    public WeplanDate getStartDate() {
        return new WeplanDate(Long.valueOf(this.timestampStart), this.timezone);
    }

    @NotNull
    @Override
    public WeplanDate getEndDate() {
        return new WeplanDate(Long.valueOf(this.timestampEnd), this.timezone);
    }

    @NotNull
    @Override
    public WeplanDate getDate() {
        // Uses CellTimeInfo's default implementation, not the stored date string.
        return CellTimeInfo.super.getDate();
    }

    @DatabaseField(columnName = "timezone")
    private String timezone;

    @DatabaseField(columnName = "date")
    private String date;

    @DatabaseField(columnName = "sdk_version")
    private int sdkVersion = 248;

    @Override
    public int getSdkVersionCode() {
        return this.sdkVersion;
    }

    @DatabaseField(columnName = "sdk_version_name")
    private String sdkVersionName = "2.7.7-weplan-pro";

    @NotNull
    @Override
    public String getSdkVersionName() {
        return sdkVersionName;
    }

    @DatabaseField(columnName = "duration")
    private long duration;

    @Override
    public long getDurationMillis() {
        // Returns the interface default rather than the duration column that populate fills.
        return CellTimeInfo.super.getDurationMillis();
    }

    @DatabaseField(columnName = "event_count")
    private int count;

    @Override
    public int getSessionId() {
        return this.count;
    }

    /**
     * The column is named "limit".
     */
    @DatabaseField(columnName = "limit")
    private int limitDistance;

    @Override
    public int getSampleCount() {
        return this.limitDistance;
    }

    @DatabaseField(columnName = "scan_wifi_data")
    private String scanWifiListRaw;

    @DatabaseField(columnName = "location")
    private String locationRaw;

    @DatabaseField(columnName = "min_distance")
    private float minDistanceRaw;

    @DatabaseField(columnName = "max_distance")
    private float maxDistanceRaw;

    @DatabaseField(columnName = "mobility")
    private String mobilityRaw;

    @DatabaseField(columnName = "data_sim_connection_status")
    private String dataSimConnectionStatus;

    @NotNull
    @Override
    public SimConnectionStatus getSdkSettings() {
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
    public List<WifiScanResult> getReadings() {
        // Passes the raw column, which may be null, to the same serializer populate used.
        return WifiScanResult.companion.fromJson(scanWifiListRaw);
    }

    @NotNull
    @Override
    public LocationInfo getNetwork() {
        LocationInfo fromJson = LocationInfo.Companion.fromJson(locationRaw);
        // Throws NullPointerException through checkNotNull when the location column is null or
        // cannot be parsed.
        Intrinsics.checkNotNull(fromJson);
        return fromJson;
    }

    @NotNull
    @Override
    public ActivityType getLocation() {
        // A null column, or a label that fromLabel does not recognise, reads back as
        // ActivityType.UNKNOWN.
        if (mobilityRaw != null) {
            ActivityType activityType = ActivityType.Companion.fromLabel(mobilityRaw);
            if (activityType != null) {
                return activityType;
            }
        }
        return ActivityType.UNKNOWN;
    }

    @Override
    public float getSpeed() {
        return minDistanceRaw;
    }

    @Override
    public float getAccuracy2() {
        return maxDistanceRaw;
    }
}
