/*
 * Maps a model class to its JSON serializer-deserializer, building each serializer only when first
 * requested. Every entry is a static Kotlin Lazy wrapping a no-argument factory object; a private
 * getter reads that Lazy and casts the result, and the public getAdapter walks a chain of class
 * equality tests to pick the getter. Class initialization creates only the Lazy wrappers, so no
 * serializer exists until its class is looked up, and each is then cached for as long as the class
 * stays loaded. Because Kotlin's default lazy initializes under a lock, concurrent first lookups
 * of one class still construct a single serializer.
 */
package com.zalrobex.weplansdk;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.Intrinsics;

public final class DependencyRegistry {
    /**
     * Shared receiver for getAdapter; the private constructor below sets nothing because every
     * entry is a static field, so all callers see the same cached serializers.
     */
    public static final DependencyRegistry INSTANCE = new DependencyRegistry();
    /**
     * Each field pairs with exactly one getter and one getAdapter key. LazyKt.lazy with no mode
     * argument synchronizes initialization; if a factory's constructor throws, the exception
     * reaches the getAdapter caller and the next read runs the factory again.
     */
    private static final Lazy jsonEntityLazy = LazyKt.lazy(JsonEntitySerializerFactory.INSTANCE);
    private static final Lazy cellLazy = LazyKt.lazy(CellConnectionSerializerFactory.INSTANCE);
    private static final Lazy cellIdentity2Lazy = LazyKt.lazy(CellIdentitySerializer2Factory.INSTANCE);
    private static final Lazy gsmSignalDataLazy = LazyKt.lazy(SignalStrengthSerializerFactory.INSTANCE);
    private static final Lazy cellIdentity3Lazy = LazyKt.lazy(CellIdentitySerializer3Factory.INSTANCE);
    private static final Lazy lteSignalLazy = LazyKt.lazy(SignalStatusSerializerFactory.INSTANCE);
    private static final Lazy cellIdentityExtendedLazy = LazyKt.lazy(NeighborCellSerializerFactory.INSTANCE);
    private static final Lazy nrSignalLazy = LazyKt.lazy(SignalStrengthSerializer4Factory.INSTANCE);
    private static final Lazy cdmaCellIdentityLazy = LazyKt.lazy(BasestationAdapterFactory.INSTANCE);
    private static final Lazy evdoCdmaSignalLazy = LazyKt.lazy(CellSignalSerializerFactory.INSTANCE);
    private static final Lazy wcdmaCellIdentity2Lazy = LazyKt.lazy(CellIdentitySerializerFactory.INSTANCE);
    private static final Lazy wcdmaSignalStrengthLazy = LazyKt.lazy(CellSignalJsonAdapterFactory.INSTANCE);
    private static final Lazy secondaryCellLazy = LazyKt.lazy(CellSerializerFactory.INSTANCE);
    private static final Lazy lteCellIdentityLazy = LazyKt.lazy(CellIdentityAdapterFactory.INSTANCE);
    private static final Lazy lteSignalStrength2Lazy = LazyKt.lazy(SignalStrengthSerializer2Factory.INSTANCE);
    private static final Lazy wcdmaCellLazy = LazyKt.lazy(WcdmaCellSerializerFactory.INSTANCE);
    private static final Lazy wcdmaSignalLazy = LazyKt.lazy(SignalStrengthSerializer3Factory.INSTANCE);
    private static final Lazy gsmCellLazy = LazyKt.lazy(GsmCellSerializerFactory.INSTANCE);
    private static final Lazy cellSignalLazy = LazyKt.lazy(RssiJsonAdapterFactory.INSTANCE);
    private static final Lazy nrCellIdentityLazy = LazyKt.lazy(NrCellSerializerFactory.INSTANCE);
    private static final Lazy nrSignalInfoLazy = LazyKt.lazy(CellSignalStrengthSerializerFactory.INSTANCE);
    private static final Lazy locationInfoLazy = LazyKt.lazy(LocationSerializerFactory.INSTANCE);
    private static final Lazy ipProviderInfoLazy = LazyKt.lazy(IpProviderInfoSerializerFactory.INSTANCE);
    private static final Lazy wifiScanResultLazy = LazyKt.lazy(WifiScanAdapterFactory.INSTANCE);
    private static final Lazy wifiDataLazy = LazyKt.lazy(WifiDataSerializerFactory.INSTANCE);
    private static final Lazy locationSampleLazy = LazyKt.lazy(SensorEventAdapterFactory.INSTANCE);
    private static final Lazy neighbourCellDataLazy = LazyKt.lazy(SensorJsonAdapterFactory.INSTANCE);
    private static final Lazy sensorSampleLazy = LazyKt.lazy(SensorEventAdapter2Factory.INSTANCE);
    private static final Lazy activityConfigLazy = LazyKt.lazy(SensorConfigAdapterFactory.INSTANCE);
    private static final Lazy sensorConfigLazy = LazyKt.lazy(SensorConfigSerializerFactory.INSTANCE);
    private static final Lazy cellHintsConfigLazy = LazyKt.lazy(CellSettingsSerializer2Factory.INSTANCE);
    private static final Lazy connectivityInfoLazy = LazyKt.lazy(SecondaryCellCapabilitiesSerializerFactory.INSTANCE);
    private static final Lazy networkCapabilities2Lazy = LazyKt.lazy(CapabilitySerializerFactory.INSTANCE);
    private static final Lazy cellData2Lazy = LazyKt.lazy(CellDataSerializerFactory.INSTANCE);
    private static final Lazy simConnectionStatusLazy = LazyKt.lazy(SimConnectionStatusSerializerFactory.INSTANCE);
    private static final Lazy availabilityLazy = LazyKt.lazy(CellularAvailabilitySerializerFactory.INSTANCE);
    private static final Lazy cellSignalInfo2Lazy = LazyKt.lazy(BatteryInfoSerializerFactory.INSTANCE);
    private static final Lazy batteryInfoLazy = LazyKt.lazy(BatteryInfoAdapterFactory.INSTANCE);
    private static final Lazy storageStatusLazy = LazyKt.lazy(StorageSerializerFactory.INSTANCE);
    private static final Lazy memoryStatusLazy = LazyKt.lazy(StorageStatusSerializerFactory.INSTANCE);
    private static final Lazy cellSignal3Lazy = LazyKt.lazy(FrequencyStateSerializerFactory.INSTANCE);
    private static final Lazy cellSummaryLazy = LazyKt.lazy(CpuInfoSerializerFactory.INSTANCE);
    private static final Lazy sdkStatusLazy = LazyKt.lazy(DeviceStatusSerializerFactory.INSTANCE);
    private static final Lazy idleEventLazy = LazyKt.lazy(IdleStatusSerializerFactory.INSTANCE);
    private static final Lazy syncAlarmConfigLazy = LazyKt.lazy(SyncConfigSerializerFactory.INSTANCE);

