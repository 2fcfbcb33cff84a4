/*
 * Stores per-app traffic observed on one cell or Wi-Fi range and reads it back as an
 * AppUsageEvent. A row is filled in one of two ways: from a live snapshot through
 * updateFromSnapshot (also reachable as the seven-argument invoke), or by copying another
 * AppUsageEvent through the one-argument invoke. After that, addTraffic accumulates further byte
 * counts and duration onto the same row. Enum-like values are stored as integer codes and
 * structured values as serialized strings, and the getters rebuild objects from them. The stored
 * cell type drives a lazily resolved NetworkType, which both encoding and decoding of the cell
 * identity depend on.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model;

import com.zalrobex.weplansdk.AppUsageEvent;
import com.zalrobex.weplansdk.CellIdentityWrapper;
import com.zalrobex.weplansdk.ConnectionType2;
import com.zalrobex.weplansdk.CoverageNetworkType;
import com.zalrobex.weplansdk.DataUsage;
import com.zalrobex.weplansdk.CellDataSerializer;
import com.zalrobex.weplansdk.NetworkType;
import com.zalrobex.weplansdk.SimConnectionStatus;
import com.zalrobex.weplansdk.TrafficStats2;
import com.zalrobex.weplansdk.WifiRangeInfo;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import kotlin.jvm.functions.Function0;

/**
 * Modelo de tráfico de app/célula
 * DatabaseTable "app_cell_traffic"
 * @property id Column "_id"
 * @property relationLinePlanId Column "id_rlp"
 * @property providerIpRange Column "provider_ip_range"
 * @property appUid Column "app_uid"
 * @property appPackage Column "app_package"
 * @property appName Column "app_name"
 * @property providerRangeStart Column "provider_range_start"
 * @property timestamp Column "timestamp"
 * @property timeZone Column "timezone"
 * @property idIpRange Column "id_ip_range"
 * @property bytesIn Column "bytes_in"
 * @property bytesOut Column "bytes_out"
 * @property cellId Column "cell_id"
 * @property cellIdentity Column "cell_identity"
 * @property cellType Column "cell_type"
 * @property networkType Column "network_type"
 * @property coverageType Column "coverage_type"
 * @property connectionType Column "connection_type"
 * @property granularity Column "granularity"
 * @property duration Column "duration"
 * @property dataSimConnectionStatus Column "data_sim_connection_status"
 *
 *
 * @property providerRangeEnd Column "provider_range_end"
 * @property sdkVersionName Column "sdk_version_name"
 */
