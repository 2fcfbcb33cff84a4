/*
 * Defines the timing of a sync alarm and converts configurations to and from JSON. A single
 * serializer, created lazily by GsonProvider, is shared by all implementations.
 * DefaultSyncAlarmConfig supplies fixed values.
 */
package com.zalrobex.weplansdk;

import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public interface SyncAlarmConfig {
    public static final SyncAlarmConfigSerializer Companion = SyncAlarmConfigSerializer.INSTANCE;

    public static final class SyncAlarmConfigJson {
        public static String toJson(SyncAlarmConfig $this) {
            // Looks up the shared serializer through the companion and serializes the given
            // config.
            return SyncAlarmConfigSerializer.serializerOf(SyncAlarmConfig.Companion).serialize($this);
        }
    }

    public static final class SyncAlarmConfigSerializer {
        static final SyncAlarmConfigSerializer INSTANCE = new SyncAlarmConfigSerializer();
        static final class SerializerFactory extends Lambda<Serializer<SyncAlarmConfig>> implements Function0<Serializer<SyncAlarmConfig>> {
            public static final SerializerFactory INSTANCE = new SerializerFactory();

            SerializerFactory() {
                super(0);
            }

            @Override
            public final Serializer<SyncAlarmConfig> invoke() {
                return GsonProvider.INSTANCE.createSerializer(SyncAlarmConfig.class);
            }
        }
        /**
         * Built on first use, so GsonProvider is not invoked until a config is read or written.
         */
        private static final Lazy serializer$delegate = LazyKt.lazy(SerializerFactory.INSTANCE);

        private SyncAlarmConfigSerializer() {
        }

        private final Serializer<SyncAlarmConfig> getSerializer() {
            return (Serializer) serializer$delegate.getValue();
        }

        public static final Serializer<SyncAlarmConfig> serializerOf(SyncAlarmConfigSerializer serializer) {
            return serializer.getSerializer();
        }

        /**
         * A null string returns null without touching the serializer; otherwise the result is cast
         * to SyncAlarmConfig.
         */
        public final SyncAlarmConfig fromJson(String json) {
            if (json != null) {
                return (SyncAlarmConfig) getSerializer().deserialize(json);
            }
            return null;
        }
    }

    public static final class DefaultSyncAlarmConfig implements SyncAlarmConfig {
        public static final DefaultSyncAlarmConfig INSTANCE = new DefaultSyncAlarmConfig();

        @Override
        public int getIntervalAlarmMinutes() {
            // Measured in minutes, not milliseconds, unlike the other three values.
            return 30;
        }

        @Override
        public long getSyncAlarmDeadlineMillis() {
            // 65 minutes, or 3,900,000 milliseconds.
            return TimeUnit.MINUTES.toMillis(65);
        }

        @Override
        public long getSyncAlarmDefaultDelayMillis() {
            // 55 minutes, or 3,300,000 milliseconds.
            return TimeUnit.MINUTES.toMillis(55);
        }

        @Override
        public long getSyncAlarmFirstDelayMillis() {
            // 10 minutes, or 600,000 milliseconds.
            return TimeUnit.MINUTES.toMillis(10);
        }

        @Override
        public String toJsonString() {
            // Same serialization as the interface default.
            return SyncAlarmConfig.SyncAlarmConfigJson.toJson(this);
        }

        private DefaultSyncAlarmConfig() {
        }
    }

    int getIntervalAlarmMinutes();

    long getSyncAlarmDeadlineMillis();

    long getSyncAlarmDefaultDelayMillis();

    long getSyncAlarmFirstDelayMillis();

    /**
     * Implementations inherit JSON output through the shared serializer.
     */
    default String toJsonString() {
        return SyncAlarmConfigJson.toJson(this);
    }
}
