/*
 * Persists one cell_data row that accumulates traffic and radio details for a single cell over a
 * period, and exposes it back as a CellCreationInfo. fromSnapshot (or invoke) fills every column
 * from a TrafficStats2 snapshot. Each later onCellChanged adds that snapshot's bytes and duration,
 * and refreshes the cell details only when the new location is better. onFinish counts
 * reconnections. Getters turn the stored integer codes and JSON strings back into domain objects
 * through CellDataSerializer and the type companions. Three lazies cache the primary network type
 * and two view objects built over the columns.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model;

import com.google.gson.JsonObject;

import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.weplansdk.CallStatus;
import com.zalrobex.weplansdk.CellCreationInfo;
import com.zalrobex.weplansdk.CellDataSource;
import com.zalrobex.weplansdk.CellIdentityWrapper;
import com.zalrobex.weplansdk.ConnectionType2;
import com.zalrobex.weplansdk.CoverageNetworkType;
import com.zalrobex.weplansdk.JsonEntity;
import com.zalrobex.weplansdk.CellDataSerializer;
import com.zalrobex.weplansdk.LocationInfo;
import com.zalrobex.weplansdk.NetworkType;
import com.zalrobex.weplansdk.RestrictionState;
import com.zalrobex.weplansdk.RoamingType;
import com.zalrobex.weplansdk.SignalInfo;
import com.zalrobex.weplansdk.SimConnectionStatus;
import com.zalrobex.weplansdk.TrafficStats2;
import com.zalrobex.weplansdk.WifiRangeInfo;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Lambda;

/**
 * ORMLite maps each annotated field to a column of the same row. The Lazy fields below carry no
 * annotation and are not stored.
 */
@DatabaseTable(tableName = "cell_data")
public final class CellDataEntity implements CellCreationInfo, CellDataSource.CellDataListener, Function4<Integer, TrafficStats2, WeplanDate, Integer, CellDataEntity> {

    @DatabaseField(allowGeneratedIdInsert = true, columnName = "_id", generatedId = true)
    private int id;

    @DatabaseField(columnName = "id_rlp")
    private int idRelationLinePlan;

    @DatabaseField(columnName = "cell_id")
    private long idCell;

    @DatabaseField(columnName = "type")
    private int cellType;

    @DatabaseField(columnName = "identity")
    private String cellIdentity;

    @DatabaseField(columnName = "signal_strength")
    private String cellSignalStrength;

    @DatabaseField(columnName = "location")
    private String cellUserLocation;

    @DatabaseField(columnName = "network_type")
    private int networkType;

    @DatabaseField(columnName = "nr_state")
    private int nrState;

    @DatabaseField(columnName = "coverage_type")
    private int coverageType;

    @DatabaseField(columnName = "connection_type")
    private int connectionType;

    @DatabaseField(columnName = "bytes_in")
    private long bytesIn;

    @DatabaseField(columnName = "bytes_out")
    private long bytesOut;

    @DatabaseField(columnName = "duration")
    private long durationInMillis;

    @DatabaseField(columnName = "id_ip_range")
    private int idIpRange;

    @DatabaseField(columnName = "wifi_ssid")
    private String wifiSsid;

    @DatabaseField(columnName = "provider_ip_range")
    private String providerIpRange;

    @DatabaseField(columnName = "provider_range_start")
    private String providerRangeStart;

    @DatabaseField(columnName = "provider_range_end")
    private String providerRangeEnd;

    @DatabaseField(columnName = "timestamp")
    private long timestamp;

    /**
     * Boxed so it can be null. getCreationDate then falls back to timestamp.
     */
    @DatabaseField(columnName = "first_timestamp")
    private Long firstCellTimestamp;

    @DatabaseField(columnName = "timezone")
    private String timezone;

    @DatabaseField(columnName = "sdk_version")
    private int sdkVersion;

    @DatabaseField(columnName = "sdk_version_name")
    private String sdkVersionName;

    @DatabaseField(columnName = "granularity")
    private int granularity;

    @DatabaseField(columnName = "reconnection")
    private int reconnectionCounter;

    @DatabaseField(columnName = "data_roaming")
    private int dataRoaming;

    @DatabaseField(columnName = "data_sim_connection_status")
    private String dataSimConnectionStatus;

    @DatabaseField(columnName = "call_status")
    private int callStatus;

