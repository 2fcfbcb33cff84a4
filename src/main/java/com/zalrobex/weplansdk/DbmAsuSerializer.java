/*
 * Gson serializer that turns a SignalInfo into a JSON object with at most two properties, dbm and
 * asuLevel. Each property is written only when its value is not Integer.MAX_VALUE, which the code
 * treats as no reading. Property names come from the SignalKeys singleton, whose level key
 * serialize does not use.
 */
package com.zalrobex.weplansdk;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public final class DbmAsuSerializer implements JsonSerializer<SignalInfo> {

    /**
     * Single INSTANCE exposing the JSON property names as constants through getters; the private
     * constructor keeps it the only instance.
     */
    public static final class SignalKeys {
        private static final String asuLevelKey;
        public static final SignalKeys INSTANCE;
        private static final String dbmKey;
        private static final String levelKey;

        private SignalKeys() {
        }

        static {
            dbmKey = "dbm";
            asuLevelKey = "asuLevel";
            levelKey = "level";
            INSTANCE = new SignalKeys();
        }

        public final String getAsuLevelKey() {
            return asuLevelKey;
        }

        public final String getDbmKey() {
            return dbmKey;
        }

        public final String getLevelKey() {
            return levelKey;
        }
    }
    @Override
    public JsonElement serialize(SignalInfo signalInfo, Type type, JsonSerializationContext context) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(signalInfo, "src");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(type, "typeOfSrc");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        JsonObject jsonObject = new JsonObject();
        // Example: dbm -95 with asuLevel MAX_VALUE gives {"dbm":-95}; both at MAX_VALUE gives an
        // empty object {}.
        if (signalInfo.getDbm() != Integer.MAX_VALUE) {
            jsonObject.addProperty(SignalKeys.INSTANCE.getDbmKey(), Integer.valueOf(signalInfo.getDbm()));
        }
        if (signalInfo.getAsuLevel() != Integer.MAX_VALUE) {
            jsonObject.addProperty(SignalKeys.INSTANCE.getAsuLevelKey(), Integer.valueOf(signalInfo.getAsuLevel()));
        }
        return jsonObject;
    }
}