@DatabaseTable(tableName = "app_cell_traffic")
public final class AppCellTrafficEntity implements
        AppUsageEvent,
        kotlin.jvm.functions.Function1<AppUsageEvent, AppCellTrafficEntity>,
        kotlin.jvm.functions.Function7<Integer, TrafficStats2,
                com.zalrobex.utils.date.WeplanDate,
                DataUsage,
                Long,
                Long,
                Integer,
                AppCellTrafficEntity> {

    @DatabaseField(generatedId = true, allowGeneratedIdInsert = true, columnName = "_id")
    private int id;

    @DatabaseField(columnName = "id_rlp")
    private int relationLinePlanId;

    @DatabaseField(columnName = "provider_ip_range")
    private String providerIpRange;

    @DatabaseField(columnName = "app_uid")
    private int appUid;

    @DatabaseField(columnName = "app_package")
    private String appPackage;

    @DatabaseField(columnName = "app_name")
    private String appName;

    @DatabaseField(columnName = "provider_range_start")
    private String providerRangeStart;

    @DatabaseField(columnName = "timestamp")
    private long timestamp;

    @DatabaseField(columnName = "timezone")
    private String timeZone;

    @DatabaseField(columnName = "id_ip_range")
    private int idIpRange;

    @DatabaseField(columnName = "bytes_in")
    private long bytesIn;

    @DatabaseField(columnName = "bytes_out")
    private long bytesOut;

    @DatabaseField(columnName = "cell_id")
    private long cellId;

    @DatabaseField(columnName = "cell_identity")
    private String cellIdentity;

    @DatabaseField(columnName = "cell_type")
    private int cellType;

    @DatabaseField(columnName = "network_type")
    private int networkType;

    @DatabaseField(columnName = "coverage_type")
    private int coverageType;

    @DatabaseField(columnName = "connection_type")
    private int connectionType;

    @DatabaseField(columnName = "granularity")
    private int granularity;

    @DatabaseField(columnName = "duration")
    private long duration;

    @DatabaseField(columnName = "provider_range_end")
    private String providerRangeEnd;

    /**
     * Set at construction; a row read back by ORMLite carries whatever value was stored with it
     * instead.
     */
    @DatabaseField(columnName = "sdk_version")
    private int sdkVersion = 248;

    @DatabaseField(columnName = "sdk_version_name")
    private String sdkVersionName = "2.7.7-weplan-pro";

    @DatabaseField(columnName = "data_sim_connection_status")
    private String dataSimConnectionStatus;

    // Resolved lazily from the stored cell type
    private final kotlin.Lazy cellLazy = kotlin.LazyKt.lazy(new Function0<NetworkType>() {
        // Runs once, on the first getCellData call, and the result is kept for the life of the
        // object. A later change to cellType is not reflected, so cellType must be set before the
        // first lookup. The lazy holder has no column and is never persisted.
        @Override // kotlin.jvm.functions.Function0
        public final NetworkType invoke() {
            return NetworkType.Companion.get(cellType);
        }
    });

    /**
     * Every path that needs the cell's network type goes through here, so the serializer and
     * getNetworkType share one cached value.
     */
    private final NetworkType getCellData() {
        return (NetworkType) this.cellLazy.getValue();
    }

    public final int getId() {
        return this.id;
    }

    /**
     * Copies one app's usage plus the connection, environment and settings of a snapshot into this
     * row, and returns this. Earlier byte counts are replaced, not added to. The three object
     * arguments are checked for null first; the snapshot's Wi-Fi range info may be null.
     */
    public AppCellTrafficEntity updateFromSnapshot(int relationLinePlanId, TrafficStats2 trafficStats,
                                                   com.zalrobex.utils.date.WeplanDate weplanDate,
                                                   DataUsage usage, long totalBytesIn,
                                                   long totalBytesOut, int granularity) {

        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(trafficStats, "cellSnapshot");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(weplanDate, "datetime");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(usage, "appUsage");
        this.relationLinePlanId = relationLinePlanId;
        this.appUid = usage.getUid();
        this.appPackage = usage.getPackageName();
        this.appName = usage.getAppName();
        this.cellId = trafficStats.getConnectionInfo().getCellId();
        // cellType must be assigned before getCellData on the next line, because the lazy lookup
        // caches the first type it sees.
        this.cellType = trafficStats.getConnectionInfo().getType().getCode();
        this.cellIdentity = CellDataSerializer.Companion.serializeIdentity(getCellData(), trafficStats.getConnectionInfo().getCellIdentity2());
        WifiRangeInfo networkInfo = trafficStats.getNetworkInfo();
        // With no Wi-Fi range info the frequency falls back to 0. For example, a mobile-only
        // snapshot stores id_ip_range 0 and empty strings in the three range columns below.
        this.idIpRange = networkInfo != null ? networkInfo.getFrequency() : 0;
        WifiRangeInfo networkInfo2 = trafficStats.getNetworkInfo();
        // This empty string is the fallback for the BSSID, range start and range end. It is
        // reassigned to the range end only after its last use as a fallback.
        String str = "";
        String bssId;
        if (networkInfo2 == null || (bssId = networkInfo2.getBssid()) == null) {
            bssId = str;
        }
        this.providerIpRange = bssId;
        WifiRangeInfo networkInfo3 = trafficStats.getNetworkInfo();
        String rangeStart = networkInfo3 != null ? networkInfo3.getRangeStart() : null;
        if (rangeStart == null) {
            rangeStart = str;
        }
        this.providerRangeStart = rangeStart;
        WifiRangeInfo networkInfo4 = trafficStats.getNetworkInfo();
        String rangeEnd = null;
        if (networkInfo4 != null) {
            rangeEnd = networkInfo4.getRangeEnd();
        }
        if (rangeEnd != null) {
            str = rangeEnd;
        }
        this.providerRangeEnd = str;
        // Totals are assigned, not added; addTraffic is the method that accumulates onto an
        // existing row.
        this.bytesIn = totalBytesIn;
        this.bytesOut = totalBytesOut;
        this.networkType = trafficStats.getCellEnvironment().getCode();
        this.coverageType = trafficStats.getCellEnvironment().getCoverage().getCode();
        this.connectionType = trafficStats.getServiceState().getCode();
        this.duration = trafficStats.getDurationMillis();

        this.granularity = granularity;
        this.timestamp = weplanDate.getMillis();
        this.timeZone = weplanDate.getTimezone();
        // Stored as JSON text, which getSdkSettings parses back.
        this.dataSimConnectionStatus = trafficStats.getSdkSettings().toJsonString();
        return this;
    }

    @Override
    public AppCellTrafficEntity invoke(AppUsageEvent appUsageEvent) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appUsageEvent, "appCellTraffic");
        this.relationLinePlanId = appUsageEvent.getRelationLinePlanId();
        this.appUid = appUsageEvent.getAppVersion();
        this.appPackage = appUsageEvent.getAppPackage();
        this.appName = appUsageEvent.getAppName();
        this.cellId = appUsageEvent.getCellId();
        // Set ahead of the identity serialization on the next line, for the same lazy-caching
        // reason as in updateFromSnapshot.
        this.cellType = appUsageEvent.getNetworkType().getCode();
        this.cellIdentity = CellDataSerializer.Companion.serializeIdentity(getCellData(), appUsageEvent.getCellIdentity());

        this.idIpRange = appUsageEvent.getUid();
        this.bytesIn = appUsageEvent.getBytesIn();
        this.bytesOut = appUsageEvent.getBytesOut();
        this.networkType = appUsageEvent.getNetwork().getCode();
        this.coverageType = appUsageEvent.getNetwork().getCoverage().getCode();
        this.connectionType = appUsageEvent.getSimState().getCode();
        this.duration = appUsageEvent.getDuration();
        this.granularity = appUsageEvent.getPid();
        this.timestamp = appUsageEvent.getDate2().getMillis();
        this.timeZone = appUsageEvent.getDate2().getTimezone();
        this.dataSimConnectionStatus = appUsageEvent.getSdkSettings().toJsonString();
        // The three range columns are copied only for the Wi-Fi connection code. Otherwise they
        // keep their current values, which on a new entity are null and read back as empty
        // strings.
        if (this.connectionType == ConnectionType2.WIFI.getCode()) {
            this.providerIpRange = appUsageEvent.getAppCategory();
            this.providerRangeStart = appUsageEvent.getProcessName();
            this.providerRangeEnd = appUsageEvent.getAppLabel();
        }
        return this;
    }

    public AppCellTrafficEntity() {
    }

    /**
     * Adds to the running totals in place: starting from bytes_in 100, a call with 50 leaves 150.
     * The range columns are overwritten only when the info is non-null and its frequency is
     * positive, so a null or zero-frequency range keeps the last known one. Nothing is saved here.
     */
    public final void addTraffic(long bytesIn, long bytesOut, long duration, WifiRangeInfo wifiRangeInfo) {
        this.bytesIn += bytesIn;
        this.bytesOut += bytesOut;
        this.duration += duration;
        if (wifiRangeInfo != null && wifiRangeInfo.getFrequency() > 0) {
            this.idIpRange = wifiRangeInfo.getFrequency();
            this.providerIpRange = wifiRangeInfo.getBssid();
            this.providerRangeStart = wifiRangeInfo.getRangeStart();
            this.providerRangeEnd = wifiRangeInfo.getRangeEnd();
        }
    }

    @Override
    public int getAppVersion() {
        return this.appUid;
    }

    @Override
    public String getAppCategory() {
        // Reads the provider_ip_range column and turns null into an empty string.
        String str = this.providerIpRange;
        return str != null ? str : "";
    }

    @Override
    public String getAppLabel() {
        // Reads provider_range_end; null becomes an empty string.
        String str = this.providerRangeEnd;
        return str != null ? str : "";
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
    public long getCellId() {
        return this.cellId;
    }

    @Override
    public CellIdentityWrapper getCellIdentity() {
        // Decodes the stored string with the network type resolved from cell_type.
        return CellDataSerializer.Companion.deserializeIdentity(getCellData(), this.cellIdentity);
    }

    @Override
    public SimConnectionStatus getSdkSettings() {
        // Falls back to the default status both when the column is null and when parsing returns
        // null.
        SimConnectionStatus simConnectionStatus;
        String str = this.dataSimConnectionStatus;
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
    public com.zalrobex.utils.date.WeplanDate getDate() {
        // Delegates to the interface helper with this entity; getDate2 is the method that builds
        // the date directly from the stored timestamp and time zone.
        return AppUsageEvent.AppUsageEventHelper.getDate(this);
    }

    @Override
    public com.zalrobex.utils.date.WeplanDate getDate2() {
        return new com.zalrobex.utils.date.WeplanDate(Long.valueOf(this.timestamp), this.timeZone);
    }

    @Override
    public long getDuration() {
        return this.duration;
    }

    @Override
    public CoverageNetworkType getNetwork() {
        // Rebuilds the combined value from the two stored codes, network_type and coverage_type.
        return CoverageNetworkType.Companion.get(this.networkType, this.coverageType);
    }

    @Override
    public NetworkType getNetworkType() {
        return getCellData();
    }

    @Override
    public int getPid() {
        return this.granularity;
    }

    @Override
    public String getProcessName() {
        String str = this.providerRangeStart;
        return str != null ? str : "";
    }

    @Override
    public int getRelationLinePlanId() {
        return this.relationLinePlanId;
    }

    @Override
    public String getSdkVersionName() {
        return this.sdkVersionName;
    }

    @Override
    public ConnectionType2 getSimState() {
        // Maps the stored connection code back to its enum value.
        return ConnectionType2.Companion.get(this.connectionType);
    }

    @Override
    public int getSdkVersionCode() {
        return sdkVersion;
    }

    @Override
    public int getUid() {
        // Reads id_ip_range, which holds the Wi-Fi frequency when the row is filled from a
        // snapshot or by addTraffic.
        return this.idIpRange;
    }

    @Override
    public AppCellTrafficEntity invoke(Integer relationLinePlanId, TrafficStats2 cellSnapshot, com.zalrobex.utils.date.WeplanDate datetime, DataUsage appUsage, Long totalBytesIn, Long totalBytesOut, Integer granularity) {
        // Unboxes each wrapper argument and forwards to updateFromSnapshot; a null Integer or Long
        // throws during unboxing.
        return updateFromSnapshot(relationLinePlanId.intValue(), cellSnapshot, datetime, appUsage, totalBytesIn.longValue(), totalBytesOut.longValue(), granularity.intValue());
    }

}
