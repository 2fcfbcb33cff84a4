/*
 * Stores a wifi network's provider details in the "ssid_info" table and exposes them through
 * AppDescriptor under other names: label is the SSID, name is the BSSID and remote id is the IP
 * range id. Two invoke overloads fill the row, one from an existing AppDescriptor and one from
 * seven explicit values. Only the seven-value form sets expiresAt, which keeps its prior value, 0
 * on a new entity, when the AppDescriptor form is used.
 */
package com.zalrobex.sdk.core.repository.sqlite.sdk.model;

import com.zalrobex.weplansdk.AppDescriptor;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function7;

@DatabaseTable(tableName = "ssid_info")
public final class WifiProviderEntity implements AppDescriptor, Function1<AppDescriptor, WifiProviderEntity>, Function7<String, String, String, Integer, Long, String, String, WifiProviderEntity> {

    @DatabaseField(allowGeneratedIdInsert = true, generatedId = true, columnName = "_id")
    private int id;

    @DatabaseField(columnName = "wifi_ssid")
    private String wifiSsid;

    /**
     * Defaults of "" mean a fresh entity returns non-null BSSID and range values, but invoke
     * copies whatever its source gives, including null.
     */
    @DatabaseField(columnName = "wifi_bssid")
    private String wifiBssid = "";

    @DatabaseField(columnName = "isp_name")
    private String ispName;

    @DatabaseField(columnName = "id_ip_range")
    private int idIpRange;

    /**
     * Written only by the seven-argument invoke; no getter here reads it.
     */
    @DatabaseField(columnName = "expires_at")
    private long expiresAt;

    @DatabaseField(columnName = "range_start")
    private String rangeStart = "";

    @DatabaseField(columnName = "range_end")
    private String rangeEnd = "";

    @Override
    public WifiProviderEntity invoke(AppDescriptor wifiProviderInfo) {
        this.wifiSsid = wifiProviderInfo.getLabel();
        this.wifiBssid = wifiProviderInfo.getName();
        this.ispName = wifiProviderInfo.getIspName();
        this.idIpRange = wifiProviderInfo.getRemoteId();
        this.rangeStart = wifiProviderInfo.getRangeStart();
        this.rangeEnd = wifiProviderInfo.getRangeEnd();
        return this;
    }

    @Override
    public String getName() {
        return wifiBssid;
    }

    @Override
    public String getLabel() {
        return wifiSsid;
    }

    @Override
    public String getIspName() {
        return ispName;
    }

    @Override
    public String getRangeEnd() {
        return rangeEnd;
    }

    @Override
    public String getRangeStart() {
        return rangeStart;
    }

    @Override
    public int getRemoteId() {
        return idIpRange;
    }

    public WifiProviderEntity invoke(String ssid, String bssid, String ispName, int idIpRange, long expiresAt, String rangeStart, String rangeEnd) {
        this.wifiSsid = ssid;
        this.wifiBssid = bssid;
        this.ispName = ispName;
        this.idIpRange = idIpRange;
        this.expiresAt = expiresAt;
        this.rangeStart = rangeStart;
        this.rangeEnd = rangeEnd;
        return this;
    }

    @Override
    public WifiProviderEntity invoke(String ssid, String bssid, String ispName, Integer idIpRange, Long expiresAt, String rangeStart, String rangeEnd) {
        // Unboxes the id and expiry, so a null for either throws a NullPointerException before any
        // field is set.
        return invoke(ssid, bssid, ispName, idIpRange.intValue(), expiresAt.longValue(), rangeStart, rangeEnd);
    }
}