    private DependencyRegistry() {

    }

    private final JsonSerializerDeserializer<CellSignal> getCellSignalAdapter() {
        // The first getValue runs RssiJsonAdapterFactory and stores the RssiJsonAdapter; the cast
        // checks only the raw JsonSerializerDeserializer interface, since the CellSignal type
        // argument is erased.
        return (JsonSerializerDeserializer) cellSignalLazy.getValue();
    }

    private final JsonSerializerDeserializer<LteCellIdentity> getLteCellIdentityAdapter() {
        // LteCellIdentity lookups get the CellIdentityAdapter built by CellIdentityAdapterFactory;
        // the matching LteSignalStrength2 entry uses the next getter.
        return (JsonSerializerDeserializer) lteCellIdentityLazy.getValue();
    }

    private final JsonSerializerDeserializer<LteSignalStrength2> getLteSignalStrength2Adapter() {
        return (JsonSerializerDeserializer) lteSignalStrength2Lazy.getValue();
    }

    private final JsonSerializerDeserializer<NrCellIdentity> getNrCellIdentityAdapter() {
        return (JsonSerializerDeserializer) nrCellIdentityLazy.getValue();
    }

    private final JsonSerializerDeserializer<NrSignalInfo> getNrSignalInfoAdapter() {
        // NrSignalInfo uses CellSignalStrengthSerializer, whereas NrSignal (getNrSignalAdapter)
        // uses SignalStrengthSerializer4; the two keys never share an instance.
        return (JsonSerializerDeserializer) nrSignalInfoLazy.getValue();
    }

    private final JsonSerializerDeserializer<WcdmaCell> getWcdmaCellAdapter() {
        return (JsonSerializerDeserializer) wcdmaCellLazy.getValue();
    }

    private final JsonSerializerDeserializer<WcdmaSignal> getWcdmaSignalAdapter() {
        // WcdmaSignal is served by SignalStrengthSerializer3, while WcdmaSignalStrength
        // (getWcdmaSignalStrengthAdapter) is served by CellSignalJsonAdapter.
        return (JsonSerializerDeserializer) wcdmaSignalLazy.getValue();
    }

