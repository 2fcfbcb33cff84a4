/*
 * An entity that renders itself as a JSON string and exposes location metadata. One parser
 * singleton holds a lazily built, Gson-backed serializer, which the static writer and fromJson
 * share.
 */
package com.zalrobex.weplansdk;

import kotlin.Lazy;
import kotlin.LazyKt;

public interface JsonEntity extends CellInfo2 {

    JsonEntityParser parser = JsonEntityParser.instance;

    String toJsonString();

    LocationInfo getMetadata();

    @SuppressWarnings("unused")
    final class JsonEntityWriter {
        /**
         * Serializes through the shared serializer rather than through the entity's own
         * toJsonString.
         */
        public static String toJson(JsonEntity entity) {
            Serializer<JsonEntity> parser = JsonEntityParser.parserOf(JsonEntity.parser);
            return parser.serialize(entity);
        }
    }

    final class JsonEntityParser {

        static final JsonEntityParser instance = new JsonEntityParser();
        /**
         * Built on first getValue and reused after that.
         */
        private static final Lazy parserLazy = LazyKt.lazy(JsonEntityParserLazy.instance);

        private JsonEntityParser() { }

        private final Serializer<JsonEntity> getParser() {
            return (Serializer<JsonEntity>) parserLazy.getValue();
        }

        public static final Serializer parserOf(JsonEntityParser parser) {
            return parser.getParser();
        }

        /**
         * A null input gives null instead of an exception; any other string goes to the
         * serializer's deserialize.
         */
        public final JsonEntity fromJson(String json) {
            return (json != null ? getParser().deserialize(json) : null);
        }
    }

}
