/*
 * Exposes cell-scan tuning values with JSON conversion in both directions. toJson and fromJson
 * both reach one serializer through Companion.createSerializer. That serializer lives in a Lazy,
 * so it is built on first use and reused after that. DefaultSettings supplies fixed fallback
 * values and serialises itself through the same helper.
 */
package com.zalrobex.weplansdk;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public interface CellScanSettings {

    Companion COMPANION = Companion.INSTANCE;

    public static final class SettingsJsonHelper {
        public static String toJson(CellScanSettings cellScanSettings) {
            return Companion.access$createSerializer(COMPANION).serialize(cellScanSettings);
        }
    }

    static final class Companion {
        static final Companion INSTANCE = new Companion();
        /**
         * Kotlin's lazy() is synchronized by default. Concurrent first calls therefore build one
         * serializer, not several.
         */
        private static final Lazy serializerDelegate = LazyKt.lazy(SerializerProvider.INSTANCE);

        static final class SerializerProvider extends Lambda<Serializer<CellScanSettings>> implements Function0<Serializer<CellScanSettings>> {

            public static final SerializerProvider INSTANCE = new SerializerProvider();

            SerializerProvider() {
                super(0);
            }

            @Override
            public final Serializer<CellScanSettings> invoke() {
                return GsonProvider.INSTANCE.createSerializer(CellScanSettings.class);
            }
        }

        private Companion() {
        }

        private final Serializer<CellScanSettings> createSerializer() {
            // Unchecked cast. The Lazy holds whatever SerializerProvider.invoke returned.
            return (Serializer<CellScanSettings>) serializerDelegate.getValue();
        }

        public final CellScanSettings fromJson(String str) {
            return createSerializer().deserialize(str);
        }

        /**
         * Static bridge that lets SettingsJsonHelper, outside Companion, reach the private
         * createSerializer.
         */
        public static final Serializer access$createSerializer(Companion companion) {
            return companion.createSerializer();
        }
    }

    long getCellBanTime();

    int getLocationGeohashLevel();

    int getLocationMaxTimeElapsedMillis();

    int getLocationMinAccuracy();

    String toJsonString();

    public static final class DefaultSettings implements CellScanSettings {

        /**
         * Shared constant instance. Each getter returns a literal and nothing varies at runtime.
         */
        public static final DefaultSettings INSTANCE = new DefaultSettings();

        private DefaultSettings() {
        }

        @Override
        public long getCellBanTime() {
            return 900000L;
        }

        @Override
        public int getLocationGeohashLevel() {
            return 8;
        }

        @Override
        public int getLocationMaxTimeElapsedMillis() {
            return 1000;
        }

        @Override
        public int getLocationMinAccuracy() {
            return 50;
        }

        @Override
        public String toJsonString() {
            // Goes through the same lazy serializer as every other CellScanSettings.
            return SettingsJsonHelper.toJson(this);
        }
    }
}