    /**
     * Null until a snapshot carries a second signal. getSecondarySignalStrength then returns null.
     */
    @DatabaseField(columnName = "secondary_cell_type")
    private Integer secondaryCellType;

    @DatabaseField(columnName = "secondary_cell_signal_strength")
    private String secondaryCellSignalStrength;

    /**
     * Kotlin lazy runs the initializer once, on first getValue, and reuses the result. The cached
     * type is whatever cellType held at first access, so any later change to cellType is not seen
     * by getPrimaryDataType.
     */
    private final Lazy cellTypeLazy = LazyKt.lazy(new PrimaryCellTypeInitializer());
    private final Lazy rangeInfoLazy = LazyKt.lazy(new ProviderRangeInfoInitializer());
    private final Lazy snapshotWrapperLazy = LazyKt.lazy(new CellSnapshotWrapperInitializer());

    public CellDataEntity() {
        // Sets the version and default values on every new instance. fromSnapshot later overwrites
        // firstCellTimestamp, callStatus and nrState.
        this.sdkVersion = 248;
        this.sdkVersionName = "2.7.7-weplan-pro";
        this.timezone = "";
        this.firstCellTimestamp = 0L;
        this.callStatus = CallStatus.Unknown.getCode();
        this.nrState = RestrictionState.None.getValue();
    }

    private final CellSnapshotWrapper getCellSnapshotWrapper() {
        return (CellSnapshotWrapper) this.snapshotWrapperLazy.getValue();
    }

    private final SignalInfo getPrimarySignalStrength() {
        // Decodes the stored JSON using the cached primary type, so the text is read with the type
        // that was cached when it was written.
        return CellDataSerializer.Companion.deserializeSignalStrength(getPrimaryDataType(), this.cellSignalStrength);
    }

    private final NetworkType getPrimaryDataType() {
        return (NetworkType) this.cellTypeLazy.getValue();
    }

    private final LocationInfo getLocation() {
        return CellDataSerializer.Companion.deserializeUserLocation(this.cellUserLocation);
    }

    private final NetworkType getSecondaryDataType() {
        return NetworkType.Companion.get(this.secondaryCellType);
    }

    private final CellIdentityWrapper getCellIdentity() {
        return CellDataSerializer.Companion.deserializeIdentity(getPrimaryDataType(), this.cellIdentity);
    }

    private final boolean isLocationMissing(JsonEntity jsonEntity) {
        // Also treats the literal text "null" as missing, since that text can be stored in the
        // location column. A missing location only triggers an update when the new snapshot has
        // metadata.
        String str = this.cellUserLocation;
        return (str == null || "null".equals(str)) && jsonEntity.getMetadata() != null;
    }

    /**
     * True only when the new location is valid and the stored one decodes to a non-null but
     * invalid LocationInfo. A stored location that decodes to null yields false here; that case is
     * covered by isLocationMissing.
     */
    private final boolean hasBetterLocation(JsonEntity jsonEntity) {
        LocationInfo metadata = jsonEntity.getMetadata();
        if (!(metadata != null ? metadata.isValid() : false)) {
            return false;
        }
        LocationInfo location = getLocation();
        return location != null ? !location.isValid() : false;
    }

    // The cell details are refreshed when no location is stored yet or the new one is valid and the stored one is not.
    private final boolean shouldUpdateCell(JsonEntity jsonEntity) {
        return isLocationMissing(jsonEntity) || hasBetterLocation(jsonEntity);
    }

    private final ProviderRangeInfo getProviderRangeInfo() {
        return (ProviderRangeInfo) this.rangeInfoLazy.getValue();
    }

    /**
     * Returns null when no secondary strength is stored, or when the stored secondary type code
     * decodes to UNKNOWN. Otherwise it decodes the text with the secondary type rather than the
     * primary one.
     */
    private final SignalInfo getSecondarySignalStrength() {
        String str = this.secondaryCellSignalStrength;
        if (str == null) {
            return null;
        }
        NetworkType secondaryDataType = getSecondaryDataType();
        if (secondaryDataType == NetworkType.UNKNOWN) {
            return null;
        }
        return CellDataSerializer.Companion.deserializeSignalStrength(secondaryDataType, str);
    }

    /**
     * Presents the Wi-Fi range columns as a WifiRangeInfo. A null ssid becomes "<unknown ssid>"
     * and other null strings become "". The frequency comes from idIpRange, which is 0 when the
     * snapshot had no network info.
     */
    private final class ProviderRangeInfo implements WifiRangeInfo {
        public ProviderRangeInfo() {
        }

