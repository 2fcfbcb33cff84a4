/*
 * Defines sensor sampling settings: a wait time, a lock time and a list of sensor type names, with
 * JSON conversion. DefaultSensorConfig supplies 2000 ms, 20000 ms and three sensors.
 * SensorConfigParser holds one lazily built serializer that both parse and SensorConfigJson.toJson
 * use.
 */
package com.zalrobex.weplansdk;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SensorConfig {
    public static final SensorConfigParser PARSER = SensorConfigParser.INSTANCE;

    public static final class DefaultSensorConfig implements SensorConfig {
        public static final DefaultSensorConfig INSTANCE = new DefaultSensorConfig();

        private DefaultSensorConfig() {
        }

        @Override
        public long getWaitTimeInMillis() {
            return 2000;
        }

        @Override
        public long getLockTimeInMillis() {
            return 20000;
        }

        @Override
        @NotNull
        public List<String> getSensorTypeList() {
            // Builds a new three-element list on each call.
            return CollectionsKt.listOf(new String[]{"android.sensor.accelerometer", "android.sensor.proximity",
                    "android.sensor.light"});
        }

        @Override
        @NotNull
        public String toJsonString() {
            return SensorConfigJson.toJson(this);
        }
    }

    public final class SensorConfigJson {
        public static String toJson(SensorConfig config) {
            // Goes through the static parserOf because getParser is private, so serialization
            // shares the same serializer as parse.
            return SensorConfigParser.parserOf(SensorConfig.PARSER).serialize(config);
        }
    }

    public static final class SensorConfigParser {
        static final SensorConfigParser INSTANCE = new SensorConfigParser();
        /**
         * Static and lazy, so the serializer is built at first use and then shared by every
         * caller.
         */
        private static final Lazy parserLazy = LazyKt.lazy(ParserFactoryHolder.INSTANCE);

        private SensorConfigParser() {
        }

        private final Serializer<SensorConfig> getParser() {
            return (Serializer) parserLazy.getValue();
        }

        @NotNull
        public static final Serializer parserOf(SensorConfigParser parser) {
            return parser.getParser();
        }

        @Nullable
        public final SensorConfig parse(@Nullable String jsonValue) {
            if (jsonValue != null) {
                return (SensorConfig) getParser().deserialize(jsonValue);
            }
            return null;
        }
    }

    long getLockTimeInMillis();

    @NotNull
    List<String> getSensorTypeList();

    long getWaitTimeInMillis();

    @NotNull
    String toJsonString();
}
