package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import java.lang.reflect.Type;

/**
 * Writes a SequencedDatedItem as a JSON object. A null source returns null, not an empty object.
 */
public final class RelationLinePlanSerializer2 implements c.d.c.s<SequencedDatedItem> {
    public static final Companion Companion = new Companion(null);
    private static final g.e_2 gsonLazy = g.f_2.a(GsonLazyInitializer.INSTANCE);

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(g.y.d.g_2 marker) {
            this();
        }

        private final c.d.c.f_2 getGson() {
            return (c.d.c.f_2) gsonLazy.getValue();
        }
    }

    @Override
    public c.d.c.l_2 serialize(SequencedDatedItem src, Type typeOfSrc, c.d.c.r context) {
        c.d.c.o jsonTest = null;
        if (src != null) {
            jsonTest = new c.d.c.o();
            jsonTest.y("idRelationLinePlan", Long.valueOf(src.getSequence()));
            // Nested objects use the instance from GsonLazyInitializer, whose class list names
            // each type nested here.
            jsonTest.w("pingInfo", Companion.getGson().z(src.getPingTest(), PingTest.class));
            jsonTest.w("cellData", Companion.getGson().z(src.getCellData(), JsonEntity.class));
            jsonTest.y("networkType", Integer.valueOf(src.getNetwork().getCode()));
            jsonTest.y("coverageType", Integer.valueOf(src.getNetwork().getCoverage().getCoverageCode()));
            jsonTest.y("connectionType", Integer.valueOf(src.getConnection().getCode()));
            WifiData wifiData = src.getWifiData();
            // The wifiData key is written only when both the WifiData and its connection are
            // non-null. Otherwise the key is absent.
            if (wifiData != null) {
                WifiData wifiConnection = wifiData.getWifiConnection();
                if (wifiConnection != null) {
                    jsonTest.w("wifiData", Companion.getGson().z(wifiConnection, WifiData.class));
                }
            }
            // The time is sent as millis plus the timezone of the local date, so readers need both
            // fields.
            WeplanDate triggerDate = src.getDate().toLocalDate();
            jsonTest.y("timestamp", Long.valueOf(triggerDate.getMillis()));
            jsonTest.z("timezone", triggerDate.getTimezone());
            jsonTest.y("screenStatus", Integer.valueOf(src.getScreenState().getValue()));
            jsonTest.z("mobilityStatus", src.getMobility().getValue());
            jsonTest.y("callStatus", Integer.valueOf(src.getCallStatus().getCode()));
            ConnectivityInfo connectivityInfo = src.getConnectivityInfo();
            // dataConnectivity, device and serviceState appear only when not connected, when the
            // SDK is disabled, or when service is unavailable.
            if (true ^ connectivityInfo.isConnected()) {
                jsonTest.w("dataConnectivity", Companion.getGson().z(connectivityInfo, ConnectivityInfo.class));
            }
            SdkStatus sdkstatus = src.getSdkStatus();
            if (true ^ sdkstatus.isEnabled()) {
                jsonTest.w("device", Companion.getGson().z(sdkstatus, SdkStatus.class));
            }
            CellData cellData = src.getServiceState();
            if (true ^ cellData.isAvailable()) {
                jsonTest.w("serviceState", Companion.getGson().z(cellData, CellData.class));
            }
        }
        return jsonTest;
    }
}
