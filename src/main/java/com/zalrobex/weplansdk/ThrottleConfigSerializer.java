/*
 * Converts NetworkRequestConfig to and from Gson JSON under the keys timeout and minSendTime.
 * serialize writes getTimeout under timeout and getDelay under minSendTime. deserialize wraps the
 * object in a ThrottleConfig that reads the same keys back, so a serialized config round-trips.
 * ThrottleConfig parses nothing up front: each field sits behind a Lazy reader that pulls its
 * value from the JsonObject on first access and then caches it.
 */
package com.zalrobex.weplansdk;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import java.lang.reflect.Type;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ThrottleConfigSerializer implements JsonSerializerDeserializer<NetworkRequestConfig> {

    @Override
    public NetworkRequestConfig deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // A null element maps to a null config, just as a null config serializes to a null
        // element.
        if (json == null) {
            return null;
        }

        // The element must be a JSON object; any other JSON kind fails this cast.
        return new ThrottleConfig((JsonObject) json);
    }

    @Override
    public JsonElement serialize(NetworkRequestConfig cellSettings, Type typeOfSrc, JsonSerializationContext context) {
        if (cellSettings == null) {
            return null;
        }

        JsonObject json = new JsonObject();
        json.addProperty("timeout", cellSettings.getTimeout());
        // The delay is stored under minSendTime, the key DelayReader reads.
        json.addProperty("minSendTime", cellSettings.getDelay());

        return json;
    }

    static final class ThrottleConfig implements NetworkRequestConfig {
        private final Lazy<Long> delayLazy;
        private final Lazy<Integer> timeoutLazy;
        public ThrottleConfig(JsonObject json) {
            Intrinsics.checkNotNullParameter(json, "json");
            // Because reading is deferred, a missing or non-numeric key only surfaces when
            // getTimeout or getDelay is first called, not here.
            this.timeoutLazy = LazyKt.lazy(new TimeoutReader(json));
            this.delayLazy = LazyKt.lazy(new DelayReader(json));
        }

        private final long getDelayValue() {
            return delayLazy.getValue().longValue();
        }

        private final int getTimeoutValue() {
            return timeoutLazy.getValue().intValue();
        }

        @Override
        public long getDelay() {
            return getDelayValue();
        }

        @Override
        public int getTimeout() {
            return getTimeoutValue();
        }

        @Override
        public String toJsonString() {
            return NetworkRequestConfig.ConfigJson.toJson(this);
        }

        static final class TimeoutReader extends Lambda<Integer> implements Function0<Integer> {
            final JsonObject json;

            TimeoutReader(JsonObject jsonObject) {
                super(0);
                this.json = jsonObject;
            }

            public final int read() {
                JsonElement jsonElement = this.json.get("timeout");
                // JsonObject.get returns null for a missing key, and this check turns that into an
                // exception.
                Intrinsics.checkNotNullExpressionValue(jsonElement, "json.get(TIMEOUT)");
                return jsonElement.getAsInt();
            }

            @Override
            public Integer invoke() {
                return Integer.valueOf(read());
            }
        }

        static final class DelayReader extends Lambda<Long> implements Function0<Long> {
            final JsonObject json;

            DelayReader(JsonObject jsonObject) {
                super(0);
                this.json = jsonObject;
            }

            public final long read() {
                JsonElement jsonElement = this.json.get("minSendTime");
                Intrinsics.checkNotNullExpressionValue(jsonElement, "json.get(MIN_SEND_TIME)");
                // Read as long, while the timeout is read as int, to match the getDelay and
                // getTimeout return types.
                return jsonElement.getAsLong();
            }

            @Override
            public Long invoke() {
                return Long.valueOf(read());
            }
        }
    }
}
