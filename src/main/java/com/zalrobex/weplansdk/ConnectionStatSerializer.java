/*
 * Serializes a cell identity record into a Gson JSON object. The object holds the plan id,
 * subscription id, timestamp, connection and cell type, an optional identity tree, Wi-Fi provider
 * fields and an apps array. Nested objects are written with one shared Gson, built on first use
 * from a provider given a list of five model classes. The holder object reaches that Gson through
 * static accessors.
 */
package com.zalrobex.weplansdk;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConnectionStatSerializer implements JsonSerializer<CellIdentityInfo> {
    private static final GsonHolder companion = new GsonHolder(null);
    /**
     * Built lazily, so the Gson provider runs only when the first nested object is written. Every
     * later serialization reuses the same instance.
     */
    private static final Lazy gsonLazy = LazyKt.lazy(new Function0<Gson>() {
        @Override
        public final Gson invoke() {
            GsonProvider provider = GsonProvider.instance;
            Class<?>[] classes = {AppUsageEvent.class, CellIdentity3.class, WcdmaCellIdentity2.class, CellIdentity2.class, CdmaCellIdentity.class};
            return provider.createGson(CollectionsKt.listOf(classes));
        }
    });

    private static final class GsonHolder {
        private GsonHolder() {
        }

        public GsonHolder(DefaultConstructorMarker marker) {
            this();
        }

        public final Gson getGson() {
            Lazy lazy = ConnectionStatSerializer.access$getGsonLazy$cp();
            ConnectionStatSerializer.access$getCompanion$cp();
            return (Gson) lazy.getValue();
        }
    }

    public static final GsonHolder access$getCompanion$cp() {
        return companion;
    }

    private final boolean isValid(CellIdentityInfo cellIdentityInfo) {
        // A network id above zero counts as valid. Zero or a negative id sends serialize to the
        // Unknown provider branch.
        return cellIdentityInfo.getNetworkId() > 0;
    }

    @Override
    public JsonElement serialize(CellIdentityInfo src, Type type, JsonSerializationContext context) {
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("idRelationLinePlan", src.getRelationLinePlanId());
        jsonObject.addProperty("granularity", src.getSubscriptionId());
        jsonObject.addProperty("timestamp", src.getTimestamp().getMillis());
        jsonObject.addProperty("timezone", src.getTimestamp().getTimezone());
        jsonObject.addProperty("connectionType", src.getConnectionStatus().getCode());
        NetworkType networkType = src.getNetworkType();
        jsonObject.addProperty("cellId", src.getCellId());
        jsonObject.addProperty("cellType", networkType.getCode());
        CellIdentityWrapper cellIdentityWrapper = src.getCellIdentity();
        if (cellIdentityWrapper != null) {
            // The identity tree is written only when an identity exists and the network type is
            // not UNKNOWN. The network type also chooses the identity class, which decides the
            // fields Gson emits.
            CellIdentityWrapper identity = src.getNetworkType() != NetworkType.UNKNOWN ? cellIdentityWrapper : null;
            if (identity != null) {
                jsonObject.add("identity", companion.getGson().toJsonTree(identity, networkType.getClasses().getIdentityClass()));
            }
        }
        if (src.getConnectionStatus() == ConnectionType2.WIFI) {
            // Every Wi-Fi record gets ipId. With a positive network id it also gets the provider
            // from the SIM country and an ip range built from the operator name and code.
            // Otherwise the provider is the literal Unknown.
            jsonObject.addProperty("ipId", src.getNetworkId());
            if (isValid(src)) {
                jsonObject.addProperty("wifiProvider", src.getSimCountry());
                jsonObject.add("ipRange", WifiRangeInfo.rangeFactory.createRangeJson(src.getOperatorName(), src.getOperatorCode()));
            } else {
                jsonObject.addProperty("wifiProvider", "Unknown");
            }
        }
        // Neighbour cells are written as app usage events under the apps key. An empty list still
        // emits an empty array.
        JsonArray apps = new JsonArray();
        for (AppUsageEvent appUsageEvent : src.getNeighbourCellList()) {
            apps.add(companion.getGson().toJsonTree(appUsageEvent, AppUsageEvent.class));
        }
        jsonObject.add("apps", apps);
        return jsonObject;
    }

    public static final Lazy access$getGsonLazy$cp() {
        return gsonLazy;
    }
}