        @Override
        public String getRangeEnd() {
            String providerRangeEnd = CellDataEntity.this.providerRangeEnd;
            return providerRangeEnd != null ? providerRangeEnd : "";
        }

        @Override
        public String getRangeStart() {
            String providerRangeStart = CellDataEntity.this.providerRangeStart;
            return providerRangeStart != null ? providerRangeStart : "";
        }

        @Override
        public String getSsid() {
            String wifiSsid = CellDataEntity.this.wifiSsid;
            return wifiSsid != null ? wifiSsid : "<unknown ssid>";
        }

        @Override
        public String getBssid() {
            String providerIpRange = CellDataEntity.this.providerIpRange;
            return providerIpRange != null ? providerIpRange : "";
        }

        @Override
        public int getFrequency() {
            return CellDataEntity.this.idIpRange;
        }

        @Override
        public JsonObject toJsonObject() {
            return WifiRangeInfo.WifiRangeJsonHelper.toJsonObject(this);
        }
    }

    /**
     * A read-only JsonEntity view over the stored cell columns. Every getter decodes the JSON
     * columns again on each call; only the primary network type is cached.
     */
    private final class CellSnapshotWrapper implements JsonEntity {
        /**
         * Created once through snapshotWrapperLazy and reused by getConnectionInfo. It holds no
         * copy of the data and reads the outer fields live.
         */
        public CellSnapshotWrapper() {
        }

        @Override
        public CellIdentityWrapper getCellIdentity2() {
            return CellDataEntity.this.getCellIdentity();
        }

        @Override
        public LocationInfo getMetadata() {
            return CellDataEntity.this.getLocation();
        }

        /**
         * Returns the secondary columns. fromSnapshot and onCellChanged store the source's
         * getPrimarySignal into those same columns, so the value round-trips under the same
         * accessor.
         */
        @Override
        public SignalInfo getPrimarySignal() {
            return CellDataEntity.this.getSecondarySignalStrength();
        }

        @Override
        public long getCellId() {
            return CellDataEntity.this.idCell;
        }

        @Override
        public SignalInfo getSignalStrength() {
            return CellDataEntity.this.getPrimarySignalStrength();
        }

        @Override
        public NetworkType getType() {
            return CellDataEntity.this.getPrimaryDataType();
        }

        @Override
        public String toJsonString() {
            return JsonEntity.JsonEntityWriter.toJson(this);
        }
    }

    /**
     * Lambda(0) declares a zero-argument function, as Function0 and LazyKt.lazy expect.
     */
    private final class PrimaryCellTypeInitializer extends Lambda<NetworkType> implements Function0<NetworkType> {
        PrimaryCellTypeInitializer() {
            super(0);
        }

        @Override
        public final NetworkType invoke() {
            return NetworkType.Companion.get(CellDataEntity.this.cellType);
        }
    }

    private final class ProviderRangeInfoInitializer extends Lambda<ProviderRangeInfo> implements Function0<ProviderRangeInfo> {
        ProviderRangeInfoInitializer() {
            super(0);
        }

        @Override
        public final ProviderRangeInfo invoke() {
            return new ProviderRangeInfo();
        }
    }

    private final class CellSnapshotWrapperInitializer extends Lambda<CellSnapshotWrapper> implements Function0<CellSnapshotWrapper> {
        CellSnapshotWrapperInitializer() {
            super(0);
        }

        @Override
        public final CellSnapshotWrapper invoke() {
            return new CellSnapshotWrapper();
        }
    }

    public int getId() {
        return this.id;
    }

    @Override
    public int getReconnectionCounter() {
        return this.reconnectionCounter;
    }

    /**
     * Decodes the data_roaming code. fromSnapshot fills it from the snapshot's getSignalInfo, so
     * this getter returns the value stored from that same accessor.
     */
    @Override
    public RoamingType getSignalInfo() {
        return RoamingType.companion.fromCode(this.dataRoaming);
    }

    @Override
    public WifiRangeInfo getNetworkInfo() {
        return getProviderRangeInfo();
    }

