/*
 * Read-only view of one app's data usage for a date, broken down by mobile and roaming traffic on
 * 2G, 3G and 4G, plus WiFi and unknown traffic, each split into download and upload. Launch counts
 * and time usage are kept per network type as well. DefaultImpls gives a shared total consumption
 * that an implementing class can delegate getTotalConsumption to.
 */
package com.zalrobex.sdk.stats.domain.data;

import com.zalrobex.sdk.stats.domain.model.DataConsumption;
import com.zalrobex.sdk.stats.domain.model.TimeDuration;
import com.zalrobex.utils.date.WeplanDate;

import kotlin.collections.CollectionsKt;

public interface AppDataUsageStat {
    String getAppName();

    WeplanDate getDate();

    int getLaunches2G();

    int getLaunches3G();

    int getLaunches4G();

    int getLaunchesUnknown();

    DataConsumption getMobileConsumptionDownload2G();

    DataConsumption getMobileConsumptionDownload3G();

    DataConsumption getMobileConsumptionDownload4G();

    DataConsumption getMobileConsumptionUpload2G();

    DataConsumption getMobileConsumptionUpload3G();

    DataConsumption getMobileConsumptionUpload4G();

    String getPackageName();

    DataConsumption getRoamingConsumptionDownload2G();

    DataConsumption getRoamingConsumptionDownload3G();

    DataConsumption getRoamingConsumptionDownload4G();

    DataConsumption getRoamingConsumptionUpload2G();

    DataConsumption getRoamingConsumptionUpload3G();

    DataConsumption getRoamingConsumptionUpload4G();

    TimeDuration getTimeUsage2G();

    TimeDuration getTimeUsage3G();

    TimeDuration getTimeUsage4G();

    TimeDuration getTimeUsageUnknown();

    /**
     * Can be derived through DefaultImpls instead of being stored.
     */
    DataConsumption getTotalConsumption();

    int getUid();

    DataConsumption getUnknownConsumptionDownload();

    DataConsumption getUnknownConsumptionUpload();

    DataConsumption getWifiConsumptionDownload();

    DataConsumption getWifiConsumptionUpload();

    int getWifiLaunches();

    TimeDuration getWifiTimeUsage();

    boolean hasUsageStatsPermission();

    final class DefaultImpls {
        /**
         * Passes all sixteen directional consumptions in one list to
         * DataConsumption.Companion.get: mobile then roaming download and upload for 2G, 3G and
         * 4G, followed by WiFi and unknown; launch counts and time usage play no part in the
         * total.
         */
        public static DataConsumption getTotalConsumption(AppDataUsageStat appDataUsageStat) {
            return DataConsumption.Companion.get(CollectionsKt.listOf(new DataConsumption[]{appDataUsageStat.getMobileConsumptionDownload2G(), appDataUsageStat.getMobileConsumptionUpload2G(), appDataUsageStat.getMobileConsumptionDownload3G(), appDataUsageStat.getMobileConsumptionUpload3G(), appDataUsageStat.getMobileConsumptionDownload4G(), appDataUsageStat.getMobileConsumptionUpload4G(), appDataUsageStat.getRoamingConsumptionDownload2G(), appDataUsageStat.getRoamingConsumptionUpload2G(), appDataUsageStat.getRoamingConsumptionDownload3G(), appDataUsageStat.getRoamingConsumptionUpload3G(), appDataUsageStat.getRoamingConsumptionDownload4G(), appDataUsageStat.getRoamingConsumptionUpload4G(), appDataUsageStat.getWifiConsumptionDownload(), appDataUsageStat.getWifiConsumptionUpload(), appDataUsageStat.getUnknownConsumptionDownload(), appDataUsageStat.getUnknownConsumptionUpload()}));
        }
    }
}
