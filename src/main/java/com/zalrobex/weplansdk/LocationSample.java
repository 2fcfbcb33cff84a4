/*
 * Describes a timed location sample and converts lists of samples to and from JSON.
 * LocationSampleSerializer lazily builds one Serializer from GsonProvider on first use. It pairs
 * that Serializer with a fixed list TypeToken, so both directions treat the elements as
 * LocationSample.
 */
package com.zalrobex.weplansdk;

import com.zalrobex.utils.date.WeplanDate;

import java.util.Collections;
import java.util.List;

public interface LocationSample {
    public static final LocationSampleSerializer serializer = LocationSampleSerializer.INSTANCE;

    long getElapsedTimeInMillis();

    int getAccuracy();

    List<Float> getSamples();

    WeplanDate getDate();

    NeighbourCellData getSource();

    public static final class LocationSampleSerializer {
        static final LocationSampleSerializer INSTANCE = new LocationSampleSerializer();

        private static final kotlin.Lazy serializerLazy = kotlin.LazyKt.lazy(SerializerProvider.INSTANCE);
        /**
         * The anonymous TypeToken subclass keeps the generic list type available at runtime, and
         * the cast narrows the wildcard form to List<LocationSample> for the serializer calls.
         */
        private static final com.google.gson.reflect.TypeToken<List<LocationSample>> listType = (com.google.gson.reflect.TypeToken<List<LocationSample>>) (com.google.gson.reflect.TypeToken) new com.google.gson.reflect.TypeToken<List<? extends LocationSample>>() {};

        static final class SerializerProvider extends kotlin.jvm.internal.Lambda<Serializer<LocationSample>> implements kotlin.jvm.functions.Function0<Serializer<LocationSample>> {
            public static final SerializerProvider INSTANCE = new SerializerProvider();

            SerializerProvider() {
                super(0);
            }

            @Override
            public final Serializer<LocationSample> invoke() {
                return GsonProvider.INSTANCE.createSerializer(LocationSample.class);
            }
        }

        private LocationSampleSerializer() {
        }

        private final Serializer<LocationSample> getSerializer() {
            return (Serializer) serializerLazy.getValue();
        }

        public final String toJson(List<? extends LocationSample> list) {
            // A null list throws in the Kotlin null check instead of being serialized.
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "deviceList");
            return getSerializer().toJson(list, listType);
        }

        public final List<LocationSample> fromJson(String str) {
            List<LocationSample> list;
            // A null string and a null parse result both give an empty list, so this method never
            // returns null.
            return (str == null || (list = (List) getSerializer().fromJson(str, listType)) == null) ? Collections.emptyList() : list;
        }
    }
}