    private final JsonSerializerDeserializer<SensorConfig> getSensorConfigAdapter() {
        return (JsonSerializerDeserializer) sensorConfigLazy.getValue();
    }

    private final JsonSerializerDeserializer<LocationSample> getLocationSampleAdapter() {
        // LocationSample is served by SensorEventAdapter, not by the LocationSerializer that backs
        // LocationInfo.
        return (JsonSerializerDeserializer) locationSampleLazy.getValue();
    }

    private final JsonSerializerDeserializer<NeighbourCellData> getNeighbourCellDataAdapter() {
        // NeighbourCellData gets the SensorJsonAdapter; CellIdentityExtended, a separate key, gets
        // the NeighborCellSerializer.
        return (JsonSerializerDeserializer) neighbourCellDataLazy.getValue();
    }

    private final JsonSerializerDeserializer<ActivityConfig> getActivityConfigAdapter() {
        // ActivityConfig uses the SensorConfigAdapter, while SensorConfig has its own
        // SensorConfigSerializer in sensorConfigLazy.
        return (JsonSerializerDeserializer) activityConfigLazy.getValue();
    }

    private final JsonSerializerDeserializer<ServiceStateInfo> getCellData2Adapter() {
        // ServiceStateInfo entry: cellData2Lazy is filled by CellDataSerializerFactory, which
        // builds a ServiceStateSerializer.
        return (JsonSerializerDeserializer) cellData2Lazy.getValue();
    }

    private final JsonSerializerDeserializer<SimConnectionStatus> getSimConnectionStatusAdapter() {
        // SimConnectionStatus is backed by a ConnectionInfoAdapter, the type
        // SimConnectionStatusSerializerFactory constructs.
        return (JsonSerializerDeserializer) simConnectionStatusLazy.getValue();
    }

    private final JsonSerializerDeserializer<SensorSample> getSensorSampleAdapter() {
        return (JsonSerializerDeserializer) sensorSampleLazy.getValue();
    }

    private final JsonSerializerDeserializer<WcdmaCellIdentity2> getWcdmaCellIdentity2Adapter() {
        // WcdmaCellIdentity2 gets the CellIdentitySerializer from CellIdentitySerializerFactory.
        return (JsonSerializerDeserializer) wcdmaCellIdentity2Lazy.getValue();
    }

    private final JsonSerializerDeserializer<WcdmaSignalStrength> getWcdmaSignalStrengthAdapter() {
        return (JsonSerializerDeserializer) wcdmaSignalStrengthLazy.getValue();
    }

    private final JsonSerializerDeserializer<IpProviderInfo> getIpProviderInfoAdapter() {
        return (JsonSerializerDeserializer) ipProviderInfoLazy.getValue();
    }

    private final JsonSerializerDeserializer<StorageStatus> getStorageStatusAdapter() {
        return (JsonSerializerDeserializer) storageStatusLazy.getValue();
    }

    private final JsonSerializerDeserializer<BatteryInfo> getBatteryInfoAdapter() {
        // BatteryInfo reads batteryInfoLazy, filled by BatteryInfoAdapterFactory; the
        // BatteryInfoSerializer from BatteryInfoSerializerFactory serves CellSignalInfo2 instead.
        return (JsonSerializerDeserializer) batteryInfoLazy.getValue();
    }

    private final JsonSerializerDeserializer<CellSignal3> getCellSignal3Adapter() {
        // CellSignal3 is served by the FrequencyStateSerializer that cellSignal3Lazy's factory
        // returns.
        return (JsonSerializerDeserializer) cellSignal3Lazy.getValue();
    }

    private final JsonSerializerDeserializer<CellSummary> getCellSummaryAdapter() {
        // CellSummary lookups get the CpuInfoSerializer built by CpuInfoSerializerFactory.
        return (JsonSerializerDeserializer) cellSummaryLazy.getValue();
    }

    private final JsonSerializerDeserializer<SdkStatus> getSdkStatusAdapter() {
        // SdkStatus maps to the DeviceStatusSerializer from DeviceStatusSerializerFactory.
        return (JsonSerializerDeserializer) sdkStatusLazy.getValue();
    }

    private final JsonSerializerDeserializer<MemoryStatus> getMemoryStatusAdapter() {
        // MemoryStatus maps to StorageStatusSerializer, while StorageStatus
        // (getStorageStatusAdapter) maps to StorageSerializer; swapping the two lazies would route
        // each model to the other's serializer.
        return (JsonSerializerDeserializer) memoryStatusLazy.getValue();
    }

