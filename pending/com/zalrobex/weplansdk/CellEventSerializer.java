package com.zalrobex.weplansdk;

import java.lang.reflect.Type;

/**
 * Writes one cell event as a flat JSON object. The cell identity, signal strength, user location
 * and secondary signal are nested objects produced by the shared Gson below.
 */
public final class CellEventSerializer implements c.d.c.s<CellCreationInfo> {
    public static final CompanionHelper Companion = new CompanionHelper(null);
    // Gson that knows every cell identity and signal strength type
    private static final g.e_2 lazyAdapter = g.f_2.a(() -> SerializerFactory.INSTANCE.createGson(g.t.h_2.g(new Class<?>[]{
            UserLocation.class,
            NetworkType.NR.getClasses().getIdentityClass(), NetworkType.NR.getClasses().getSignalStrengthClass(),
            NetworkType.LTE.getClasses().getIdentityClass(), NetworkType.LTE.getClasses().getSignalStrengthClass(),
            NetworkType.WCDMA.getClasses().getIdentityClass(), NetworkType.WCDMA.getClasses().getSignalStrengthClass(),
            NetworkType.GSM.getClasses().getIdentityClass(), NetworkType.GSM.getClasses().getSignalStrengthClass(),
            NetworkType.CDMA.getClasses().getIdentityClass(), NetworkType.CDMA.getClasses().getSignalStrengthClass()})));

    public static final class CompanionHelper {
        private CompanionHelper() {
        }

        public CompanionHelper(g.y.d.g_2 marker) {
            this();
        }

        private final c.d.c.f_2 getGson() {
            g.e_2 lazy = CellEventSerializer.getLazyAdapter();
            CompanionHelper helper = CellEventSerializer.Companion;
            return (c.d.c.f_2) lazy.getValue();
        }

        public static final c.d.c.f_2 gsonOf(CompanionHelper companionHelper) {
            return companionHelper.getGson();
        }
    }

    public static final g.e_2 getLazyAdapter() {
        return lazyAdapter;
    }

    /**
     * Only a positive frequency lets the wifi provider and IP range be written. Zero or a negative
     * value writes "Unknown" as the provider and no range.
     */
    private final boolean hasWifiIp(WifiRangeInfo wifiRangeInfo) {
        return wifiRangeInfo.getFrequency() > 0;
    }

    @Override
    public c.d.c.l_2 serialize(CellCreationInfo src, Type typeOfSrc, c.d.c.r context) {
        g.y.d.i_2.e(src, "src");
        g.y.d.i_2.e(typeOfSrc, "typeOfSrc");
        g.y.d.i_2.e(context, "context");
        c.d.c.o json = new c.d.c.o();
        CellData cellData = src.getCellData();
        NetworkType type = cellData.getType();
        json.y("idRelationLinePlan", src.getIdRelationLinePlan());
        json.y("cellId", cellData.getCellId());
        json.y("type", type.getValue());
        json.y("networkType", src.getNetwork().getValue());
        json.y("coverageType", src.getNetwork().getCoverage().getValue());
        json.y("connectionType", src.getConnection().getCode());
        json.y("granularity", src.getGranularityInMinutes());
        json.y("duration", src.getDuration());
        json.y("bytesIn", src.getBytesIn());
        json.y("bytesOut", src.getBytesOut());
        // "timestamp" is the end date and "firstTimestamp" the creation date, both in
        // milliseconds. The timezone comes from the end date only.
        json.y("timestamp", src.getEndDate().getMillis());
        json.z("timezone", src.getEndDate().getTimezone());
        json.y("firstTimestamp", src.getCreationDate().getMillis());
        json.y("reconnectionCounter", src.getReconnectionCounter());
        json.y("dataRoaming", src.getDataRoaming().getValue());
        WifiRangeInfo wifiInfo = src.getWifiInfo();
        // Wifi details are only written while connected through wifi
        if (wifiInfo != null && src.getConnection() == ConnectionType2.WIFI) {
            json.y("ipId", wifiInfo.getFrequency());
            if (hasWifiIp(wifiInfo)) {
                json.z("wifiProvider", wifiInfo.getWifiProvider());
                json.w("ipRange", wifiInfo.getIpRange());
            } else {
                json.z("wifiProvider", "Unknown");
            }
        }
        // An UNKNOWN network type gets neither an identity nor a signal strength, even when the
        // cell data holds them.
        CellEntry cell = type != NetworkType.UNKNOWN ? cellData : null;
        if (cell != null) {
            CellIdentityWrapper identity = cell.getIdentity();
            if (identity != null) {
                // The adapter is chosen by the identity class declared for the network type, not
                // by the value's own runtime class.
                json.w("identity", CompanionHelper.gsonOf(Companion).z(identity, type.getClasses().getIdentityClass()));
            }
            SignalStrengthInfo signalStrength = cell.getSignalStrength();
            if (signalStrength != null) {
                json.w("signalStrength", CompanionHelper.gsonOf(Companion).z(signalStrength, type.getClasses().getSignalStrengthClass()));
            }
        }
        UserLocation userLocation = cellData.getUserLocation();
        if (userLocation != null) {
            json.w("userLocation", CompanionHelper.gsonOf(Companion).z(userLocation, UserLocation.class));
        }
        json.y("callStatus", src.getCallStatus().getValue());
        json.y("nrState", src.getNrState().getValue());
        // The secondary signal is written with its own type and class, which need not match the
        // primary cell type.
        SignalStrengthInfo secondarySignal = cellData.getSecondarySignalStrength();
        if (secondarySignal != null) {
            json.y("secondaryType", secondarySignal.getType().getValue());
            json.w("secondarySignalStrength", CompanionHelper.gsonOf(Companion).z(secondarySignal, secondarySignal.getSignalClass()));
        }
        return json;
    }
}
