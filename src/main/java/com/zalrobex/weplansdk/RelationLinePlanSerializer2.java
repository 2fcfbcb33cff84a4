/*
 * Gson serializer that turns a SequencedDatedItem into a JsonObject. Nested objects go through one
 * Gson built lazily by GsonLazyInitializer, and enums go out as numeric codes or labels. A null
 * item gives a null result. The wifiData, dataConnectivity, device and serviceState fields are
 * optional and are written only when their checks pass.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import java.lang.reflect.Type;

public final class RelationLinePlanSerializer2 implements com.google.gson.JsonSerializer<SequencedDatedItem> {
    public static final Companion Companion = new Companion(null);
    /**
     * Shared by every instance, and built on the first serialize call that reaches getGson.
     */
    private static final kotlin.Lazy gsonLazy = kotlin.LazyKt.lazy(GsonLazyInitializer.INSTANCE);

    public static final class Companion {

        private Companion() {
        }

        public /* synthetic */ Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        private final com.google.gson.Gson getGson() {
            return (com.google.gson.Gson) gsonLazy.getValue();
        }
    }

    @Override
    public com.google.gson.JsonElement serialize(SequencedDatedItem src, Type typeOfSrc, com.google.gson.JsonSerializationContext context) {
        com.google.gson.JsonObject jsonTest = null;
        if (src != null) {
            jsonTest = new com.google.gson.JsonObject();
            jsonTest.addProperty("idRelationLinePlan", Long.valueOf(src.getSequence()));
            // Passing the declared class makes Gson serialize with that type, not with the runtime
            // class.
            jsonTest.add("pingInfo", Companion.getGson().toJsonTree(src.getSecondaryInfo(), PingTest.class));
            jsonTest.add("cellData", Companion.getGson().toJsonTree(src.getCellInfo(), JsonEntity.class));
            jsonTest.addProperty("networkType", Integer.valueOf(src.getNetwork().getCode()));
            // Both networkType and coverageType come from the same network object.
            jsonTest.addProperty("coverageType", Integer.valueOf(src.getNetwork().getCoverage().getCode()));
            jsonTest.addProperty("connectionType", Integer.valueOf(src.getConnection().getCode()));
            WifiData wifiData = src.getDataInfo();
            // Written only when getDataInfo is not null and its snapshot is not null, otherwise
            // the key is left out.
            if (wifiData != null) {
                WifiData wifiConnection = wifiData.snapshot();
                if (wifiConnection != null) {
                    jsonTest.add("wifiData", Companion.getGson().toJsonTree(wifiConnection, WifiData.class));
                }
            }
            // The timestamp and timezone both come from the local-date form, so they describe the
            // same converted value.
            WeplanDate triggerDate = src.getDate().toLocalDate();
            jsonTest.addProperty("timestamp", Long.valueOf(triggerDate.getMillis()));
            jsonTest.addProperty("timezone", triggerDate.getTimezone());
            jsonTest.addProperty("screenStatus", Integer.valueOf(src.getSignalInfo().getValue()));
            // Mobility is written as its text label, while the other statuses are written as
            // numeric codes.
            jsonTest.addProperty("mobilityStatus", src.getMobility().getLabel());
            jsonTest.addProperty("callStatus", Integer.valueOf(src.getCallStatus().getCode()));
            DataConnectivityInfo connectivityInfo = src.getSimInfo();
            // dataConnectivity, device and serviceState each appear only when its value is not the
            // unknown placeholder.
            if (true ^ connectivityInfo.isUnknown()) {
                jsonTest.add("dataConnectivity", Companion.getGson().toJsonTree(connectivityInfo, DataConnectivityInfo.class));
            }
            SdkStatus sdkstatus = src.getServiceInfo();
            if (true ^ sdkstatus.isUnknown()) {
                jsonTest.add("device", Companion.getGson().toJsonTree(sdkstatus, SdkStatus.class));
            }
            ServiceStateInfo cellData = src.getServiceState();
            if (true ^ cellData.isUnknown()) {
                jsonTest.add("serviceState", Companion.getGson().toJsonTree(cellData, ServiceStateInfo.class));
            }
        }
        return jsonTest;
    }
}