    /**
     * Mutates this instance and returns it, so one entity can be filled and saved in one
     * expression. reconnectionCounter is reset to 0. The secondary columns are written only when
     * the snapshot has a second signal; otherwise they keep their earlier values, which are null
     * on a new instance.
     */
    public CellDataEntity fromSnapshot(int idRelationLinePlan, TrafficStats2 cellSnapshot, WeplanDate weplanDate, int granularity) {
        this.idRelationLinePlan = idRelationLinePlan;
        this.idCell = cellSnapshot.getConnectionInfo().getCellId();
        this.cellType = cellSnapshot.getConnectionInfo().getType().getCode();
        // cellType must be assigned above first. This is the first call to getPrimaryDataType,
        // which caches the type it reads from cellType.
        this.cellIdentity = CellDataSerializer.Companion.serializeIdentity(getPrimaryDataType(), cellSnapshot.getConnectionInfo().getCellIdentity2());
        this.cellSignalStrength = CellDataSerializer.Companion.serializeSignalStrength(getPrimaryDataType(), cellSnapshot.getConnectionInfo().getSignalStrength());
        this.cellUserLocation = CellDataSerializer.Companion.serializeLocation(cellSnapshot.getConnectionInfo().getMetadata());
        this.networkType = cellSnapshot.getCellEnvironment().getCode();
        this.nrState = cellSnapshot.getNrState().getValue();
        this.coverageType = cellSnapshot.getCellEnvironment().getCoverage().getCode();
        this.connectionType = cellSnapshot.getServiceState().getCode();
        this.bytesIn = cellSnapshot.getBytesIn();
        this.bytesOut = cellSnapshot.getBytesOut();
        this.durationInMillis = cellSnapshot.getDurationMillis();
        // The snapshot's network info is fetched once per column. When it is null the string
        // columns become null and idIpRange becomes 0.
        WifiRangeInfo networkInfo = cellSnapshot.getNetworkInfo();
        this.wifiSsid = networkInfo != null ? networkInfo.getSsid() : null;
        WifiRangeInfo networkInfo2 = cellSnapshot.getNetworkInfo();
        this.idIpRange = networkInfo2 != null ? networkInfo2.getFrequency() : 0;
        WifiRangeInfo networkInfo3 = cellSnapshot.getNetworkInfo();
        this.providerIpRange = networkInfo3 != null ? networkInfo3.getBssid() : null;
        WifiRangeInfo networkInfo4 = cellSnapshot.getNetworkInfo();
        this.providerRangeStart = networkInfo4 != null ? networkInfo4.getRangeStart() : null;
        WifiRangeInfo networkInfo5 = cellSnapshot.getNetworkInfo();
        this.providerRangeEnd = networkInfo5 != null ? networkInfo5.getRangeEnd() : null;
        // timestamp and timezone come from the caller's date, while firstCellTimestamp below comes
        // from the snapshot's own start date. getStartDate and getCreationDate read these two
        // values respectively.
        this.timestamp = weplanDate.getMillis();
        this.timezone = weplanDate.getTimezone();
        this.granularity = granularity;
        this.firstCellTimestamp = Long.valueOf(cellSnapshot.getStartDate().getMillis());
        this.reconnectionCounter = 0;
        this.dataRoaming = cellSnapshot.getSignalInfo().getCode();
        this.dataSimConnectionStatus = cellSnapshot.getSdkSettings().toJsonString();
        this.callStatus = cellSnapshot.getMobilityState().getCode();
        SignalInfo secondarySignal = cellSnapshot.getConnectionInfo().getPrimarySignal();
        if (secondarySignal != null) {
            this.secondaryCellType = Integer.valueOf(secondarySignal.getType().getCode());
            this.secondaryCellSignalStrength = CellDataSerializer.Companion.serializeSignalStrength(secondarySignal.getType(), secondarySignal);
        }
        return this;
    }

