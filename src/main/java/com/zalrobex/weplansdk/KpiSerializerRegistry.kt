/*
 * Maps each AppUsageResolver singleton to a DataSerializer that pairs a data class with the Gson
 * serializer for it. Every pair is built once, when the object initializes, and the same instance
 * is returned on every call. createDataSource picks the pair by comparing the argument with each
 * resolver's INSTANCE. Any other resolver throws NoWhenBranchMatchedException. The returned pair
 * is cast to the caller's DATA type without a check.
 */
package com.zalrobex.weplansdk

import com.google.gson.JsonSerializer

object KpiSerializerRegistry : DataSourceProvider {

    /**
     * Built with the same class and serializer type as KpiPermissionSerializer but a separate
     * instance; Indoor receives this one, ActiveSnapshot the other.
     */
    private val KpiPermission = DataSerializer(IndexedSource::class.java, StatsSnapshotSerializer())
    private val AndroidAppUsageEventDeserializer = DataSerializer(CellIdentityInfo::class.java, ConnectionStatSerializer())
    private val NetworkEventInfoDeserializer = DataSerializer(AppUsageRecord::class.java, AppUsageStatSerializer())
    private val CellInfoDeserializer = DataSerializer(LinePlanned::class.java, LinePlannedSerializer())
    private val CellularSnapshotSerializer = DataSerializer(CellularSnapshot::class.java, DeviceSnapshotSerializer())
    private val CellTrafficStatsSerializer = DataSerializer(RelationLineData::class.java, RelationLineDataSerializer())
    private val LocationSerializer = DataSerializer(CellCreationInfo::class.java, CellEventSerializer())
    private val DeviceInfoSerializer = DataSerializer(SimSlotInfo::class.java, SimSlotInfoSerializer())
    private val KpiPermissionSerializer = DataSerializer(IndexedSource::class.java, StatsSnapshotSerializer())
    private val CellInfoSerializer = DataSerializer(CellTimeInfo::class.java, ScanSampleSerializer())
    private val LocationSettingsSerializer = DataSerializer(CountableItem::class.java, LocationCellStatSerializer())
    private val WeplanLocationSerializer = DataSerializer(TimedDuration::class.java, RelationLinePlanSerializer())
    private val EventSimInfoSerializer = DataSerializer(SlotInfo::class.java, SdkDataJsonSerializer())
    private val DeviceLocationDataSerializer = DataSerializer(RelationLinePlan::class.java, SessionStatsSerializer())
    private val CellSerializer = DataSerializer(SequencedDatedItem::class.java, RelationLinePlanSerializer2())
    private val WifiScanDeviceJsonSerializer = DataSerializer(CellNetworkInfo::class.java, WeplanDataJsonSerializer())
    private val DeviceLocationProfileSerializer = DataSerializer(TimedSample::class.java, StatsJsonSerializer())

    /**
     * The cast cannot be verified at runtime because of erasure, so each pair's class must match
     * the DATA of its resolver; a mismatch only surfaces later, when serialization runs.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <DATA : SdkVersionInfo> createDataSource(kpiMetadata: AppUsageResolver<*, DATA>): DataSerializer<DATA, JsonSerializer<DATA>> {
        // Branches are tried in order using equality. For example, passing
        // AppUsageResolver.Battery.INSTANCE returns CellTrafficStatsSerializer, the
        // RelationLineData and RelationLineDataSerializer pair.
        return (when (kpiMetadata) {
            AppUsageResolver.Indoor.INSTANCE -> KpiPermission
            AppUsageResolver.AppCellTraffic.INSTANCE -> AndroidAppUsageEventDeserializer
            AppUsageResolver.AppStats.INSTANCE -> NetworkEventInfoDeserializer
            AppUsageResolver.AppThroughput.INSTANCE -> CellInfoDeserializer
            AppUsageResolver.AppUsage.INSTANCE -> CellularSnapshotSerializer
            AppUsageResolver.Battery.INSTANCE -> CellTrafficStatsSerializer
            AppUsageResolver.CellData.INSTANCE -> LocationSerializer
            AppUsageResolver.GlobalThroughput.INSTANCE -> DeviceInfoSerializer
            AppUsageResolver.ActiveSnapshot.INSTANCE -> KpiPermissionSerializer
            // Property names here do not describe their contents; the data class passed to each
            // DataSerializer is what decides what it handles.
            AppUsageResolver.LocationGroup.INSTANCE -> CellInfoSerializer
            AppUsageResolver.LocationCell.INSTANCE -> LocationSettingsSerializer
            AppUsageResolver.MobilitySnapshot.INSTANCE -> WeplanLocationSerializer
            AppUsageResolver.NetworkDevices.INSTANCE -> EventSimInfoSerializer
            AppUsageResolver.PhoneCall.INSTANCE -> DeviceLocationDataSerializer
            AppUsageResolver.Ping.INSTANCE -> CellSerializer
            // ScanWifi maps to the CellNetworkInfo pair, and ScreenUsage below maps to the
            // TimedSample pair.
            AppUsageResolver.ScanWifi.INSTANCE -> WifiScanDeviceJsonSerializer
            AppUsageResolver.ScreenUsage.INSTANCE -> DeviceLocationProfileSerializer
            else -> throw NoWhenBranchMatchedException()
        }) as DataSerializer<DATA, JsonSerializer<DATA>>
    }
}
