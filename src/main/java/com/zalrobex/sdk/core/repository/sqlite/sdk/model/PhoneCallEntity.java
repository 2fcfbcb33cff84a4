/*
 * Stores one phone call as a row of the ORMLite table "phone_call" and reads it back through the
 * RelationLinePlan getters. updateFrom, also reachable through invoke, copies a ConnectionEvent
 * into flat columns. Enum-like values become integer codes or labels, durations, counts and signal
 * averages stay numbers, and cell data, SIM status and device become JSON text. The relation line
 * plan id comes from the call when it has one and from the caller's default otherwise. Getters
 * decode codes through each type's Companion and fall back to UNKNOWN, an empty string or default
 * objects for null text. The end date, total duration, description and date are delegated to
 * RelationLinePlan.Defaults.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.utils.date.WeplanDateUtils;
import com.zalrobex.weplansdk.ActivityType;
import com.zalrobex.weplansdk.CallType2;
import com.zalrobex.weplansdk.ConnectionEvent;
import com.zalrobex.weplansdk.ConnectionType2;
import com.zalrobex.weplansdk.CoverageNetworkType;
import com.zalrobex.weplansdk.CoverageType;
import com.zalrobex.weplansdk.JsonEntity;
import com.zalrobex.weplansdk.RelationLinePlan;
import com.zalrobex.weplansdk.SdkStatus;
import com.zalrobex.weplansdk.SimConnectionStatus;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

@DatabaseTable(tableName = "phone_call")
public final class PhoneCallEntity implements RelationLinePlan, Function2<Integer, ConnectionEvent, PhoneCallEntity> {

    @DatabaseField(allowGeneratedIdInsert = true, generatedId = true, columnName = "_id")
    private int id;

    /**
     * Starts as an empty string and becomes the formatted start date in updateFrom; the date
     * getters work from timestampStart, not from this text.
     */
    @DatabaseField(columnName = "date")
    private String date = "";

    @DatabaseField(columnName = "id_rlp")
    private int idRelationLinePlan;

    @DatabaseField(columnName = "sdk_version")
    private int sdkVersion = 248;

    @DatabaseField(columnName = "sdk_version_name")
    private String sdkVersionName = "2.7.7-weplan-pro";

    @DatabaseField(columnName = "timestamp_start")
    private long timestampStart;

    /**
     * Timezone of the start date only; getDateStart pairs it with timestampStart.
     */
    @DatabaseField(columnName = "timezone")
    private String timezone;

    @DatabaseField(columnName = "type")
    private int type;

    @DatabaseField(columnName = "phone_number")
    private String phoneNumber;

    /**
     * Network and coverage are kept as two separate codes for each end of the call, and
     * CoverageNetworkType.Companion.get joins them again when read.
     */
    @DatabaseField(columnName = "network_type_start")
    private int networkStart;

    /**
     * A row built before updateFrom runs carries the unknown coverage code here and in
     * coverageEnd.
     */
    @DatabaseField(columnName = "coverage_start")
    private int coverageStart = CoverageType.COVERAGE_UNKNOWN.getCode();

    @DatabaseField(columnName = "connection_type_start")
    private int connectionStart;

    @DatabaseField(columnName = "network_type_end")
    private int networkEnd;

    @DatabaseField(columnName = "coverage_end")
    private int coverageEnd = CoverageType.COVERAGE_UNKNOWN.getCode();

    @DatabaseField(columnName = "connection_type_end")
    private int connectionEnd;

    @DatabaseField(columnName = "has_csfb")
    private boolean hasCsfb;

    @DatabaseField(columnName = "cell_data_start")
    private String cellDataStart;

    @DatabaseField(columnName = "cell_data_end")
    private String cellDataEnd;

    /**
     * The durations are copied as the call reports them; no column holds their total, which
     * getDurationTotal obtains from RelationLinePlan.Defaults.
     */
    @DatabaseField(columnName = "duration_2g")
    private long duration2G;

    @DatabaseField(columnName = "duration_3g")
    private long duration3G;

    @DatabaseField(columnName = "duration_4g")
    private long duration4G;

    @DatabaseField(columnName = "duration_wifi")
    private long durationWifi;

    @DatabaseField(columnName = "duration_unknown")
    private long durationUnkown;

    @DatabaseField(columnName = "handover_count")
    private int handoverCount;

    /**
     * Copied as given by the call; no averaging is done in this class.
     */
    @DatabaseField(columnName = "average_dbm")
    private double averageDbm;

    @DatabaseField(columnName = "average_dbm_cdma")
    private double averageDbmCdma;

    @DatabaseField(columnName = "average_dbm_gsm")
    private double averageDbmGsm;

    @DatabaseField(columnName = "average_dbm_wcdma")
    private double averageDbmWcdma;

    @DatabaseField(columnName = "average_dbm_lte")
    private double averageDbmLte;

    @DatabaseField(columnName = "vowifi_available_start")
    private boolean vowifiAvailableStart;

    @DatabaseField(columnName = "vowifi_available_end")
    private boolean vowifiAvailableEnd;

    @DatabaseField(columnName = "volte_available_start")
    private boolean volteAvailableStart;

    @DatabaseField(columnName = "volte_available_end")
    private boolean volteAvailableEnd;

    @DatabaseField(columnName = "is_dual_sim")
    private boolean isDualSim;

    @DatabaseField(columnName = "csfb_time")
    private long csfbTime;

    @DatabaseField(columnName = "offhook_time")
    private long offhookTime;

    @DatabaseField(columnName = "mobility_start")
    private String mobilityStart;

    @DatabaseField(columnName = "mobility_end")
    private String mobilityEnd;

    @DatabaseField(columnName = "voice_sim_connection_status")
    private String voiceSimConnectionStatus;

    @DatabaseField(columnName = "device")
    private String device;

    public int getId() {
        return this.id;
    }

    @Override
    public long getDuration2G() {
        return this.duration2G;
    }

    @Override
    public long getDuration3G() {
        return this.duration3G;
    }

    @Override
    public long getDuration4G() {
        return this.duration4G;
    }

    @Override
    public long getDurationWifi() {
        return this.durationWifi;
    }

    @Override
    public long getDurationUnknown() {
        return this.durationUnkown;
    }

    @Override
    public int getHandoverCount() {
        return this.handoverCount;
    }

    @Override
    public double getAverageDbm() {
        return this.averageDbm;
    }

    @Override
    public double getAverageDbmCdma() {
        return this.averageDbmCdma;
    }

    @Override
    public double getAverageDbmGsm() {
        return this.averageDbmGsm;
    }

    @Override
    public double getAverageDbmWcdma() {
        return this.averageDbmWcdma;
    }

    @Override
    public double getAverageDbmLte() {
        return this.averageDbmLte;
    }

    @Override
    public boolean isVowifiAvailableStart() {
        return this.vowifiAvailableStart;
    }

    @Override
    public boolean isVowifiAvailableEnd() {
        return this.vowifiAvailableEnd;
    }

    @Override
    public boolean isVolteAvailableStart() {
        return this.volteAvailableStart;
    }

    @Override
    public boolean isVolteAvailableEnd() {
        return this.volteAvailableEnd;
    }

    @Override
    public boolean isDualSim() {
        return this.isDualSim;
    }

    @Override
    public long getCsfbTime() {
        return this.csfbTime;
    }

    @Override
    public long getOffhookTime() {
        return this.offhookTime;
    }

    @Override
    public String getDescription() {
        return RelationLinePlan.Defaults.getFormattedDate(this);
    }

    @Override
    public ActivityType getMobilityStart() {
        ActivityType activityType;
        String str = this.mobilityStart;
        // A null column, or a label ActivityType.Companion.get maps to null, gives
        // ActivityType.UNKNOWN; getMobilityEnd does the same for the end.
        return (str == null || (activityType = ActivityType.Companion.get(str)) == null) ? ActivityType.UNKNOWN : activityType;
    }

    @Override
    public ActivityType getMobilityEnd() {
        ActivityType activityType;
        String str = this.mobilityEnd;
        return (str == null || (activityType = ActivityType.Companion.get(str)) == null) ? ActivityType.UNKNOWN : activityType;
    }

    @Override
    public SimConnectionStatus getSdkSettings() {
        SimConnectionStatus status;
        String str = this.voiceSimConnectionStatus;
        // Falls back to SimConnectionStatus.NetworkIdentityDefaults.INSTANCE when the column is
        // null or its JSON gives no status.
        return (str == null || (status = SimConnectionStatus.Companion.fromJson(str)) == null) ? SimConnectionStatus.NetworkIdentityDefaults.INSTANCE : status;
    }

    @Override
    public SdkStatus getDevice() {
        String str = this.device;
        // A null device column, written when the call had no device, gives null without parsing.
        if (str != null) {
            return SdkStatus.DEFAULT.fromJson(str);
        }
        return null;
    }

    @Override
    public long getDurationTotal() {
        // The total comes from RelationLinePlan.Defaults.getMillis rather than a stored column.
        return RelationLinePlan.Defaults.getMillis(this);
    }

    @Override
    public List<JsonEntity> getCellDataList() {
        // Parses both cell data columns and keeps only non-null results, so the list has zero, one
        // or two entries; a call with only start cell data gives a one-element list.
        return CollectionsKt.listOfNotNull(new JsonEntity[]{getCellDataStart(), getCellDataEnd()});
    }

    @Override
    public String getPhoneNumber() {
        String str = this.phoneNumber;
        // A null number reads as an empty string.
        return str != null ? str : "";
    }

    @Override
    public boolean hasCsfb() {
        return this.hasCsfb;
    }

    @Override
    public Integer getRelationLinePlanId() {
        // Always boxes the stored int, so this never returns null, even when updateFrom stored the
        // default id.
        return Integer.valueOf(this.idRelationLinePlan);
    }

    @Override
    public WeplanDate getDateStart() {
        return new WeplanDate(Long.valueOf(this.timestampStart), this.timezone);
    }

    @Override
    public WeplanDate getDateEnd() {
        // The end date is not read from a column; RelationLinePlan.Defaults.getEndDate computes it
        // from this entity.
        return RelationLinePlan.Defaults.getEndDate(this);
    }

    @Override
    public WeplanDate getDate() {
        // getDate is delegated to RelationLinePlan.Defaults.getStartDate rather than returning the
        // stored start directly.
        return RelationLinePlan.Defaults.getStartDate(this);
    }

    @Override
    public String getSdkVersionName() {
        return this.sdkVersionName;
    }

    @Override
    public int getSdkVersionCode() {
        return this.sdkVersion;
    }

    @Override
    public CallType2 getType() {
        // type holds the CallType2 code written by updateFrom, and CallType2.Companion.fromCode maps it
        // back.
        return CallType2.Companion.fromCode(this.type);
    }

    @Override
    public ConnectionType2 getConnectionStart() {
        // The stored integer code is turned back into a ConnectionType2 by its Companion lookup;
        // getConnectionEnd works the same way.
        return ConnectionType2.Companion.get(this.connectionStart);
    }

    @Override
    public CoverageNetworkType getCellCoverageStart() {
        // Joins the network code and coverage code saved for the start into one
        // CoverageNetworkType.
        return CoverageNetworkType.Companion.get(this.networkStart, this.coverageStart);
    }

    @Override
    public ConnectionType2 getConnectionEnd() {
        return ConnectionType2.Companion.get(this.connectionEnd);
    }

    @Override
    public CoverageNetworkType getCellCoverageEnd() {
        return CoverageNetworkType.Companion.get(this.networkEnd, this.coverageEnd);
    }

    @Override
    public JsonEntity getCellDataStart() {
        return JsonEntity.parser.fromJson(this.cellDataStart);
    }

    @Override
    public JsonEntity getCellDataEnd() {
        return JsonEntity.parser.fromJson(this.cellDataEnd);
    }

    @Override
    public PhoneCallEntity invoke(Integer num, ConnectionEvent connectionEvent) {
        // Unboxes the Integer, so a null default id throws.
        return updateFrom(num.intValue(), connectionEvent);
    }

    /**
     * Overwrites this instance in place and returns it; a null call throws before any field
     * changes.
     */
    public PhoneCallEntity updateFrom(int defaultRelationLinePlanId, ConnectionEvent call) {
        Integer relationLinePlanId;
        Intrinsics.checkNotNullParameter(call, "call");
        Integer relationLinePlanId2 = call.getRelationLinePlanId();
        // A call's own id takes priority over the default: a call with id 7 stores 7 whatever the
        // default, while a call with none and default 3 stores 3.
        if (relationLinePlanId2 != null) {
            relationLinePlanId = Integer.valueOf(relationLinePlanId2.intValue());
        } else {
            relationLinePlanId = null;
        }
        this.idRelationLinePlan = relationLinePlanId != null ? relationLinePlanId.intValue() : defaultRelationLinePlanId;
        // The type is kept as its integer code, which getType maps back through
        // CallType2.Companion.fromCode.
        this.type = call.getType().getCode();
        // The start date is read once and supplies the millis, the timezone and the formatted date
        // text.
        WeplanDate dateStart = call.getDateStart();
        this.timestampStart = dateStart.getMillis();
        this.timezone = dateStart.toLocalDate().getTimezone();
        this.date = WeplanDateUtils.Companion.formatDateTime(dateStart);
        this.phoneNumber = call.getPhoneNumber();
        // The start coverage object supplies two columns, its own code and its coverage's code;
        // the end side repeats this.
        this.networkStart = call.getCellCoverageStart().getCode();
        this.coverageStart = call.getCellCoverageStart().getCoverage().getCode();
        this.connectionStart = call.getConnectionStart().getCode();
        this.networkEnd = call.getCellCoverageEnd().getCode();
        this.coverageEnd = call.getCellCoverageEnd().getCoverage().getCode();
        this.connectionEnd = call.getConnectionEnd().getCode();
        this.hasCsfb = call.hasCsfb();
        JsonEntity cellDataStart = call.getCellDataStart();
        // Absent cell data is written as null, which also clears any value left on a reused
        // entity.
        this.cellDataStart = cellDataStart != null ? cellDataStart.toJsonString() : null;
        JsonEntity cellDataEnd = call.getCellDataEnd();
        this.cellDataEnd = cellDataEnd != null ? cellDataEnd.toJsonString() : null;
        this.duration2G = call.getDuration2G();
        this.duration3G = call.getDuration3G();
        this.duration4G = call.getDuration4G();
        this.durationWifi = call.getDurationWifi();
        this.durationUnkown = call.getDurationUnknown();
        this.handoverCount = call.getHandoverCount();
        this.averageDbm = call.getAverageDbm();
        this.averageDbmCdma = call.getAverageDbmCdma();
        this.averageDbmGsm = call.getAverageDbmGsm();
        this.averageDbmWcdma = call.getAverageDbmWcdma();
        this.averageDbmLte = call.getAverageDbmLte();
        this.vowifiAvailableStart = call.isVowifiAvailableStart();
        this.vowifiAvailableEnd = call.isVowifiAvailableEnd();
        this.volteAvailableStart = call.isVolteAvailableStart();
        this.volteAvailableEnd = call.isVolteAvailableEnd();
        this.isDualSim = call.isDualSim();
        this.csfbTime = call.getCsfbTime();
        this.offhookTime = call.getOffhookTime();
        // Mobility is kept as the ActivityType label, which getMobilityStart and getMobilityEnd
        // map back with ActivityType.Companion.get.
        this.mobilityStart = call.getMobilityStart().getLabel();
        this.mobilityEnd = call.getMobilityEnd().getLabel();
        this.voiceSimConnectionStatus = call.getSdkSettings().toJsonString();
        SdkStatus device = call.getDevice();
        // A missing device is stored as null, and getDevice then returns null.
        this.device = device != null ? device.toJsonString() : null;
        return this;
    }
}
