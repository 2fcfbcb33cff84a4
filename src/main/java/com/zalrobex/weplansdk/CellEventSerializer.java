/*
 * Flattens a CellCreationInfo into one JSON object. serialize writes the scalar fields directly
 * and adds wifi details when the service state is WIFI. It nests the cell identity, signal
 * strength, user location and secondary signal by handing them to a shared Gson. That Gson is
 * built lazily on first use through CompanionHelper and then reused by every serialize call. Its
 * class list holds LocationInfo plus the identity and signal classes of NR, LTE, WCDMA, GSM and
 * CDMA.
 */
package com.zalrobex.weplansdk;

import java.lang.reflect.Type;

public final class CellEventSerializer implements com.google.gson.JsonSerializer<CellCreationInfo> {
    public static final CompanionHelper Companion = new CompanionHelper(null);
    // Gson that knows every cell identity and signal strength type
    private static final kotlin.Lazy lazyAdapter = kotlin.LazyKt.lazy(() -> GsonProvider.INSTANCE.createGson(kotlin.collections.CollectionsKt.listOf(new Class<?>[]{
            LocationInfo.class,
            NetworkType.NR.getClasses().getIdentityClass(), NetworkType.NR.getClasses().getSignalClass(),
            NetworkType.LTE.getClasses().getIdentityClass(), NetworkType.LTE.getClasses().getSignalClass(),
            NetworkType.WCDMA.getClasses().getIdentityClass(), NetworkType.WCDMA.getClasses().getSignalClass(),
            NetworkType.GSM.getClasses().getIdentityClass(), NetworkType.GSM.getClasses().getSignalClass(),
            NetworkType.CDMA.getClasses().getIdentityClass(), NetworkType.CDMA.getClasses().getSignalClass()})));

    public static final class CompanionHelper {
        private CompanionHelper() {
        }

        public CompanionHelper(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Reads the lazy value, so the first call builds the Gson and later calls return the same
         * instance.
         */
        private final com.google.gson.Gson getGson() {
            kotlin.Lazy lazy = CellEventSerializer.getLazyAdapter();
            CompanionHelper helper = CellEventSerializer.Companion;
            return (com.google.gson.Gson) lazy.getValue();
        }

        public static final com.google.gson.Gson gsonOf(CompanionHelper companionHelper) {
            return companionHelper.getGson();
        }
    }

    public static final kotlin.Lazy getLazyAdapter() {
        return lazyAdapter;
    }

    /**
     * A positive frequency is taken to mean a wifi address range is present. Zero or a negative
     * value leads to the Unknown provider branch below.
     */
    private final boolean hasWifiIp(WifiRangeInfo wifiRangeInfo) {
        return wifiRangeInfo.getFrequency() > 0;
    }

    @Override
    public com.google.gson.JsonElement serialize(CellCreationInfo src, Type typeOfSrc, com.google.gson.JsonSerializationContext context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(src, "src");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(typeOfSrc, "typeOfSrc");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        com.google.gson.JsonObject json = new com.google.gson.JsonObject();
        // cellData supplies the cell id, network type, identity, signals and location, and src
        // supplies the remaining scalar fields.
        JsonEntity cellData = src.getConnectionInfo();
        NetworkType type = cellData.getType();
        json.addProperty("idRelationLinePlan", src.getIdRelationLinePlan());
        json.addProperty("cellId", cellData.getCellId());
        json.addProperty("type", type.getCode());
        json.addProperty("networkType", src.getCellEnvironment().getCode());
        json.addProperty("coverageType", src.getCellEnvironment().getCoverage().getCode());
        json.addProperty("connectionType", src.getServiceState().getCode());
        json.addProperty("granularity", src.getGranularityInMinutes());
        json.addProperty("duration", src.getDurationMillis());
        json.addProperty("bytesIn", src.getBytesIn());
        json.addProperty("bytesOut", src.getBytesOut());
        json.addProperty("timestamp", src.getDate().getMillis());
        json.addProperty("timezone", src.getDate().getTimezone());
        json.addProperty("firstTimestamp", src.getCreationDate().getMillis());
        json.addProperty("reconnectionCounter", src.getReconnectionCounter());
        json.addProperty("dataRoaming", src.getSignalInfo().getValue());
        WifiRangeInfo wifiInfo = src.getNetworkInfo();
        // Wifi details are only written while connected through wifi
        if (wifiInfo != null && src.getServiceState() == ConnectionType2.WIFI) {
            // ipId holds the frequency even when it is zero. For example, frequency 0 writes ipId
            // 0 and wifiProvider Unknown with no ipRange, while a positive frequency writes the
            // BSSID and the range object.
            json.addProperty("ipId", wifiInfo.getFrequency());
            if (hasWifiIp(wifiInfo)) {
                json.addProperty("wifiProvider", wifiInfo.getBssid());
                json.add("ipRange", wifiInfo.toJsonObject());
            } else {
                json.addProperty("wifiProvider", "Unknown");
            }
        }
        // For NetworkType.UNKNOWN the identity and signal strength are skipped, because their
        // serialization uses the classes that the network type supplies.
        JsonEntity cell = type != NetworkType.UNKNOWN ? cellData : null;
        if (cell != null) {
            CellIdentityWrapper identity = cell.getCellIdentity2();
            if (identity != null) {
                // Serializing with the type's identity class instead of the runtime class picks
                // the adapter the shared Gson holds for that class.
                json.add("identity", CompanionHelper.gsonOf(Companion).toJsonTree(identity, type.getClasses().getIdentityClass()));
            }
            SignalInfo signalStrength = cell.getSignalStrength();
            if (signalStrength != null) {
                json.add("signalStrength", CompanionHelper.gsonOf(Companion).toJsonTree(signalStrength, type.getClasses().getSignalClass()));
            }
        }
        // The user location is written for any network type, UNKNOWN included, whenever the
        // metadata is present.
        LocationInfo userLocation = cellData.getMetadata();
        if (userLocation != null) {
            json.add("userLocation", CompanionHelper.gsonOf(Companion).toJsonTree(userLocation, LocationInfo.class));
        }
        json.addProperty("callStatus", src.getMobilityState().getCode());
        json.addProperty("nrState", src.getNrState().getValue());
        // The value of getPrimarySignal is written as the secondary signal. It is typed with its
        // own raw type, not the network type's signal class.
        SignalInfo secondarySignal = cellData.getPrimarySignal();
        if (secondarySignal != null) {
            json.addProperty("secondaryType", secondarySignal.getType().getCode());
            json.add("secondarySignalStrength", CompanionHelper.gsonOf(Companion).toJsonTree(secondarySignal, secondarySignal.getRawType()));
        }
        return json;
    }
}
