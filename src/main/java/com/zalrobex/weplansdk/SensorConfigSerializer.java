/*
 * Gson adapter for SensorConfig. serialize writes waitTime, lockTime and sensorTypeList into a
 * JSON object. deserialize wraps a JSON object in ParsedSensorConfig, which reads the same three
 * keys when it is constructed, so output from one can be read back by the other. The string list
 * is written by a lazily created shared Gson, with a TypeToken giving its element type. A null
 * argument to either method gives null back.
 */
package com.zalrobex.weplansdk;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Lambda;

public final class SensorConfigSerializer implements JsonSerializerDeserializer<SensorConfig> {
    /**
     * Built once per class on first access and shared by every serializer instance.
     */
    private static final Lazy gsonDelegate;
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private final Gson getGsonInstance() {
            // Reading the Lazy builds the Gson on first use. The cast matches GsonFactory's return
            // type.
            return (Gson) SensorConfigSerializer.getGsonDelegate().getValue();
        }
    }

    /**
     * Holds values copied out of one JSON object. All parsing happens in the constructor, so a
     * malformed object fails inside deserialize rather than later in a getter.
     */
    private static final class ParsedSensorConfig implements SensorConfig {
        private final JsonArray sensorTypeArray;
        private final List<String> sensorTypes;
        private final long waitTime;
        private final long lockTime;

        public ParsedSensorConfig(JsonObject json) {
            // JsonObject.get returns null for a missing key, and the next call then throws
            // NullPointerException. sensorTypeList, waitTime and lockTime are all required.
            JsonElement sensorTypeListElement = json.get("sensorTypeList");
            this.sensorTypeArray = sensorTypeListElement.getAsJsonArray();
            JsonArray sensorTypeListJsonArray = this.sensorTypeArray;
            ArrayList<String> arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sensorTypeListJsonArray, 10));
            Iterator<JsonElement> iterator = sensorTypeListJsonArray.iterator();
            while (iterator.hasNext()) {
                JsonElement element = iterator.next();
                // Elements keep array order, so ["a","b"] becomes a list of a then b.
                arrayList.add(element.getAsString());
            }
            this.sensorTypes = arrayList;
            JsonElement waitTimeElement = json.get("waitTime");
            // getAsLong also parses numeric strings, so "500" and 500 both give 500.
            this.waitTime = waitTimeElement.getAsLong();
            JsonElement lockTimeElement = json.get("lockTime");
            this.lockTime = lockTimeElement.getAsLong();
        }

        @Override
        public long getLockTimeInMillis() {
            return this.lockTime;
        }

        @Override
        public List<String> getSensorTypeList() {
            return this.sensorTypes;
        }

        @Override
        public long getWaitTimeInMillis() {
            return this.waitTime;
        }

        @Override
        public String toJsonString() {
            // Serialises through SensorConfig's own JSON helper, not through this adapter's Gson.
            return com.zalrobex.weplansdk.SensorConfig.SensorConfigJson.toJson(this);
        }
    }

    static {
        // Lazy wrapper, so GsonFactory runs only when the first list is serialised.
        gsonDelegate = LazyKt.lazy(GsonFactory.INSTANCE);
    }

    public static final Lazy getGsonDelegate() {
        return gsonDelegate;
    }

    static final class GsonFactory extends Lambda<Gson> implements Function0<Gson> {
        public static final GsonFactory INSTANCE = new GsonFactory();

        GsonFactory() {
            super(0);
        }

        @Override
        public final Gson invoke() {
            GsonBuilder builder = new GsonBuilder();
            // Reflective fields lacking @Expose are skipped.
            builder.excludeFieldsWithoutExposeAnnotation();
            return builder.create();
        }
    }

    /**
     * Subclassing TypeToken captures List<? extends String> as a runtime Type for toJsonTree. It
     * is an inner class, so it is created from the instance method serialize.
     */
    public final class SensorTypeListToken extends TypeToken<List<? extends String>> {
        SensorTypeListToken() {
        }
    }

    @Override
    public SensorConfig deserialize(JsonElement json, Type type, JsonDeserializationContext context) {
        if (json != null) {
            // The cast throws ClassCastException when the element is not an object, for example a
            // JSON array.
            return new ParsedSensorConfig((JsonObject) json);
        }
        return null;
    }

    @Override
    public JsonElement serialize(SensorConfig sensorConfig, Type type, JsonSerializationContext context) {
        JsonObject json;
        if (sensorConfig != null) {
            json = new JsonObject();
            json.addProperty("waitTime", sensorConfig.getWaitTimeInMillis());
            json.addProperty("lockTime", sensorConfig.getLockTimeInMillis());
            // For example, waitTime 1000, lockTime 5000 and the list ["x"] give
            // {"waitTime":1000,"lockTime":5000,"sensorTypeList":["x"]}.
            json.add("sensorTypeList", Companion.getGsonInstance().toJsonTree(sensorConfig.getSensorTypeList(), new SensorTypeListToken().getType()));
        } else {
            json = null;
        }
        return json;
    }
}
