/*
 * Describes a network request's delay and timeout and converts it to and from JSON. DefaultConfig
 * is a singleton with a fixed delay of 3600000 and a timeout of 25. Both directions go through one
 * Gson-backed serializer that the Companion holds lazily; it is created on the first toJsonString
 * or fromJson call and shared afterwards.
 */
package com.zalrobex.weplansdk;

import kotlin.Lazy;
import kotlin.LazyKt;

public interface NetworkRequestConfig {

    long getDelay();

    int getTimeout();

    default String toJsonString() {
        return ConfigJson.toJson(this);
    }

    final class DefaultConfig implements NetworkRequestConfig {

        public static final DefaultConfig instance = new DefaultConfig();

        private DefaultConfig() {
        }

        @Override
        public long getDelay() {
            return 3600000L;
        }

        @Override
        public int getTimeout() {
            return 25;
        }

        @Override
        public String toJsonString() {
            return ConfigJson.toJson(this);
        }

    }

    public static final class ConfigJson {
        public static String toJson(NetworkRequestConfig $this) {
            // Uses the shared serializer for the interface type, so every implementation
            // serializes through the same adapter.
            return Companion.getSerializer(NetworkRequestConfig.companion).serialize($this);
        }
    }

    public static final Companion companion = Companion.instance;

    public static final class Companion {
        private Companion() {
        }

        private final Lazy serializerLazy = LazyKt.lazy(NetworkRequestConfigSerializerProvider.instance);

        private final Serializer getSerializer() {
            return (Serializer) this.serializerLazy.getValue();
        }

        public static final Serializer getSerializer(Companion $this) {
            return $this.getSerializer();
        }

        public final NetworkRequestConfig fromJson(String json) {
            // A null string returns null without touching the serializer, so that path never
            // forces the Lazy.
            if (json == null) {
                return null;
            }
            return (NetworkRequestConfig) Companion.getSerializer(this).deserialize(json);
        }

        public static final Companion instance = new Companion();

    }
}
