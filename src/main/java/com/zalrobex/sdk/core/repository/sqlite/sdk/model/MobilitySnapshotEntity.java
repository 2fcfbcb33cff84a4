/*
 * Stores one mobility-change record as a row of the ORMLite table "mobility" and reads it back
 * through the MobilityRecord getters. updateFrom, also reachable through invoke so the entity can
 * serve as a Function2, copies a CellSubscription into flat columns. These are the mobility
 * labels, start and end millis, one timezone, formatted dates, the locations as JSON from a shared
 * lazily built Gson, and the SIM status as JSON text. The getters reverse these conversions and
 * fall back to UNKNOWN or a default status when a column is null or cannot be mapped. Until
 * updateFrom runs, both timestamps are zero and the text columns other than the version name are
 * null.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model;

import com.zalrobex.sdk.core.repository.kpi.mobility.MobilityRecord;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.date.WeplanDateUtils;
import com.zalrobex.weplansdk.ActivityType;
import com.zalrobex.weplansdk.CellSubscription;
import com.zalrobex.weplansdk.LocationInfo;
import com.zalrobex.weplansdk.SimConnectionStatus;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import kotlin.Lazy;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

@DatabaseTable(tableName = "mobility")
public final class MobilitySnapshotEntity implements MobilityRecord, Function2<Integer, CellSubscription, MobilitySnapshotEntity> {

    public static final Companion Companion = new Companion(null);

    /**
     * Shared by every instance: SerializerProvider.instance builds the Gson on the first getGson
     * call, and later calls reuse it.
     */
    private static final Lazy<com.google.gson.Gson> serializerLazy = kotlin.LazyKt.lazy(SerializerProvider.instance);

    /**
     * The database assigns this on insert because generatedId is set; allowGeneratedIdInsert also
     * lets a row go in with an id already filled in.
     */
    @DatabaseField(allowGeneratedIdInsert = true, generatedId = true, columnName = "_id")
    private int id;

    @DatabaseField(columnName = "id_rlp")
    private int idRelationLinePlan;

    /**
     * Both version columns get these defaults when the entity is created, and updateFrom never
     * changes them.
     */
    @DatabaseField(columnName = "sdk_version")
    private int sdkVersion = 248;

    @DatabaseField(columnName = "sdk_version_name")
    private String sdkVersionName = "2.7.7-weplan-pro";

    @DatabaseField(columnName = "timestamp_start")
    private long timestampStart;

    /**
     * Taken from the start date only; getDateStart and getDateEnd both pair it with their millis,
     * so the end date is shown in the start's zone.
     */
    @DatabaseField(columnName = "timezone")
    private String timezone;

    /**
     * Readable text from WeplanDateUtils.formatDateTime; the date getters rebuild from the
     * millisecond columns, not from these strings.
     */
    @DatabaseField(columnName = "date_start")
    private String dateStart;

    @DatabaseField(columnName = "location_start")
    private String locationStart;

    @DatabaseField(columnName = "timestamp_end")
    private long timestampEnd;

    @DatabaseField(columnName = "date_end")
    private String dateEnd;

    @DatabaseField(columnName = "location_end")
    private String locationEnd;

    @DatabaseField(columnName = "mobility")
    private String mobilityStatus;

    @DatabaseField(columnName = "mobility_to")
    private String mobilityStatusTo;

    @DatabaseField(columnName = "data_sim_connection_status")
    private String dataSimConnectionStatus;

    public int getId() {
        return this.id;
    }

    @Override
    public int getIdRelationLinePlan() {
        return this.idRelationLinePlan;
    }

    @Override
    public LocationInfo getLocationEnd() {
        String locationEnd = this.locationEnd;
        // A null column means no location was recorded, so null is returned without parsing;
        // non-null text is read by the same Gson that wrote it.
        if (locationEnd != null) {
            return MobilitySnapshotEntity.Companion.getGson().fromJson(locationEnd, LocationInfo.class);
        }
        return null;
    }

    @Override
    public LocationInfo getLocationStart() {
        String locationStart = this.locationStart;
        if (locationStart != null) {
            return MobilitySnapshotEntity.Companion.getGson().fromJson(locationStart, LocationInfo.class);
        }
        return null;
    }

    @Override
    public ActivityType getMobilityStatus() {
        ActivityType activityType;
        String mobilityStatus = this.mobilityStatus;
        // A null column and a label that ActivityType.Companion.get maps to null both give
        // ActivityType.UNKNOWN, as on an entity that updateFrom has not filled.
        return (mobilityStatus == null || (activityType = ActivityType.Companion.get(mobilityStatus)) == null) ? ActivityType.UNKNOWN : activityType;
    }

    @Override
    public ActivityType getMobilityStatusTo() {
        ActivityType activityType;
        String mobilityStatusTo = this.mobilityStatusTo;
        return (mobilityStatusTo == null || (activityType = ActivityType.Companion.get(mobilityStatusTo)) == null) ? ActivityType.UNKNOWN : activityType;
    }

    @Override
    public SimConnectionStatus getSdkSettings() {
        SimConnectionStatus status;
        String dataSimConnectionStatus = this.dataSimConnectionStatus;
        // Falls back to SimConnectionStatus.NetworkIdentityDefaults.INSTANCE when the column is
        // null or its JSON gives no status.
        return (dataSimConnectionStatus == null || (status = SimConnectionStatus.Companion.fromJson(dataSimConnectionStatus)) == null) ? SimConnectionStatus.NetworkIdentityDefaults.INSTANCE : status;
    }

    @Override
    public WeplanDate getDateEnd() {
        // Uses timestampEnd with the start's timezone; on an entity never updated the millis are
        // 0.
        return new WeplanDate(Long.valueOf(this.timestampEnd), this.timezone);
    }

    @Override
    public WeplanDate getDateStart() {
        return new WeplanDate(Long.valueOf(this.timestampStart), this.timezone);
    }

    @Override
    public String getSdkVersionName() {
        return this.sdkVersionName;
    }

    @Override
    public int getSdkVersionCode() {
        return this.sdkVersion;
    }

    /**
     * Overwrites this instance in place and returns the same object, not a copy; a null
     * mobilitySnapshot throws before any field changes.
     */
    public MobilitySnapshotEntity updateFrom(int idRelationLinePlan, CellSubscription mobilitySnapshot) {
        Intrinsics.checkNotNullParameter(mobilitySnapshot, "mobilitySnapshot");
        this.idRelationLinePlan = idRelationLinePlan;
        this.mobilityStatusTo = mobilitySnapshot.getEndMobility().getLabel();
        this.mobilityStatus = mobilitySnapshot.getStartMobility().getLabel();
        this.timestampStart = mobilitySnapshot.getStartDate().getMillis();
        this.timestampEnd = mobilitySnapshot.getEndDate().getMillis();
        this.timezone = mobilitySnapshot.getStartDate().toLocalDate().getTimezone();
        this.dateStart = WeplanDateUtils.Companion.formatDateTime(mobilitySnapshot.getStartDate());
        this.dateEnd = WeplanDateUtils.Companion.formatDateTime(mobilitySnapshot.getEndDate());
        LocationInfo locationStart = mobilitySnapshot.getStartLocation();
        // Only a non-null location overwrites the column; a missing one leaves the earlier value,
        // which is null on a fresh entity.
        if (locationStart != null) {
            this.locationStart = MobilitySnapshotEntity.Companion.getGson().toJson(locationStart, LocationInfo.class);
        }
        LocationInfo locationEnd = mobilitySnapshot.getEndLocation();
        if (locationEnd != null) {
            this.locationEnd = MobilitySnapshotEntity.Companion.getGson().toJson(locationEnd, LocationInfo.class);
        }
        // Stored as JSON text and parsed back by getSdkSettings.
        this.dataSimConnectionStatus = mobilitySnapshot.getSdkSettings().toJsonString();
        return this;
    }

    /**
     * Adapts the entity to Function2 of (relation line plan id, snapshot); unboxing the Integer
     * means a null id throws.
     */
    @Override
    public MobilitySnapshotEntity invoke(Integer num, CellSubscription cellSubscription) {
        return updateFrom(num.intValue(), cellSubscription);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Returns the Gson held by serializerLazy and creates it on first use.
         */
        public final com.google.gson.Gson getGson() {
            Lazy serializer = MobilitySnapshotEntity.serializerLazy;
            Companion companion = MobilitySnapshotEntity.Companion;
            return (com.google.gson.Gson) serializer.getValue();
        }
    }

    @Override
    public WeplanDate getDate() {
        return MobilityRecord.Defaults.getDate(this);
    }
}
