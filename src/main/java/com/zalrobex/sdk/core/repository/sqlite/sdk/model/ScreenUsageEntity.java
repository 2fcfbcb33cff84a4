/*
 * Keeps one aggregated screen-usage record in the "screen_usage" table for a single start time and
 * granularity. invoke seeds the record from the first DurationRecord: its launch count and
 * duration, SIM status and mobility. The add and set methods then grow the totals and replace the
 * session bounds as more sessions arrive. The TimeTrackable getters expose these columns, several
 * under names that differ from the column names.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.date.WeplanDateUtils;
import com.zalrobex.weplansdk.ActivityType;
import com.zalrobex.weplansdk.DurationRecord;
import com.zalrobex.weplansdk.SimConnectionStatus;
import com.zalrobex.weplansdk.TimeTrackable;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import kotlin.jvm.functions.Function4;

/**
 * One instance is mutated in place: invoke sets the start state, then the accumulator methods
 * change it before it is saved again.
 */
@DatabaseTable(tableName = "screen_usage")
public final class ScreenUsageEntity implements TimeTrackable, Function4<Integer, WeplanDate, DurationRecord, Integer, ScreenUsageEntity> {

    @DatabaseField(allowGeneratedIdInsert = true, generatedId = true, columnName = "_id")
    private int id;

    /**
     * Sum of session durations; addTotalDuration adds to it without any limit check.
     */
    @DatabaseField(columnName = "total_duration")
    private long totalDuration;

    @DatabaseField(columnName = "timezone")
    private String timezone;

    @DatabaseField(columnName = "date")
    private String date;

    /**
     * Start of the record in epoch milliseconds; getStartDate pairs it with timezone.
     */
    @DatabaseField(columnName = "timestamp_start")
    private long timestampStart;

    /**
     * Longest session, returned by getEndTimestamp; session_min is the shortest and is returned by
     * getStartTimestamp.
     */
    @DatabaseField(columnName = "session_max")
    private long sessionMax;

    @DatabaseField(columnName = "session_min")
    private long sessionMin;

    @DatabaseField(columnName = "launches")
    private int launches;

    @DatabaseField(columnName = "data_sim_connection_status")
    private String dataSimConnectionStatus;

    @DatabaseField(columnName = "mobility")
    private String mobilityStatus;

    @DatabaseField(columnName = "id_rlp")
    private int idRelationLinePlan;

    /**
     * Starts at 60 but invoke always replaces it with the caller's granularity; exposed as
     * getSize.
     */
    @DatabaseField(columnName = "granularity")
    private int granularity = 60;

    @DatabaseField(columnName = "sdk_version")
    private int sdkVersion = 248;

    @DatabaseField(columnName = "sdk_version_name")
    private String sdkVersionName = "2.7.7-weplan-pro";

    @Override
    public int getCount() {
        return launches;
    }

    @Override
    public int getSampleCount() {
        // getSampleCount returns the line plan id, not a count of samples.
        return idRelationLinePlan;
    }

    @Override
    public ActivityType getUsageType() {
        // A null or unrecognised label yields ActivityType.UNKNOWN.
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
    public int getSize() {
        return granularity;
    }

    @Override
    public WeplanDate getStartDate() {
        return new WeplanDate(Long.valueOf(timestampStart), timezone);
    }

    @Override
    public long getStartTimestamp() {
        return sessionMin;
    }

    @Override
    public long getEndTimestamp() {
        return sessionMax;
    }

    @Override
    public long getTotalDuration() {
        return totalDuration;
    }

    @Override
    public WeplanDate getDate() {
        // The date comes from TimeTrackable.Helper applied to this entity, not from the date
        // column.
        return TimeTrackable.Helper.getDate(this);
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
    public int getSdkVersionCode() {
        return sdkVersion;
    }

    @Override
    public String getSdkVersionName() {
        return sdkVersionName;
    }

    /**
     * Sets identity, time and context, then the counters from the first record; for a first
     * session of 5000 with 1 launch, totalDuration, sessionMin and sessionMax all become 5000 and
     * launches becomes 1.
     */
    public ScreenUsageEntity invoke(int idRelationLinePlan, WeplanDate date, DurationRecord initialData, int granularity) {
        this.idRelationLinePlan = idRelationLinePlan;
        this.granularity = granularity;

        // Millis come from the date as given, while the timezone comes from its local-date
        // conversion.
        timestampStart = date.getMillis();
        timezone = date.toLocalDate().getTimezone();
        // Human-readable copy of the start date; no getter here reads it back.
        this.date = WeplanDateUtils.Companion.formatDateTime(date);

        dataSimConnectionStatus = initialData.getSdkSettings().toJsonString();
        mobilityStatus = initialData.getUsageType().getLabel();

        // The first session's duration is both the shortest and the longest so far
        launches = initialData.getCount();
        totalDuration = initialData.getTotalDuration();
        sessionMin = initialData.getTotalDuration();
        sessionMax = initialData.getTotalDuration();

        return this;
    }

    @Override
    public ScreenUsageEntity invoke(Integer idRelationLinePlan, WeplanDate date, DurationRecord initialData, Integer granularity) {
        // Both boxed arguments are unboxed, so a null id or granularity throws a
        // NullPointerException.
        return invoke(idRelationLinePlan.intValue(), date, initialData, granularity.intValue());
    }

    public final int getId() {
        return id;
    }

    @Override
    public void addLaunches(int value) {
        // Adds to the launch count with plain int arithmetic, so there is no bounds check and an
        // overflow wraps around.
        launches += value;
    }

    @Override
    public void addTotalDuration(long value) {
        totalDuration += value;
    }

    @Override
    public void setSessionMin(long value) {
        // Replaces the value without comparing, so keeping the true minimum (and, in
        // setSessionMax, the maximum) is up to the caller.
        sessionMin = value;
    }

    @Override
    public void setSessionMax(long value) {
        sessionMax = value;
    }
}
