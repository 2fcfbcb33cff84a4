package com.zalrobex.weplansdk;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Writes a snapshot as a JSON object. A null source serializes to null.
 */
public final class StatsSnapshotSerializer implements JsonSerializer<IndexedSource> {

    private static final Lazy<Gson> gsonLazy;
    public static final StatsSnapshotSerializer.Companion companion;

    /**
     * sortedWith returns a new list, so the caller's list is not reordered. Entries are ordered by
     * ascending elapsed time before limit is applied.
     */
    private final List<WifiScanResult> sortAndLimit(List<? extends WifiScanResult> list, int limit) {
        return ListExtensionsKt.limit(CollectionsKt.sortedWith(list, new ElapsedTimeComparator<>()), limit);
    }

    @Override
    public JsonElement serialize(IndexedSource src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject result;
        if (src != null) {
            JsonObject snapshotObj = new JsonObject();
            snapshotObj.addProperty("idRelationLinePlan", src.getIndex());
            snapshotObj.addProperty("timestamp", src.getDate().getMillis());
            snapshotObj.addProperty("timezone", src.getDate().toLocalDate().getTimezone());
            snapshotObj.addProperty("connectionType", src.getConnection().getCode());
            snapshotObj.addProperty("networkType", src.getNetwork().getCode());
            snapshotObj.addProperty("coverageType", src.getNetwork().getCoverage().getCode());
            JsonEntity cellData;
            // cellData, wifiData and location are written only when present. The other fields are
            // always written.
            if ((cellData = src.getPlanInfo()) != null) {
                snapshotObj.add("cellData", companion.getGson().toJsonTree(cellData, JsonEntity.class));
            }

            WifiData wifiData;
            if ((wifiData = src.getCellSetting()) != null) {
                snapshotObj.add("wifiData", companion.getGson().toJsonTree(wifiData.snapshot(), WifiData.class));
            }

            snapshotObj.addProperty("mobility", src.getThroughput().getLabel());
            LocationInfo location;
            if ((location = src.getNetworkInfo()) != null) {
                snapshotObj.add("location", companion.getGson().toJsonTree(location, LocationInfo.class));
            }

            snapshotObj.add("batteryInfo", companion.getGson().toJsonTree(src.getPolicy(), BatteryInfo.class));
            snapshotObj.addProperty("ringerMode", src.getRingerMode().getCode());
            Gson gson = companion.getGson();
            // Caps the scan list at 50 entries. With 80 results, 50 of them are written after
            // sorting.
            List<WifiScanResult> scanList = this.sortAndLimit(src.getEventList(), 50);
            Collection<WifiScanItem> items = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(scanList, 10));

            for (WifiScanResult it : scanList) {
                items.add(new WifiScanItem(it));
            }

            snapshotObj.add("scanWifiList", gson.toJsonTree(items, (new WifiScanListType()).getType()));
            gson = companion.getGson();
            JsonElement sensorEvents = gson.toJsonTree(src.getCellList(), (new SensorEventListType()).getType());
            snapshotObj.add("sensorEventList", sensorEvents);
            snapshotObj.add("screenUsageInfo", companion.getGson().toJsonTree(src.getScreenUsageInfo(), ScreenUsageInfo.class));
            // secondaryCells is left out entirely when empty, rather than written as an empty
            // array.
            Collection secondaryCell = src.getPairList();
            if (!secondaryCell.isEmpty()) {
                snapshotObj.add("secondaryCells", companion.getGson().toJsonTree(secondaryCell, SecondaryCell.Companion.getListType().getType()));
            }

            ServiceStateInfo callStatus;
            // serviceState is written only when isUnknown is false.
            if (!(callStatus = src.getServiceState()).isUnknown()) {
                snapshotObj.add("serviceState", companion.getGson().toJsonTree(callStatus, ServiceStateInfo.class));
            }

            DataConnectivityInfo dataConnectivity;
            // dataConnectivity is written only when isUnknown is false.
            if (!(dataConnectivity = src.getCellIdentity()).isUnknown()) {
                snapshotObj.add("dataConnectivity", companion.getGson().toJsonTree(dataConnectivity, DataConnectivityInfo.class));
            }

            SdkStatus device;
            // device is written only when isUnknown is false.
            if (!(device = src.getSignalStatus()).isUnknown()) {
                snapshotObj.add("device", companion.getGson().toJsonTree(device, SdkStatus.class));
            }

            result = snapshotObj;
        } else {
            result = null;
        }

        return (JsonElement) result;
    }

    static {
        StatsSnapshotSerializer.Companion instance = new StatsSnapshotSerializer.Companion((DefaultConstructorMarker) null);
        companion = instance;
        // One Gson is created lazily on first use and then shared by every serializer instance.
        gsonLazy = LazyKt.lazy(GsonFactoryProvider.INSTANCE);
    }

    public static final class Companion {

        private final Gson getGson() {
            Lazy<Gson> lazyGson = StatsSnapshotSerializer.gsonLazy;
            return (Gson)lazyGson.getValue();
        }

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    static final class WifiScanItem {

        @Expose
        @SerializedName("frequency")
        private final int frequency;

        @Expose
        @SerializedName("centerFrequency")
        private final Integer centerFrequency;

        @Expose
        @SerializedName("rssi")
        private final int rssi;

        @Expose
        @SerializedName("channelWidth")
        private final String channelWidht;

        @Expose
        @SerializedName("elapsedTime")
        private final long elapsedTime;
        private final WifiScanResult wifiData;

        public WifiScanItem(WifiScanResult wifiData) {
            Intrinsics.checkNotNullParameter(wifiData, "wifiData");
            this.wifiData = wifiData;
            this.frequency = this.wifiData.getFrequency();
            this.centerFrequency = this.wifiData.getNetworkId();
            this.rssi = this.wifiData.getRssi();
            this.channelWidht = this.wifiData.getSecurity().toString();
            this.elapsedTime = this.wifiData.getElapsedTimeInMillis();
        }
    }
}
