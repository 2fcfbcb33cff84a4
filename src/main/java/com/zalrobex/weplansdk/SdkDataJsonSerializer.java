/*
 * Gson serializer that turns a SlotInfo into a flat JSON object and hands the nested location,
 * wifiData, devices and settings values to one shared Gson instance. That instance is built lazily
 * by GsonProvider on first use and reached through the Companion accessor. WifiDataListType
 * supplies the generic list type that the devices array needs.
 */
package com.zalrobex.weplansdk;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class SdkDataJsonSerializer implements JsonSerializer<SlotInfo> {
    public static final GsonAccessor Companion = new GsonAccessor(null);
    /**
     * Built on the first serialize call and then shared by all instances.
     */
    private static final Lazy<Gson> gson = LazyKt.lazy(GsonHolder.INSTANCE);

    public static final class GsonAccessor {
        private GsonAccessor() {
        }

        public GsonAccessor(DefaultConstructorMarker marker) {
            this();
        }

        private final Gson getGson() {
            return (Gson) SdkDataJsonSerializer.access$getGson$cp().getValue();
        }

        public static final Gson access$getGson(GsonAccessor accessor) {
            return accessor.getGson();
        }
    }

    /**
     * TypeToken subclass that keeps the generic type List<? extends DeviceIdentity> available at
     * runtime; a plain List.class would lose the element type through erasure.
     */
    public static final class WifiDataListType extends TypeToken<List<? extends DeviceIdentity>> {
        WifiDataListType() {
        }
    }

    static final class GsonHolder extends Lambda<Gson> implements Function0<Gson> {
        public static final GsonHolder INSTANCE = new GsonHolder();

        GsonHolder() {
            super(0);
        }

        @Override
        public final Gson invoke() {
            // GsonProvider receives these four classes when the shared instance is built.
            return GsonProvider.INSTANCE.createGson(CollectionsKt.listOf(new Class<?>[]{LocationInfo.class, WifiData.class, DeviceIdentity.class, NetworkRequestConfig.class}));
        }
    }

    @Override
    public JsonElement serialize(SlotInfo src, Type typeOfSrc, JsonSerializationContext context) {
        // A null source produces a null result instead of an empty object.
        JsonObject json;
        if (src != null) {
            JsonObject snapshotJson2 = new JsonObject();
            // The key idRelationLinePlan holds the value of getSlotIndex().
            snapshotJson2.addProperty("idRelationLinePlan", Integer.valueOf(src.getSlotIndex()));
            // timestamp is the date in milliseconds, and timezone is the zone of its local date
            // form.
            snapshotJson2.addProperty("timestamp", Long.valueOf(src.getDate().getMillis()));
            snapshotJson2.addProperty("timezone", src.getDate().toLocalDate().getTimezone());
            LocationInfo locationInfo = src.getNetworkInfo();
            // When absent, location is left out entirely rather than written as null; settings
            // below follows the same rule.
            if (locationInfo != null) {
                snapshotJson2.add("location", Companion.getGson().toJsonTree(locationInfo, LocationInfo.class));
            }
            snapshotJson2.add("wifiData", Companion.getGson().toJsonTree(src.getSessionType(), WifiData.class));
            snapshotJson2.addProperty("ip", src.getIp());
            // With two snapshots, the output holds a two-element devices array and devicesCount 2.
            snapshotJson2.add("devices", Companion.getGson().toJsonTree(src.getCellSnapshots(), new WifiDataListType().getType()));
            snapshotJson2.addProperty("devicesCount", Integer.valueOf(src.getCellSnapshots().size()));
            NetworkRequestConfig cellSettings = src.getSessionSummary();
            if (cellSettings != null) {
                snapshotJson2.add("settings", Companion.getGson().toJsonTree(cellSettings, NetworkRequestConfig.class));
            }
            json = snapshotJson2;
        } else {
            json = null;
        }
        return json;
    }

    public static final Lazy access$getGson$cp() {
        return gson;
    }
}
