package com.zalrobex.sdk.core.repository.sqlite.sdk.model;

import com.google.gson.reflect.TypeToken;
import com.zalrobex.utils.date.WeplanDate;
import com.zalrobex.weplansdk.AppUsageStats;
import com.zalrobex.weplansdk.CellularSnapshot;
import com.zalrobex.weplansdk.ConnectionType2;
import com.zalrobex.weplansdk.GsonProvider;
import com.zalrobex.weplansdk.SdkDataList;
import com.zalrobex.weplansdk.SdkVersionInfo;
import com.zalrobex.weplansdk.Serializer;
import com.zalrobex.weplansdk.SimConnectionStatus;
import com.zalrobex.weplansdk.TrafficStats2;
import com.zalrobex.weplansdk.WifiRangeInfo;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Collections;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * One "app_usage" row: the usage of every app during one aggregation period of one subscription.
 * invoke opens it for a period from the cell snapshot that started it; setApps replaces the app
 * list. DeviceSnapshotSerializer writes it under the names of its getters.
 */
@DatabaseTable(tableName = "app_usage")
public final class AppUsageEntity implements CellularSnapshot {

    private static final Lazy<Serializer<AppUsageStats>> appsSerializer =
            LazyKt.lazy(() -> GsonProvider.instance.createSerializer(AppUsageStats.class));

    private static final TypeToken<List<AppUsageStats>> appsType = new TypeToken<List<AppUsageStats>>() {
    };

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

    @DatabaseField(columnName = "mnc")
    private int mnc;

    @DatabaseField(columnName = "usage_permission")
    private boolean usagePermission;

    @DatabaseField(columnName = "connection_type")
    private int connectionType;

    @DatabaseField(columnName = "id_ip_range")
    private int idIpRange;

    @DatabaseField(columnName = "provider_ip_range")
    private String providerIpRange;

    @DatabaseField(columnName = "provider_range_start")
    private String providerRangeStart;

    @DatabaseField(columnName = "provider_range_end")
    private String providerRangeEnd;

    @DatabaseField(columnName = "apps")
    private String apps;

    @DatabaseField(columnName = "data_sim_connection_status")
    private String dataSimConnectionStatus;

    @DatabaseField(columnName = "sdk_version")
    private int sdkVersion = SdkVersionInfo.Util.getSdkVersionCode(null);

    @DatabaseField(columnName = "sdk_version_name")
    private String sdkVersionName = SdkVersionInfo.Util.getSdkVersionName(null);

    /**
     * Opens the row of one period. The connection, Wi-Fi range and SIM status come from the cell
     * snapshot; the range columns stay null when it has no Wi-Fi range.
     */
    public AppUsageEntity invoke(int idRelationLinePlan, WeplanDate date, int granularity, int mnc,
                                 boolean usagePermission, TrafficStats2 cellSnapshot) {
        this.idRelationLinePlan = idRelationLinePlan;
        this.timestamp = date.getMillis();
        this.timezone = date.getTimezone();
        this.granularity = granularity;
        this.mnc = mnc;
        this.usagePermission = usagePermission;
        this.connectionType = cellSnapshot.getServiceState().getCode();
        WifiRangeInfo wifiRange = cellSnapshot.getNetworkInfo();
        if (wifiRange != null) {
            this.idIpRange = wifiRange.getFrequency();
            this.providerIpRange = wifiRange.getBssid();
            this.providerRangeStart = wifiRange.getRangeStart();
            this.providerRangeEnd = wifiRange.getRangeEnd();
        }
        this.dataSimConnectionStatus = cellSnapshot.getSdkSettings().toJsonString();
        return this;
    }

    public final void setApps(List<? extends AppUsageStats> appUsageStats) {
        this.apps = appsSerializer.getValue().toJson(appUsageStats, appsType);
    }

    public final int getId() {
        return id;
    }

    @Override
    public int getRelationLinePlanId() {
        return idRelationLinePlan;
    }

    /**
     * The IP information is known only for a Wi-Fi connection.
     */
    @Override
    public boolean hasIpInfo() {
        return connectionType == ConnectionType2.WIFI.getCode();
    }

    @Override
    public List<AppUsageStats> getApps() {
        List<AppUsageStats> list = apps != null ? appsSerializer.getValue().fromJson(apps, appsType) : null;
        return list != null ? list : Collections.<AppUsageStats>emptyList();
    }

    @Override
    public SdkDataList<AppUsageStats> getAppUsageStatsData() {
        return new SdkDataList<>(getApps());
    }

    @Override
    public WeplanDate getDate() {
        return new WeplanDate(Long.valueOf(timestamp), timezone);
    }

    @Override
    public String getWifiProvider() {
        return providerIpRange != null ? providerIpRange : "";
    }

    @Override
    public String getIpAddress() {
        return providerRangeStart != null ? providerRangeStart : "";
    }

    @Override
    public String getSubnetMask() {
        return providerRangeEnd != null ? providerRangeEnd : "";
    }

    @Override
    public int getMnc() {
        return mnc;
    }

    @Override
    public int getGranularity() {
        return granularity;
    }

    @Override
    public int getIpId() {
        return idIpRange;
    }

    @Override
    public boolean hasUsageStatsPermission() {
        return usagePermission;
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