    @Override
    public void onCellChanged(TrafficStats2 cellSnapshot) {
        this.durationInMillis += cellSnapshot.getDurationMillis();
        this.bytesIn += cellSnapshot.getBytesIn();
        this.bytesOut += cellSnapshot.getBytesOut();
        JsonEntity connectionInfo = cellSnapshot.getConnectionInfo();
        // idCell and cellType are not changed here. The identity and signal strength are encoded
        // with the incoming snapshot's type, while the getters decode them with the cached stored
        // type.
        if (shouldUpdateCell(connectionInfo)) {
            this.cellIdentity = CellDataSerializer.Companion.serializeIdentity(connectionInfo.getType(), connectionInfo.getCellIdentity2());
            this.cellSignalStrength = CellDataSerializer.Companion.serializeSignalStrength(connectionInfo.getType(), connectionInfo.getSignalStrength());
            this.networkType = cellSnapshot.getCellEnvironment().getCode();
            this.nrState = cellSnapshot.getNrState().getValue();
            this.coverageType = cellSnapshot.getCellEnvironment().getCoverage().getCode();
            this.cellUserLocation = CellDataSerializer.Companion.serializeLocation(connectionInfo.getMetadata());
            this.dataSimConnectionStatus = cellSnapshot.getSdkSettings().toJsonString();
            SignalInfo secondarySignal = connectionInfo.getPrimarySignal();
            if (secondarySignal != null) {
                this.secondaryCellType = Integer.valueOf(secondarySignal.getType().getCode());
                this.secondaryCellSignalStrength = CellDataSerializer.Companion.serializeSignalStrength(secondarySignal.getType(), secondarySignal);
            }
        }
        // The range columns are replaced only when the new frequency is positive, so a snapshot
        // without Wi-Fi keeps the last known range. wifiSsid is never updated after fromSnapshot.
        WifiRangeInfo networkInfo = cellSnapshot.getNetworkInfo();
        if (networkInfo != null && networkInfo.getFrequency() > 0) {
            this.idIpRange = networkInfo.getFrequency();
            this.providerIpRange = networkInfo.getBssid();
            this.providerRangeStart = networkInfo.getRangeStart();
            this.providerRangeEnd = networkInfo.getRangeEnd();
        }
    }

    @Override
    public JsonEntity getConnectionInfo() {
        return getCellSnapshotWrapper();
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
    public WeplanDate getCreationDate() {
        // Uses the snapshot start time stored in firstCellTimestamp and falls back to timestamp
        // when it is null. Both cases use the row's single timezone.
        Long firstTimestamp = this.firstCellTimestamp;
        return new WeplanDate(Long.valueOf(firstTimestamp != null ? firstTimestamp.longValue() : this.timestamp), this.timezone);
    }

    @Override
    public WeplanDate getDate() {
        return CellCreationInfo.CellCreationInfoUtils.getCreationDate(this);
    }

    @Override
    public int getGranularityInMinutes() {
        return this.granularity;
    }

    @Override
    public String getHint() {
        return CellCreationInfo.CellCreationInfoUtils.getCreationDateString(this);
    }

    @Override
    public RestrictionState getNrState() {
        return RestrictionState.Companion.fromValue(this.nrState);
    }

    @Override
    public String getSdkVersionName() {
        return this.sdkVersionName;
    }

    @Override
    public long getDurationMillis() {
        return this.durationInMillis;
    }

    /**
     * Unboxes both Integer arguments, so a null idRelationLinePlan or granularity throws
     * NullPointerException.
     */
    @Override
    public CellDataEntity invoke(Integer idRelationLinePlan, TrafficStats2 cellSnapshot, WeplanDate weplanDate, Integer granularity) {
        return fromSnapshot(idRelationLinePlan.intValue(), cellSnapshot, weplanDate, granularity.intValue());
    }

    @Override
    public int getSdkVersionCode() {
        return this.sdkVersion;
    }

    @Override
    public CoverageNetworkType getCellEnvironment() {
        return CoverageNetworkType.Companion.get(this.networkType, this.coverageType);
    }

    @Override
    public void onFinish() {
        this.reconnectionCounter++;
    }

    @Override
    public SimConnectionStatus getSdkSettings() {
        String str = this.dataSimConnectionStatus;
        SimConnectionStatus status = str != null ? SimConnectionStatus.Companion.fromJson(str) : null;
        return status != null ? status : SimConnectionStatus.NetworkIdentityDefaults.INSTANCE;
    }

    @Override
    public int getIdRelationLinePlan() {
        return this.idRelationLinePlan;
    }

    @Override
    public ConnectionType2 getServiceState() {
        return ConnectionType2.Companion.get(this.connectionType);
    }

    @Override
    public CallStatus getMobilityState() {
        return CallStatus.Companion.fromCode(this.callStatus);
    }

    /**
     * Built from timestamp, the date passed to fromSnapshot, unlike getCreationDate.
     */
    @Override
    public WeplanDate getStartDate() {
        return new WeplanDate(Long.valueOf(this.timestamp), this.timezone);
    }
}