    private final JsonSerializerDeserializer<CellSignalInfo2> getCellSignalInfo2Adapter() {
        return (JsonSerializerDeserializer) cellSignalInfo2Lazy.getValue();
    }

    private final JsonSerializerDeserializer<SyncAlarmConfig> getSyncAlarmConfigAdapter() {
        return (JsonSerializerDeserializer) syncAlarmConfigLazy.getValue();
    }

    private final JsonSerializerDeserializer<CdmaCellIdentity> getCdmaCellIdentityAdapter() {
        // CdmaCellIdentity is served by BasestationAdapter, and EvdoCdmaSignal in the next getter
        // by CellSignalSerializer.
        return (JsonSerializerDeserializer) cdmaCellIdentityLazy.getValue();
    }

    private final JsonSerializerDeserializer<EvdoCdmaSignal> getEvdoCdmaSignalAdapter() {
        return (JsonSerializerDeserializer) evdoCdmaSignalLazy.getValue();
    }

    private final JsonSerializerDeserializer<Cell<CellIdentityWrapper, SignalInfo>> getCellAdapter() {
        // Keyed by the raw Cell class, so any Cell parameterization requested through getAdapter
        // receives this Cell<CellIdentityWrapper, SignalInfo> serializer; the generic arguments
        // are erased and never compared.
        return (JsonSerializerDeserializer) cellLazy.getValue();
    }

    private final JsonSerializerDeserializer<JsonEntity> getJsonEntityAdapter() {
        return (JsonSerializerDeserializer) jsonEntityLazy.getValue();
    }

    /**
     * The key is the nested class itself. Passing DataConnectivityInfo.class selects a different
     * serializer.
     */
    private final JsonSerializerDeserializer<DataConnectivityInfo.NetworkCapabilities2> getNetworkCapabilities2Adapter() {
        return (JsonSerializerDeserializer) networkCapabilities2Lazy.getValue();
    }

    private final JsonSerializerDeserializer<DataConnectivityInfo> getConnectivityInfoAdapter() {
        // DataConnectivityInfo itself maps to the SecondaryCellCapabilitiesSerializer; its nested
        // NetworkCapabilities2 class has a separate entry above.
        return (JsonSerializerDeserializer) connectivityInfoLazy.getValue();
    }

    private final JsonSerializerDeserializer<Availability> getAvailabilityAdapter() {
        return (JsonSerializerDeserializer) availabilityLazy.getValue();
    }

    private final JsonSerializerDeserializer<IdleEvent> getIdleEventAdapter() {
        // IdleEvent is the last key in getAdapter, so its lookup, like every miss, runs all 45
        // comparisons.
        return (JsonSerializerDeserializer) idleEventLazy.getValue();
    }

    private final JsonSerializerDeserializer<CellIdentity2> getCellIdentity2Adapter() {
        // CellIdentity2 is the first key getAdapter compares, so its lookup costs a single
        // equality test.
        return (JsonSerializerDeserializer) cellIdentity2Lazy.getValue();
    }

    private final JsonSerializerDeserializer<GsmSignalData> getGsmSignalDataAdapter() {
        return (JsonSerializerDeserializer) gsmSignalDataLazy.getValue();
    }

    private final JsonSerializerDeserializer<LocationInfo> getLocationInfoAdapter() {
        return (JsonSerializerDeserializer) locationInfoLazy.getValue();
    }

    private final JsonSerializerDeserializer<CellIdentity3> getCellIdentity3Adapter() {
        return (JsonSerializerDeserializer) cellIdentity3Lazy.getValue();
    }

    private final JsonSerializerDeserializer<LteSignal> getLteSignalAdapter() {
        return (JsonSerializerDeserializer) lteSignalLazy.getValue();
    }

    private final JsonSerializerDeserializer<CellHintsConfig> getCellHintsConfigAdapter() {
        // CellHintsConfig is served by CellSettingsSerializer2.
        return (JsonSerializerDeserializer) cellHintsConfigLazy.getValue();
    }

    private final JsonSerializerDeserializer<CellIdentityExtended> getCellIdentityExtendedAdapter() {
        // CellIdentityExtended is served by NeighborCellSerializer.
        return (JsonSerializerDeserializer) cellIdentityExtendedLazy.getValue();
    }

    private final JsonSerializerDeserializer<NrSignal> getNrSignalAdapter() {
        return (JsonSerializerDeserializer) nrSignalLazy.getValue();
    }

    private final JsonSerializerDeserializer<WifiScanResult> getWifiScanResultAdapter() {
        return (JsonSerializerDeserializer) wifiScanResultLazy.getValue();
    }

    private final JsonSerializerDeserializer<SecondaryCell<CellInfo3, CellSignal2>> getSecondaryCellAdapter() {
        // Like the Cell entry, matched on the raw SecondaryCell class; the CellInfo3 and
        // CellSignal2 arguments exist only at compile time.
        return (JsonSerializerDeserializer) secondaryCellLazy.getValue();
    }

    private final JsonSerializerDeserializer<GsmCell> getGsmCellAdapter() {
        return (JsonSerializerDeserializer) gsmCellLazy.getValue();
    }

    private final JsonSerializerDeserializer<WifiData> getWifiDataAdapter() {
        return (JsonSerializerDeserializer) wifiDataLazy.getValue();
    }

    // Returns the serializer registered for the given model class, or null when there is none.
    public <MODEL> JsonSerializerDeserializer<MODEL> getAdapter(Class<MODEL> clazz) {
        // Fails immediately on a null class, naming the parameter clazz in the error, before any
        // Lazy is touched.
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        // Tests the keys in order with Intrinsics.areEqual, which for Class objects means the
        // exact same class, so a subclass or interface of a registered model falls through. All 45
        // keys are distinct, so the order affects only how many comparisons run. Example:
        // WifiData.class matches the twentieth test and calls getWifiDataAdapter, whose first call
        // runs WifiDataSerializerFactory; an unregistered class walks the whole chain and ends in
        // null. The MODEL cast is unchecked, so a caller receives whatever serializer is
        // registered under that class.
        return Intrinsics.areEqual(clazz, CellIdentity2.class) ? (JsonSerializerDeserializer<MODEL>) getCellIdentity2Adapter() : Intrinsics.areEqual(clazz, GsmSignalData.class) ? (JsonSerializerDeserializer<MODEL>) getGsmSignalDataAdapter() : Intrinsics.areEqual(clazz, CellIdentity3.class) ? (JsonSerializerDeserializer<MODEL>) getCellIdentity3Adapter() : Intrinsics.areEqual(clazz, LteSignal.class) ? (JsonSerializerDeserializer<MODEL>) getLteSignalAdapter() : Intrinsics.areEqual(clazz, CellIdentityExtended.class) ? (JsonSerializerDeserializer<MODEL>) getCellIdentityExtendedAdapter() : Intrinsics.areEqual(clazz, NrSignal.class) ? (JsonSerializerDeserializer<MODEL>) getNrSignalAdapter() : Intrinsics.areEqual(clazz, CdmaCellIdentity.class) ? (JsonSerializerDeserializer<MODEL>) getCdmaCellIdentityAdapter() : Intrinsics.areEqual(clazz, EvdoCdmaSignal.class) ? (JsonSerializerDeserializer<MODEL>) getEvdoCdmaSignalAdapter() : Intrinsics.areEqual(clazz, WcdmaCellIdentity2.class) ? (JsonSerializerDeserializer<MODEL>) getWcdmaCellIdentity2Adapter() : Intrinsics.areEqual(clazz, WcdmaSignalStrength.class) ? (JsonSerializerDeserializer<MODEL>) getWcdmaSignalStrengthAdapter() : Intrinsics.areEqual(clazz, SensorSample.class) ? (JsonSerializerDeserializer<MODEL>) getSensorSampleAdapter() : Intrinsics.areEqual(clazz, ActivityConfig.class) ? (JsonSerializerDeserializer<MODEL>) getActivityConfigAdapter() : Intrinsics.areEqual(clazz, IpProviderInfo.class) ? (JsonSerializerDeserializer<MODEL>) getIpProviderInfoAdapter() : Intrinsics.areEqual(clazz, SensorConfig.class) ? (JsonSerializerDeserializer<MODEL>) getSensorConfigAdapter() : Intrinsics.areEqual(clazz, WifiScanResult.class) ? (JsonSerializerDeserializer<MODEL>) getWifiScanResultAdapter() : Intrinsics.areEqual(clazz, SimConnectionStatus.class) ? (JsonSerializerDeserializer<MODEL>) getSimConnectionStatusAdapter() : Intrinsics.areEqual(clazz, NeighbourCellData.class) ? (JsonSerializerDeserializer<MODEL>) getNeighbourCellDataAdapter() : Intrinsics.areEqual(clazz, LocationSample.class) ? (JsonSerializerDeserializer<MODEL>) getLocationSampleAdapter() : Intrinsics.areEqual(clazz, CellHintsConfig.class) ? (JsonSerializerDeserializer<MODEL>) getCellHintsConfigAdapter() : Intrinsics.areEqual(clazz, WifiData.class) ? (JsonSerializerDeserializer<MODEL>) getWifiDataAdapter() : Intrinsics.areEqual(clazz, ServiceStateInfo.class) ? (JsonSerializerDeserializer<MODEL>) getCellData2Adapter() : Intrinsics.areEqual(clazz, Cell.class) ? (JsonSerializerDeserializer<MODEL>) getCellAdapter() : Intrinsics.areEqual(clazz, SecondaryCell.class) ? (JsonSerializerDeserializer<MODEL>) getSecondaryCellAdapter() : Intrinsics.areEqual(clazz, LteCellIdentity.class) ? (JsonSerializerDeserializer<MODEL>) getLteCellIdentityAdapter() : Intrinsics.areEqual(clazz, LteSignalStrength2.class) ? (JsonSerializerDeserializer<MODEL>) getLteSignalStrength2Adapter() : Intrinsics.areEqual(clazz, WcdmaCell.class) ? (JsonSerializerDeserializer<MODEL>) getWcdmaCellAdapter() : Intrinsics.areEqual(clazz, WcdmaSignal.class) ? (JsonSerializerDeserializer<MODEL>) getWcdmaSignalAdapter() : Intrinsics.areEqual(clazz, GsmCell.class) ? (JsonSerializerDeserializer<MODEL>) getGsmCellAdapter() : Intrinsics.areEqual(clazz, CellSignal.class) ? (JsonSerializerDeserializer<MODEL>) getCellSignalAdapter() : Intrinsics.areEqual(clazz, NrCellIdentity.class) ? (JsonSerializerDeserializer<MODEL>) getNrCellIdentityAdapter() : Intrinsics.areEqual(clazz, NrSignalInfo.class) ? (JsonSerializerDeserializer<MODEL>) getNrSignalInfoAdapter() : Intrinsics.areEqual(clazz, JsonEntity.class) ? (JsonSerializerDeserializer<MODEL>) getJsonEntityAdapter() : Intrinsics.areEqual(clazz, LocationInfo.class) ? (JsonSerializerDeserializer<MODEL>) getLocationInfoAdapter() : Intrinsics.areEqual(clazz, CellSignalInfo2.class) ? (JsonSerializerDeserializer<MODEL>) getCellSignalInfo2Adapter() : Intrinsics.areEqual(clazz, SyncAlarmConfig.class) ? (JsonSerializerDeserializer<MODEL>) getSyncAlarmConfigAdapter() : Intrinsics.areEqual(clazz, DataConnectivityInfo.class) ? (JsonSerializerDeserializer<MODEL>) getConnectivityInfoAdapter() : Intrinsics.areEqual(clazz, DataConnectivityInfo.NetworkCapabilities2.class) ? (JsonSerializerDeserializer<MODEL>) getNetworkCapabilities2Adapter() : Intrinsics.areEqual(clazz, BatteryInfo.class) ? (JsonSerializerDeserializer<MODEL>) getBatteryInfoAdapter() : Intrinsics.areEqual(clazz, StorageStatus.class) ? (JsonSerializerDeserializer<MODEL>) getStorageStatusAdapter() : Intrinsics.areEqual(clazz, MemoryStatus.class) ? (JsonSerializerDeserializer<MODEL>) getMemoryStatusAdapter() : Intrinsics.areEqual(clazz, CellSignal3.class) ? (JsonSerializerDeserializer<MODEL>) getCellSignal3Adapter() : Intrinsics.areEqual(clazz, CellSummary.class) ? (JsonSerializerDeserializer<MODEL>) getCellSummaryAdapter() : Intrinsics.areEqual(clazz, SdkStatus.class) ? (JsonSerializerDeserializer<MODEL>) getSdkStatusAdapter() : Intrinsics.areEqual(clazz, Availability.class) ? (JsonSerializerDeserializer<MODEL>) getAvailabilityAdapter() : Intrinsics.areEqual(clazz, IdleEvent.class) ? (JsonSerializerDeserializer<MODEL>) getIdleEventAdapter() : null;
    }
}
